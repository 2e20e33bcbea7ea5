// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetBaseband (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetBaseband extends Message {
    private int baseSpeed;
    private int qValue;
    private int session;
    private int inventoryFlag;

    public MsgBaseGetBaseband() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x07;
        this.dataLen = 0;
    }

    public int getBaseSpeed() {
        return baseSpeed;
    }

    public void setBaseSpeed(int baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public int getqValue() {
        return qValue;
    }

    public void setqValue(int qValue) {
        this.qValue = qValue;
    }

    public int getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public int getInventoryFlag() {
        return inventoryFlag;
    }

    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }
}
