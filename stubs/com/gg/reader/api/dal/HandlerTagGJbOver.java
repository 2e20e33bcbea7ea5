// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagGJbOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGJbOver;

/** Called by the SDK on its own thread. */
public interface HandlerTagGJbOver {
    void log(String readerName, LogBaseGJbOver info);
}
