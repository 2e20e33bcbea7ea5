// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseLock6b (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Locks (for good) the byte at LockIndex of the 6B tag with the given UID.
 */
public class MsgBaseLock6b extends Message {
    private long antennaEnable;
    private String hexMatchTid;
    private int lockIndex;

    public MsgBaseLock6b() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x25;
        this.dataLen = 0;
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public String getHexMatchTid() {
        return hexMatchTid;
    }

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public int getLockIndex() {
        return lockIndex;
    }

    public void setLockIndex(int lockIndex) {
        this.lockIndex = lockIndex;
    }
}
