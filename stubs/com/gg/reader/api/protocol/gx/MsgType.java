// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgType (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * The message type of a frame's control word: mt_8_11 holds bits 8-11 as a 4-digit binary string
 * (the message category, e.g. "0001" reader settings, "0010" RFID base), msgId bits 0-7.
 */
public class MsgType implements Serializable {
    public String mt_8_11;
    public byte msgId;

    public MsgType() {
    }
}
