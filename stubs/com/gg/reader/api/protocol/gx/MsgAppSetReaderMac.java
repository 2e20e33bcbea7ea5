// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetReaderMac (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetReaderMac extends Message {
    private String mac;

    public MsgAppSetReaderMac() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x10;
        this.dataLen = 0;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
