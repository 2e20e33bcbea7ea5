// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTcpDisconnected (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

/** Called by the SDK on its own thread. */
public interface HandlerTcpDisconnected {
    void log(String readerName);
}
