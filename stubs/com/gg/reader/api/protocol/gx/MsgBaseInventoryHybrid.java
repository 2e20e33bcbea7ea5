// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseInventoryHybrid (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Mixed inventory: each protocol whose parameter block is not null is read, and reported through its own handlers.
 */
public class MsgBaseInventoryHybrid extends Message {
    private long antennaEnable;
    private int inventoryMode;
    private HybridEpcParam hybridEpcParam;
    private Hybrid6bParam hybrid6bParam;
    private HybridGbParam hybridGbParam;
    private HybridGJbParam hybridGJbParam;

    public MsgBaseInventoryHybrid() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x1D;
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

    public HybridEpcParam getHybridEpcParam() {
        return hybridEpcParam;
    }

    public void setHybridEpcParam(HybridEpcParam hybridEpcParam) {
        this.hybridEpcParam = hybridEpcParam;
    }

    public Hybrid6bParam getHybrid6bParam() {
        return hybrid6bParam;
    }

    public void setHybrid6bParam(Hybrid6bParam hybrid6bParam) {
        this.hybrid6bParam = hybrid6bParam;
    }

    public HybridGbParam getHybridGbParam() {
        return hybridGbParam;
    }

    public void setHybridGbParam(HybridGbParam hybridGbParam) {
        this.hybridGbParam = hybridGbParam;
    }

    public HybridGJbParam getHybridGJbParam() {
        return hybridGJbParam;
    }

    public void setHybridGJbParam(HybridGJbParam hybridGJbParam) {
        this.hybridGJbParam = hybridGJbParam;
    }
}
