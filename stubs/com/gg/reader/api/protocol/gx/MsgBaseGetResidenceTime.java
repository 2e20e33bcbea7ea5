// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetResidenceTime (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetResidenceTime extends Message {
    private long antResidenceTime;
    private long frqResidenceTime;

    public MsgBaseGetResidenceTime() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x16;
        this.dataLen = 0;
    }

    public long getAntResidenceTime() {
        return antResidenceTime;
    }

    public void setAntResidenceTime(long antResidenceTime) {
        this.antResidenceTime = antResidenceTime;
    }

    public long getFrqResidenceTime() {
        return frqResidenceTime;
    }

    public void setFrqResidenceTime(long frqResidenceTime) {
        this.frqResidenceTime = frqResidenceTime;
    }
}
