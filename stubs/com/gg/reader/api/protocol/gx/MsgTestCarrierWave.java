// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgTestCarrierWave (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Sends a carrier on the antenna mask at the given point of the current region.
 */
public class MsgTestCarrierWave extends Message {
    private long antennaNum;
    private int freqCursor;

    public MsgTestCarrierWave() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0101";
        this.msgType.msgId = (byte) 0x02;
        this.dataLen = 0;
    }

    public long getAntennaNum() {
        return antennaNum;
    }

    public void setAntennaNum(long antennaNum) {
        this.antennaNum = antennaNum;
    }

    public int getFreqCursor() {
        return freqCursor;
    }

    public void setFreqCursor(int freqCursor) {
        this.freqCursor = freqCursor;
    }
}
