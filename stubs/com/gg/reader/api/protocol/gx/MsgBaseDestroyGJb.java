// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseDestroyGJb (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Kills the tag; the password must be its non-zero kill password.
 */
public class MsgBaseDestroyGJb extends Message {
    private long antennaEnable;
    private String hexPassword;
    private ParamEpcFilter filter;

    public MsgBaseDestroyGJb() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x29;
        this.dataLen = 0;
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public String getHexPassword() {
        return hexPassword;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }

    public ParamEpcFilter getFilter() {
        return filter;
    }

    public void setFilter(ParamEpcFilter filter) {
        this.filter = filter;
    }
}
