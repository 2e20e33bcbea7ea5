package com.zalratec.demo_x.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts without a Context argument, from any thread: the application context is
 * handed over once at start, and calls off the main thread are posted to it.
 */
public class ToastUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showText(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            handlerText(text);
        }
    }

    /**
     * Always posts to the main thread, for callers on worker threads.
     */
    public static void handlerText(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
