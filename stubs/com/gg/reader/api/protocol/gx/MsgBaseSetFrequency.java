// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetFrequency (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.List;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetFrequency extends Message {
    private Boolean automatically;
    private List<Integer> listFreqCursor;

    public MsgBaseSetFrequency() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x11;
        this.dataLen = 0;
    }

    public Boolean getAutomatically() {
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
