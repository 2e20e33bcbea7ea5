// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseStop (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Stops a running inventory; the reader then reports the inventory's *Over.
 */
public class MsgBaseStop extends Message {

    public MsgBaseStop() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x01;
        this.dataLen = 0;
    }
}
