// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetRs485 (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetRs485 extends Message {
    private int baudRate;
    private int address;

    public MsgAppGetRs485() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0D;
        this.dataLen = 0;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }
}
