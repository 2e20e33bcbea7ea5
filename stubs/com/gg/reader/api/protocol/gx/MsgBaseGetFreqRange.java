// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: the region index (the index FrequencyUtils.indexGetFre takes).
 */
public class MsgBaseGetFreqRange extends Message {
    private int freqRangeIndex;

    public MsgBaseGetFreqRange() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x0D;
        this.dataLen = 0;
    }

    public int getFreqRangeIndex() {
        return freqRangeIndex;
    }

    public void setFreqRangeIndex(int freqRangeIndex) {
        this.freqRangeIndex = freqRangeIndex;
    }
}
