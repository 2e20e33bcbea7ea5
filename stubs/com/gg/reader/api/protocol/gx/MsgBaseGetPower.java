// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetPower (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Reply: antenna number (1-based) to power.
 */
public class MsgBaseGetPower extends Message {
    private Hashtable<Integer, Integer> dicPower = new Hashtable<>();

    public MsgBaseGetPower() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x03;
        this.dataLen = 0;
    }

    public Hashtable<Integer, Integer> getDicPower() {
        return dicPower;
    }

    public void setDicPower(Hashtable<Integer, Integer> dicPower) {
        this.dicPower = dicPower;
    }
}
