// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerDebugLog (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

/** Receives the hex of every frame a {@link GClient} sends or receives, on the SDK's threads. */
public interface HandlerDebugLog {
    void sendDebugLog(String msg);

    void receiveDebugLog(String msg);

    void crcErrorLog(String msg);
}
