// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerDebugLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

/** Receives a line for every frame a {@link GClient} sends or receives, on the SDK's threads: what it is, then the frame's hex in brackets, e.g. "Send: [5A...]". */
public interface HandlerDebugLog {
    void sendDebugLog(String msg);

    void receiveDebugLog(String msg);

    void crcErrorLog(String msg);
}
