// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagGJbLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;

/** Called by the SDK on its own thread. */
public interface HandlerTagGJbLog {
    void log(String readerName, LogBaseGJbInfo info);
}
