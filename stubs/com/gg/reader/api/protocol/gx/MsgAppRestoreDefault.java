// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppRestoreDefault (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Puts the reader's settings back to their factory values.
 */
public class MsgAppRestoreDefault extends Message {

    public MsgAppRestoreDefault() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x02;
        this.dataLen = 0;
    }
}
