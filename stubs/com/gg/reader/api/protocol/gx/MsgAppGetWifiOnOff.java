// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetWifiOnOff (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: 1 = Wi-Fi on.
 */
public class MsgAppGetWifiOnOff extends Message {
    private int wifiSwitch;

    public MsgAppGetWifiOnOff() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1E;
        this.dataLen = 0;
    }

    public int getWifiSwitch() {
        return wifiSwitch;
    }

    public void setWifiSwitch(int wifiSwitch) {
        this.wifiSwitch = wifiSwitch;
    }
}
