// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTag6bLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBase6bInfo;

/** Called by the SDK on its own thread. */
public interface HandlerTag6bLog {
    void log(String readerName, LogBase6bInfo info);
}
