// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseGetGbBaseband (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgBaseGetGbBaseband extends Message {
    private ParamGbBaseSpeed paramGbBaseSpeed;
    private ParamGbAntiCollision paramGbAntiCollision;
    private int session;
    private int inventoryFlag;

    public MsgBaseGetGbBaseband() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x09;
        this.dataLen = 0;
    }

    public ParamGbBaseSpeed getParamGbBaseSpeed() {
        return paramGbBaseSpeed;
    }

    public void setParamGbBaseSpeed(ParamGbBaseSpeed paramGbBaseSpeed) {
        this.paramGbBaseSpeed = paramGbBaseSpeed;
    }

    public ParamGbAntiCollision getParamGbAntiCollision() {
        return paramGbAntiCollision;
    }

    public void setParamGbAntiCollision(ParamGbAntiCollision paramGbAntiCollision) {
        this.paramGbAntiCollision = paramGbAntiCollision;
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
