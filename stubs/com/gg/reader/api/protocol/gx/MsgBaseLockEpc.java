// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseLockEpc (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Area 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user. Mode 0 unlock, 1 lock, 2 permanent unlock, 3 permanent lock.
 */
public class MsgBaseLockEpc extends Message {
    private long antennaEnable;
    private int area;
    private int mode;
    private ParamEpcFilter filter;
    private String hexPassword;

    public MsgBaseLockEpc() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x22;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
