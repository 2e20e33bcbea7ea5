// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerGpiOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogAppGpiOver;

/** Called by the SDK on its own thread. */
public interface HandlerGpiOver {
    void log(String readerName, LogAppGpiOver info);
}
