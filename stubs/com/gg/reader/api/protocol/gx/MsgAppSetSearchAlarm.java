// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetSearchAlarm (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetSearchAlarm extends Message {
    private Integer onOff;

    public MsgAppSetSearchAlarm() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x26;
        this.dataLen = 0;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
