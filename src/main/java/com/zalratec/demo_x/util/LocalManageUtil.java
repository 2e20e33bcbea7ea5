package com.zalratec.demo_x.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the user chose: 0 = follow the system, 1 = Chinese, 2 = English. It is kept in
 * plain preferences, since it is read in attachBaseContext before anything else is set up.
 */
public class LocalManageUtil {

    private static final String PREFS = "language";
    private static final String KEY = "select_language";

    public static int getSelectLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void saveSelectLanguage(Context context, int select) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, select).commit();
    }

    /**
     * Returns a context whose resources use the chosen language.
     */
    public static Context setLocal(Context context) {
        Locale locale;
        switch (getSelectLanguage(context)) {
            case 1:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                locale = Locale.ENGLISH;
                break;
            default:
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
