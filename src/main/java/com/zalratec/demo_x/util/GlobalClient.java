/*
 * Holds one process-wide GClient, created at class load and replaceable through setGClient.
 */
package com.zalratec.demo_x.util;

import com.gg.reader.api.dal.GClient;

public class GlobalClient {


    private static GClient instance;

    static {
        try {
            instance = new GClient();
        } catch (Exception e) {
            // If construction throws, getClient returns null until setGClient is called.
            e.printStackTrace();
        }
    }
    public static boolean isClient=false;

    public static void setGClient(GClient client) {
        instance = client;
    }

    public static GClient getClient() {
        return instance;
    }
}
