// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogAppQrCode (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). A code read by the reader's scanner.
 */
public class LogAppQrCode extends Message {
    private String qrCode;

    public LogAppQrCode() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x0D;
        this.dataLen = 0;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
