// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseWrite6b (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Writes bytes of the 6B tag with the given UID, from byte address Start.
 */
public class MsgBaseWrite6b extends Message {
    private long antennaEnable;
    private int start;
    private String hexWriteData;
    private String hexMatchTid;

    public MsgBaseWrite6b() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x21;
        this.dataLen = 0;
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getHexWriteData() {
        return hexWriteData;
    }

    public void setHexWriteData(String hexWriteData) {
        this.hexWriteData = hexWriteData;
    }

    public String getHexMatchTid() {
        return hexMatchTid;
    }

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }
}
