// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseWriteGb (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Writes words of a GB tag. Area 0x10 coding area (PC, EPC), 0x20 security area, 0x30 and up user areas.
 */
public class MsgBaseWriteGb extends Message {
    private long antennaEnable;
    private int area;
    private int start;
    private String hexWriteData;
    private ParamEpcFilter filter;
    private String hexPassword;
    private Integer stayCarrierWave;

    public MsgBaseWriteGb() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x1F;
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

    public Integer getStayCarrierWave() {
        return stayCarrierWave;
    }

    public void setStayCarrierWave(int stayCarrierWave) {
        this.stayCarrierWave = stayCarrierWave;
    }
}
