// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetSerialParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetSerialParam extends Message {
    private int serialBaudrate;

    public MsgAppGetSerialParam() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x09;
        this.dataLen = 0;
    }

    public int getSerialBaudrate() {
        return serialBaudrate;
    }

    public void setSerialBaudrate(int serialBaudrate) {
        this.serialBaudrate = serialBaudrate;
    }
}
