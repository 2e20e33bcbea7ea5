// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetWifiOnOff (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetWifiOnOff extends Message {
    private Integer wifiSwitch;

    public MsgAppSetWifiOnOff() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1F;
        this.dataLen = 0;
    }

    public Integer getWifiSwitch() {
        return wifiSwitch;
    }

    public void setWifiSwitch(int wifiSwitch) {
        this.wifiSwitch = wifiSwitch;
    }
}
