/*
 * Shares one GClient through a static weak reference; getInstance returns null before setInstance
 * or once the client is collected.
 */
package com.zalratec.demo_x.multi.utils;

import com.gg.reader.api.dal.GClient;

import java.lang.ref.WeakReference;

public class ObjectHolder {

    private static WeakReference<GClient> weakRef;
    public static void setInstance(GClient instance) {
        weakRef = new WeakReference<>(instance);
    }
    public static GClient getInstance() {
        return weakRef != null ? weakRef.get() : null;
    }
}
