// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetReaderMac (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetReaderMac extends Message {
    private String mac;

    public MsgAppGetReaderMac() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0F;
        this.dataLen = 0;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
