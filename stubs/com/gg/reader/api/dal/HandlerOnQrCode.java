// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerOnQrCode (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogAppQrCode;

/** Called by the SDK on its own thread. */
public interface HandlerOnQrCode {
    void log(LogAppQrCode info);
}
