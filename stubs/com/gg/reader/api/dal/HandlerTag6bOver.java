// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerTag6bOver (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBase6bOver;

/** Called by the SDK on its own thread. */
public interface HandlerTag6bOver {
    void log(String readerName, LogBase6bOver info);
}
