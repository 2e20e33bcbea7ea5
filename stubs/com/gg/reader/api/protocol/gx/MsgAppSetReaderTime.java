// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetReaderTime (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Date;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetReaderTime extends Message {
    private Date systemTime;

    public MsgAppSetReaderTime() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x0C;
        this.dataLen = 0;
    }

    public Date getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Date systemTime) {
        this.systemTime = systemTime;
    }
}
