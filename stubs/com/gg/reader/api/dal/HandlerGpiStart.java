// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerGpiStart (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogAppGpiStart;

/** Called by the SDK on its own thread. */
public interface HandlerGpiStart {
    void log(String readerName, LogAppGpiStart info);
}
