// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetAntennaHub (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Reply: host antenna port (1-based) to the 16-bit mask of its enabled child ports.
 */
public class MsgBaseGetAntennaHub extends Message {
    private Hashtable<Integer, Integer> dicHub;

    public MsgBaseGetAntennaHub() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x05;
        this.dataLen = 0;
    }

    public Hashtable<Integer, Integer> getDicHub() {
        return dicHub;
    }

    public void setDicHub(Hashtable<Integer, Integer> dicHub) {
        this.dicHub = dicHub;
    }
}
