// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBaseGbOver (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). The inventory has ended; rtMsg says why.
 */
public class LogBaseGbOver extends Message {

    public LogBaseGbOver() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x08;
        this.dataLen = 0;
    }
}
