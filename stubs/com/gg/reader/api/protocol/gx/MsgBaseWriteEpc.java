// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseWriteEpc (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Writes 16-bit words of a 6C tag. Area 0 reserved (kill password words 0-1, access password 2-3), 1 EPC (CRC, PC, EPC), 2 TID, 3 user.
 * The data is HexWriteData, or BwriteData when no hex is given. A null filter means the first tag that answers.
 */
public class MsgBaseWriteEpc extends Message {
    private long antennaEnable;
    private int area;
    private int start;
    private String hexWriteData;
    private byte[] bwriteData;
    private ParamEpcFilter filter;
    private String hexPassword;

    public MsgBaseWriteEpc() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x1E;
        this.dataLen = 0;
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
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

    public byte[] getBwriteData() {
        return bwriteData;
    }

    public void setBwriteData(byte[] bwriteData) {
        this.bwriteData = bwriteData;
    }

    public ParamEpcFilter getFilter() {
        return filter;
    }

    public void setFilter(ParamEpcFilter filter) {
        this.filter = filter;
    }

    public String getHexPassword() {
        return hexPassword;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
