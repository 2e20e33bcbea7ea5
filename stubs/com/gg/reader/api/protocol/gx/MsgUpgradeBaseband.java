// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgUpgradeBaseband (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * One upgrade packet: number 0 (no content) opens, 1..n carry the file, 0xFFFFFFFF (no content) ends. The reply echoes the number.
 */
public class MsgUpgradeBaseband extends Message {
    private long packetNumber;
    private byte[] packetContent;

    public MsgUpgradeBaseband() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0100";
        this.msgType.msgId = (byte) 0x01;
        this.dataLen = 0;
    }

    public long getPacketNumber() {
        return packetNumber;
    }

    public void setPacketNumber(long packetNumber) {
        this.packetNumber = packetNumber;
    }

    public byte[] getPacketContent() {
        return packetContent;
    }

    public void setPacketContent(byte[] packetContent) {
        this.packetContent = packetContent;
    }
}
