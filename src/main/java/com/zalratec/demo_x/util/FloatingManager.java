package com.zalratec.demo_x.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds, moves and removes the debug overlay windows. Callers may add or remove a view twice, so a
 * refused window operation is only logged.
 */
public class FloatingManager {

    private final WindowManager windowManager;

    private FloatingManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static FloatingManager getInstance(Context context) {
        return new FloatingManager(context.getApplicationContext());
    }

    public boolean addView(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateView(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.updateViewLayout(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean removeView(View view) {
        try {
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The screen width in pixels.
     */
    public int getParentX() {
        return windowManager.getDefaultDisplay().getWidth();
    }
}
