// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetTagLog (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetTagLog extends Message {
    private int repeatedTime;
    private int rssiTV;

    public MsgBaseGetTagLog() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x14;
        this.dataLen = 0;
    }

    public int getRepeatedTime() {
        return repeatedTime;
    }

    public void setRepeatedTime(int repeatedTime) {
        this.repeatedTime = repeatedTime;
    }

    public int getRssiTV() {
        return rssiTV;
    }

    public void setRssiTV(int rssiTV) {
        this.rssiTV = rssiTV;
    }
}
