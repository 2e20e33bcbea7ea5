// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetFrequency (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply: automatic hopping, or the chosen points as indexes into the region's frequency list.
 */
public class MsgBaseGetFrequency extends Message {
    private boolean automatically;
    private List<Integer> listFreqCursor = new ArrayList<>();

    public MsgBaseGetFrequency() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x0F;
        this.dataLen = 0;
    }

    public boolean getAutomatically() {
        return automatically;
    }

    public void setAutomatically(boolean automatically) {
        this.automatically = automatically;
    }

    public List<Integer> getListFreqCursor() {
        return listFreqCursor;
    }

    public void setListFreqCursor(List<Integer> listFreqCursor) {
        this.listFreqCursor = listFreqCursor;
    }
}
