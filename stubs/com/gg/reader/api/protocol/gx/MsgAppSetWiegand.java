// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetWiegand (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetWiegand extends Message {
    private Integer wiegandSwitch;
    private Integer wiegandFormat;
    private Integer wiegandContent;

    public MsgAppSetWiegand() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1C;
        this.dataLen = 0;
    }

    public Integer getWiegandSwitch() {
        return wiegandSwitch;
    }

    public void setWiegandSwitch(int wiegandSwitch) {
        this.wiegandSwitch = wiegandSwitch;
    }

    public Integer getWiegandFormat() {
        return wiegandFormat;
    }

    public void setWiegandFormat(int wiegandFormat) {
        this.wiegandFormat = wiegandFormat;
    }

    public Integer getWiegandContent() {
        return wiegandContent;
    }

    public void setWiegandContent(int wiegandContent) {
        this.wiegandContent = wiegandContent;
    }
}
