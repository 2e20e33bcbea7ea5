// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseInventoryGb (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * GB inventory. Mode 0 reads once, 1 until MsgBaseStop.
 */
public class MsgBaseInventoryGb extends Message {
    private long antennaEnable;
    private int inventoryMode;
    private ParamEpcReadTid readTid;
    private ParamGbReadUserdata readUserdata;
    private ParamEpcFilter filter;
    private String hexPassword;
    private Integer timeout;

    public MsgBaseInventoryGb() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x1A;
        this.dataLen = 0;
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public int getInventoryMode() {
        return inventoryMode;
    }

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public ParamEpcReadTid getReadTid() {
        return readTid;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public ParamGbReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(ParamGbReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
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

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
