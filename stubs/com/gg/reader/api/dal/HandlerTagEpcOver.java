// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagEpcOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseEpcOver;

/** Called by the SDK on its own thread. */
public interface HandlerTagEpcOver {
    void log(String readerName, LogBaseEpcOver info);
}
