// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetPower (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 * Only the antennas in the table change.
 */
public class MsgBaseSetPower extends Message {
    private Hashtable<Integer, Integer> dicPower;
    private Integer mode;

    public MsgBaseSetPower() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x04;
        this.dataLen = 0;
    }

    public Hashtable<Integer, Integer> getDicPower() {
        return dicPower;
    }

    public void setDicPower(Hashtable<Integer, Integer> dicPower) {
        this.dicPower = dicPower;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
