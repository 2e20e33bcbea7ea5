// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetBreakpointResume (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetBreakpointResume extends Message {
    private Integer onOrOff;

    public MsgAppSetBreakpointResume() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1A;
        this.dataLen = 0;
    }

    public Integer getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }
}
