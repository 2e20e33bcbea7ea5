// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseLock6bGet (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: LockState 0 when the byte is unlocked.
 */
public class MsgBaseLock6bGet extends Message {
    private long antennaEnable;
    private String hexMatchTid;
    private int lockIndex;
    private int lockState;

    public MsgBaseLock6bGet() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x26;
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

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }
}
