// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetBreakpointResume (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetBreakpointResume extends Message {
    private int onOrOff;

    public MsgAppGetBreakpointResume() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x19;
        this.dataLen = 0;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }
}
