// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetGpiState (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Reply: GPI port (1-based) to level (0 low, 1 high).
 */
public class MsgAppGetGpiState extends Message {
    private Hashtable<Integer, Integer> hpGpiState = new Hashtable<>();

    public MsgAppGetGpiState() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x06;
        this.dataLen = 0;
    }

    public Hashtable<Integer, Integer> getHpGpiState() {
        return hpGpiState;
    }

    public void setHpGpiState(Hashtable<Integer, Integer> hpGpiState) {
        this.hpGpiState = hpGpiState;
    }
}
