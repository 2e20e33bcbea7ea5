// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagTLLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseTLInfo;

/** Called by the SDK on its own thread. */
public interface HandlerTagTLLog {
    void log(String readerName, LogBaseTLInfo info);
}
