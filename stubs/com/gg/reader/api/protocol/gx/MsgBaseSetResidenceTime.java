// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetResidenceTime (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetResidenceTime extends Message {
    private Long antResidenceTime;
    private Long frqResidenceTime;

    public MsgBaseSetResidenceTime() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x17;
        this.dataLen = 0;
    }

    public Long getAntResidenceTime() {
        return antResidenceTime;
    }

    public void setAntResidenceTime(long antResidenceTime) {
        this.antResidenceTime = antResidenceTime;
    }

    public Long getFrqResidenceTime() {
        return frqResidenceTime;
    }

    public void setFrqResidenceTime(long frqResidenceTime) {
        this.frqResidenceTime = frqResidenceTime;
    }
}
