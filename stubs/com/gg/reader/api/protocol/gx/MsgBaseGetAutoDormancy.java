// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetAutoDormancy (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetAutoDormancy extends Message {
    private int onOff;
    private int freeTime;
    private int readTime;

    public MsgBaseGetAutoDormancy() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x12;
        this.dataLen = 0;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
