// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBase6bOver (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). The inventory has ended; rtMsg says why.
 */
public class LogBase6bOver extends Message {

    public LogBase6bOver() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x07;
        this.dataLen = 0;
    }
}
