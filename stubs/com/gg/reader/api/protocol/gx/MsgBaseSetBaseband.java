// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetBaseband (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetBaseband extends Message {
    private Integer baseSpeed;
    private Integer qValue;
    private Integer session;
    private Integer inventoryFlag;

    public MsgBaseSetBaseband() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x08;
        this.dataLen = 0;
    }

    public Integer getBaseSpeed() {
        return baseSpeed;
    }

    public void setBaseSpeed(int baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public Integer getqValue() {
        return qValue;
    }

    public void setqValue(int qValue) {
        this.qValue = qValue;
    }

    public Integer getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public Integer getInventoryFlag() {
        return inventoryFlag;
    }

    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }
}
