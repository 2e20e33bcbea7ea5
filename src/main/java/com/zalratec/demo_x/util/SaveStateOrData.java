/*
 * Gives every caller the same static map of named boolean flags, created at class load; callers
 * read and change it directly, so changes are seen throughout the process.
 */
package com.zalratec.demo_x.util;

import java.util.HashMap;
import java.util.Map;

public class SaveStateOrData {

    private static Map<String, Boolean> saveState;

    static {
        try {
            saveState = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, Boolean> getSaveMap() {
        return saveState;
    }
}
