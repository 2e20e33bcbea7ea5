// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagEpcLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;

/** Called by the SDK on its own thread. */
public interface HandlerTagEpcLog {
    void log(String readerName, LogBaseEpcInfo info);
}
