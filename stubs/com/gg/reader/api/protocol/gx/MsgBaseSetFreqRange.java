// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetFreqRange extends Message {
    private Integer freqRangeIndex;

    public MsgBaseSetFreqRange() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x0E;
        this.dataLen = 0;
    }

    public Integer getFreqRangeIndex() {
        return freqRangeIndex;
    }

    public void setFreqRangeIndex(int freqRangeIndex) {
        this.freqRangeIndex = freqRangeIndex;
    }
}
