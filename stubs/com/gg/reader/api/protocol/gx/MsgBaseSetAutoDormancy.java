// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetAutoDormancy (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetAutoDormancy extends Message {
    private Integer onOff;
    private Integer freeTime;
    private Integer readTime;

    public MsgBaseSetAutoDormancy() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x13;
        this.dataLen = 0;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public Integer getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public Integer getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
