/*
 * Initialises the app-wide services once per process, before any screen runs. It applies the saved
 * language to the application context as well as to each activity. It keeps ActivityManager
 * pointed at the activity most recently created or resumed, and drops each one as it is destroyed.
 */
package com.zalratec.demo_x;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.coder.zzq.toolkit.Toolkit;
import com.tencent.mmkv.MMKV;
import com.zalratec.demo_x.util.ActivityManager;
import com.zalratec.demo_x.util.CrashHandler;
import com.zalratec.demo_x.util.LocalManageUtil;
import com.zalratec.demo_x.util.ToastUtils;

/**
 * Sets up what every screen takes for granted: MMKV storage, the toast and dialog helpers' app
 * context, crash logging, the chosen language and the record of the activity on top.
 */
public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // This gives strings fetched through the application context, such as those used by
        // helpers initialised with it, the same language as the screens.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        Toolkit.init(this);
        ToastUtils.init(this);
        CrashHandler.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Setting the current activity on resume as well as on create makes an older
                // screen current again when the user returns to it.
                ActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal on destroy keeps finished screens out of ActivityManager's record.
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }
}
