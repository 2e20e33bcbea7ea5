// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetRs485 (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetRs485 extends Message {
    private Integer baudRate;
    private Integer address;

    public MsgAppSetRs485() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0E;
        this.dataLen = 0;
    }

    public Integer getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public Integer getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }
}
