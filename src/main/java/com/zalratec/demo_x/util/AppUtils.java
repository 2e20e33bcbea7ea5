/*
 * Restarts the app: it finishes the given activity, blocks the calling thread for one second, then
 * starts the package's own launch intent with CLEAR_TOP.
 */
package com.zalratec.demo_x.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class AppUtils {
    public static void reset(Activity context) {
        context.finish();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted wait is rethrown unchecked, so no relaunch happens.
            throw new RuntimeException(e);
        }
        Log.e("asdf", context.getPackageName());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
