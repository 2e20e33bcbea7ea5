// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgTestVSWRcheck (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: forward and reflected power (dBm) of the running carrier.
 */
public class MsgTestVSWRcheck extends Message {
    private float preValue;
    private float sufValue;

    public MsgTestVSWRcheck() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0101";
        this.msgType.msgId = (byte) 0x03;
        this.dataLen = 0;
    }

    public float getPreValue() {
        return preValue;
    }

    public void setPreValue(float preValue) {
        this.preValue = preValue;
    }

    public float getSufValue() {
        return sufValue;
    }

    public void setSufValue(float sufValue) {
        this.sufValue = sufValue;
    }
}
