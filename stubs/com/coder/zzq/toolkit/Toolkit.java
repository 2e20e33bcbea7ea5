// Stand-in for SmartShow's toolkit (com.coder.zzq.toolkit.Toolkit): holds the app context.
// The Application calls Toolkit.init(this) in onCreate.
package com.coder.zzq.toolkit;

import android.app.Application;
import android.content.Context;

public final class Toolkit {

    private static volatile Context context;

    private Toolkit() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Toolkit.init(Application) has not been called");
        }
        return context;
    }
}
