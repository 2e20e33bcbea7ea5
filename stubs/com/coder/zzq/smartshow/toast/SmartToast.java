// Stand-in for SmartShow's toast (com.coder.zzq.smartshow.toast.SmartToast): shows an android Toast
// with the app context from Toolkit, on the main thread whichever thread calls it.
package com.coder.zzq.smartshow.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.coder.zzq.toolkit.Toolkit;

public final class SmartToast {

    private SmartToast() {
    }

    public static void show(CharSequence msg) {
        post(msg, false);
    }

    public static void showInCenter(CharSequence msg) {
        post(msg, true);
    }

    private static void post(CharSequence msg, boolean center) {
        Runnable r = () -> {
            Toast toast = Toast.makeText(Toolkit.getContext(), msg, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
