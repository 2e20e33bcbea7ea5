// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagGbLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGbInfo;

/** Called by the SDK on its own thread. */
public interface HandlerTagGbLog {
    void log(String readerName, LogBaseGbInfo info);
}
