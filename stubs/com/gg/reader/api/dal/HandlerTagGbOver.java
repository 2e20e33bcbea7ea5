// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagGbOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGbOver;

/** Called by the SDK on its own thread. */
public interface HandlerTagGbOver {
    void log(String readerName, LogBaseGbOver info);
}
