// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerGClientConnected (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

/** Called by the SDK on its own thread. */
public interface HandlerGClientConnected {
    void log(GClient client, String address);
}
