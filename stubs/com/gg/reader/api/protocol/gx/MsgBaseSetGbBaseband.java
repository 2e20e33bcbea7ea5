// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseSetGbBaseband (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgBaseSetGbBaseband extends Message {
    private ParamGbBaseSpeed paramGbBaseSpeed;
    private ParamGbAntiCollision paramGbAntiCollision;
    private Integer session;
    private Integer inventoryFlag;

    public MsgBaseSetGbBaseband() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x0A;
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
