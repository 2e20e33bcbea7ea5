// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseLockGJb (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Area as in MsgBaseWriteGJb (0 = tag information); a LockParam other than 0 locks the area: writes then need the access password.
 */
public class MsgBaseLockGJb extends Message {
    private long antennaEnable;
    private int area;
    private int lockParam;
    private ParamEpcFilter filter;
    private String hexPassword;

    public MsgBaseLockGJb() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x24;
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

    public int getLockParam() {
        return lockParam;
    }

    public void setLockParam(int lockParam) {
        this.lockParam = lockParam;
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
