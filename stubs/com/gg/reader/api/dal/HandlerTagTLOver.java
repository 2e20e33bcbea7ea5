// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTagTLOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseTLOver;

/** Called by the SDK on its own thread. */
public interface HandlerTagTLOver {
    void log(String readerName, LogBaseTLOver info);
}
