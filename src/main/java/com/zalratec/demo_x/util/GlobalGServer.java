/*
 * Holds one process-wide GServer created at class load; if construction throws, getGServer returns
 * null.
 */
package com.zalratec.demo_x.util;

import com.gg.reader.api.dal.GServer;

public class GlobalGServer {

    private static GServer instance;

    static {
        try {
            instance = new GServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GServer getGServer() {
        return instance;
    }
}
