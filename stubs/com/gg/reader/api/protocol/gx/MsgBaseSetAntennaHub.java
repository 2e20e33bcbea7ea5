// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetAntennaHub (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetAntennaHub extends Message {
    private Hashtable<Integer, Integer> dicHub;

    public MsgBaseSetAntennaHub() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x06;
        this.dataLen = 0;
    }

    public Hashtable<Integer, Integer> getDicHub() {
        return dicHub;
    }

    public void setDicHub(Hashtable<Integer, Integer> dicHub) {
        this.dicHub = dicHub;
    }
}
