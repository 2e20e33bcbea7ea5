// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetSerialParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetSerialParam extends Message {
    private Integer serialBaudrate;

    public MsgAppSetSerialParam() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0A;
        this.dataLen = 0;
    }

    public Integer getSerialBaudrate() {
        return serialBaudrate;
    }

    public void setSerialBaudrate(int serialBaudrate) {
        this.serialBaudrate = serialBaudrate;
    }
}
