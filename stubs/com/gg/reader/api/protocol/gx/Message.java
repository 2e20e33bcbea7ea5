// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.Message (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.utils.BitBuffer;
import com.gg.reader.api.utils.Crc16Utils;

import java.io.Serializable;

/**
 * Base of every request, reply and report. GClient sends the message object itself (Java
 * serialization), and copies the reply's fields back onto the same object, then calls
 * {@link #ackUnpack()}. A message that has had no reply reads rtCode 0xFF (-1).
 * <p>
 * {@link #toBytes()} gives the message as a frame: 0x5A, a 32-bit control word (protocol type 0x00,
 * protocol version 0x01, 4 flag bits, mt_8_11, msgId), a 16-bit body length, the body (cData) and
 * the CRC-16/XMODEM of everything after the 0x5A.
 */
public class Message implements Serializable {
    protected MsgType msgType;
    protected int dataLen;
    protected byte[] cData;
    private byte rtCode = (byte) 0xFF;
    private String rtMsg;

    public Message() {
    }

    /** Encodes the request into cData; messages whose body the app never sees leave it empty. */
    public void pack() {
    }

    /** Encodes a reply into cData (the reader's side). */
    public void ackPack() {
    }

    /** Decodes a reply body from cData (the client's side). */
    public void ackUnpack() {
    }

    public byte getRtCode() {
        return rtCode;
    }

    public void setRtCode(byte rtCode) {
        this.rtCode = rtCode;
    }

    public String getRtMsg() {
        return rtMsg;
    }

    public void setRtMsg(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public byte[] toBytes() {
        byte[] data = cData == null ? new byte[0] : cData;
        BitBuffer buff = BitBuffer.allocateDynamic();
        buff.putInt(0x00, 8);
        buff.putInt(0x01, 8);
        buff.putInt(0, 4);
        buff.putInt(msgType == null || msgType.mt_8_11 == null ? 0 : Integer.parseInt(msgType.mt_8_11, 2), 4);
        buff.putInt(msgType == null ? 0 : msgType.msgId & 0xFF, 8);
        buff.putInt(data.length, 16);
        for (byte b : data) {
            buff.putInt(b & 0xFF, 8);
        }
        byte[] body = buff.asByteArray();
        short crc = Crc16Utils.CRC_XModem(body);
        byte[] frame = new byte[body.length + 3];
        frame[0] = 0x5A;
        System.arraycopy(body, 0, frame, 1, body.length);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }
}
