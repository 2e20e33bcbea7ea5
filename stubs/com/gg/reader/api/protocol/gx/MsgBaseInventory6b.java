// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseInventory6b (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * ISO 18000-6B inventory. Mode 0 reads once, 1 until MsgBaseStop. Area 0 reads the UID, 1 also the user data.
 */
public class MsgBaseInventory6b extends Message {
    private long antennaEnable;
    private int inventoryMode;
    private int area;
    private Param6bReadUserdata readUserdata;
    private String hexMatchTid;
    private Integer timeout;

    public MsgBaseInventory6b() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x19;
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

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public Param6bReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(Param6bReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }

    public String getHexMatchTid() {
        return hexMatchTid;
    }

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
