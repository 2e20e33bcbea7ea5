// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetWiegand (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetWiegand extends Message {
    private int wiegandSwitch;
    private int wiegandFormat;
    private int wiegandContent;

    public MsgAppGetWiegand() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1B;
        this.dataLen = 0;
    }

    public int getWiegandSwitch() {
        return wiegandSwitch;
    }

    public void setWiegandSwitch(int wiegandSwitch) {
        this.wiegandSwitch = wiegandSwitch;
    }

    public int getWiegandFormat() {
        return wiegandFormat;
    }

    public void setWiegandFormat(int wiegandFormat) {
        this.wiegandFormat = wiegandFormat;
    }

    public int getWiegandContent() {
        return wiegandContent;
    }

    public void setWiegandContent(int wiegandContent) {
        this.wiegandContent = wiegandContent;
    }
}
