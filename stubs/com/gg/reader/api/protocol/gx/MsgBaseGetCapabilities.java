// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetCapabilities extends Message {
    private int antennaCount;

    public MsgBaseGetCapabilities() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x02;
        this.dataLen = 0;
    }

    public int getAntennaCount() {
        return antennaCount;
    }

    public void setAntennaCount(int antennaCount) {
        this.antennaCount = antennaCount;
    }
}
