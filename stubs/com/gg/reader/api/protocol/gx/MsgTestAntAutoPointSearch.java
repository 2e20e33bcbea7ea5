// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgTestAntAutoPointSearch (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Searches the best frequency point of the antennas in the mask.
 */
public class MsgTestAntAutoPointSearch extends Message {
    private long ant;

    public MsgTestAntAutoPointSearch() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0101";
        this.msgType.msgId = (byte) 0x01;
        this.dataLen = 0;
    }

    public long getAnt() {
        return ant;
    }

    public void setAnt(long ant) {
        this.ant = ant;
    }
}
