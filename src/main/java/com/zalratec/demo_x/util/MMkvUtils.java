/*
 * Static shortcuts to the default MMKV key-value store: each encode writes one int, boolean,
 * String, long or float under a key and returns MMKV's success flag, and each decode reads a value
 * back, with or without a fallback. All calls go through one lazily fetched instance, so MMKV has
 * to be initialized before the first call.
 */
package com.zalratec.demo_x.util;

import com.tencent.mmkv.MMKV;

public class MMkvUtils {

    private static MMKV mmkv;

    public static MMKV getInstance() {
        // Fetched on first use and cached for every later call.
        if (mmkv == null)
            mmkv = MMKV.defaultMMKV();
        return mmkv;
    }

    public static boolean encode(String key, int value) {
        return getInstance().encode(key, value);
    }

    public static boolean encode(String key, boolean value) {
        return getInstance().encode(key, value);
    }

    public static boolean encode(String key, String value) {
        return getInstance().encode(key, value);
    }

    public static boolean encode(String key, long value) {
        return getInstance().encode(key, value);
    }

    public static boolean encode(String key, float value) {
        return getInstance().encode(key, value);
    }

    public static boolean decodeBool(String key) {
        // The one-argument decodes fall back on MMKV's own default when the key is missing.
        return getInstance().decodeBool(key);
    }

    public static boolean decodeBool(String key, boolean defaultValue) {
        return getInstance().decodeBool(key, defaultValue);
    }

    public static int decodeInt(String key) {
        return getInstance().decodeInt(key);
    }

    /**
     * Example: decodeInt("power", 30) returns 30 until a value has been stored under "power".
     */
    public static int decodeInt(String key, int defaultValue) {
        return getInstance().decodeInt(key, defaultValue);
    }

    /**
     * 查 String 是null
     */
    public static String decodeString(String key) {
        return getInstance().decodeString(key);
    }

    public static String decodeString(String key, String defaultValue) {
        return getInstance().decodeString(key, defaultValue);
    }

    public static long decodeLong(String key) {
        return getInstance().decodeLong(key);
    }

    public static long decodeLong(String key, long defaultValue) {
        return getInstance().decodeLong(key, defaultValue);
    }

    public static float decodeFloat(String key) {
        return getInstance().decodeFloat(key);
    }

    public static float decodeFloat(String key, float defaultValue) {
        return getInstance().decodeFloat(key, defaultValue);
    }


}
