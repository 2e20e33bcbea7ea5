// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppReset (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reboots the reader.
 */
public class MsgAppReset extends Message {

    public MsgAppReset() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x01;
        this.dataLen = 0;
    }
}
