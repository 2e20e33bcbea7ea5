// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseInventoryTL (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * TL inventory. Mode 0 reads once, 1 until MsgBaseStop.
 */
public class MsgBaseInventoryTL extends Message {
    private long antennaEnable;
    private int inventoryMode;
    private Integer tagType;

    public MsgBaseInventoryTL() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x1C;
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

    public Integer getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
