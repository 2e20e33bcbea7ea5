// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.StringUtils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isNullOfEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
