// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetTagLog (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetTagLog extends Message {
    private Integer repeatedTime;
    private Integer rssiTV;

    public MsgBaseSetTagLog() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x15;
        this.dataLen = 0;
    }

    public Integer getRepeatedTime() {
        return repeatedTime;
    }

    public void setRepeatedTime(int repeatedTime) {
        this.repeatedTime = repeatedTime;
    }

    public Integer getRssiTV() {
        return rssiTV;
    }

    public void setRssiTV(int rssiTV) {
        this.rssiTV = rssiTV;
    }
}
