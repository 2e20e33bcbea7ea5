/*
 * Click listener that calls onDoubleClick when two clicks come less than 400 ms apart.
 */
package com.zalratec.demo_x.util;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 400;

    /**
     * Static, so clicks on two different views within 400 ms also count as a double click.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < DOUBLE_TIME) {
            this.onDoubleClick(v);
        }
        lastClickTime = currentTime;
    }

    public abstract void onDoubleClick(View v);

}
