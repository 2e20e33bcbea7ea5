// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBaseGJbOver (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). The inventory has ended; rtMsg says why.
 */
public class LogBaseGJbOver extends Message {

    public LogBaseGJbOver() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x09;
        this.dataLen = 0;
    }
}
