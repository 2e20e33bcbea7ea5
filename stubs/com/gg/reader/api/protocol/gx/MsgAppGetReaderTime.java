// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetReaderTime (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: the reader's clock as "yyyy.MM.dd HH:mm:ss".
 */
public class MsgAppGetReaderTime extends Message {
    private String formatTime;

    public MsgAppGetReaderTime() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0B;
        this.dataLen = 0;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }
}
