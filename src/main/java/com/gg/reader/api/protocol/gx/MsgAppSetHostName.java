/*
 * Builds the set-hostname request with message type 0001 and id 0x3d as a 16-bit length followed
 * by the hostname text. It turns a one-byte reply into a return code, plus a message for code 0 or
 * 1.
 */
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.utils.BitBuffer;
import com.gg.reader.api.utils.StringUtils;

import java.util.Hashtable;

/**
 *
 * 功能：设置主机名
 */
public class MsgAppSetHostName extends Message {

    public MsgAppSetHostName() {
        try
        {
            this.msgType = new MsgType();
            this.msgType.mt_8_11 = "0001";
            this.msgType.msgId = (byte) 0x3d;

            this.dataLen =0;
        }
        catch (Exception e)
        {}
    }

    private String hostname;//主机名
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public void pack() {
        BitBuffer buff = BitBuffer.allocateDynamic();
        // A null or empty hostname gives an empty payload with dataLen 0; otherwise "rd" gives a
        // length field of 2 and then the text, since the length comes from String.length().
        if(!StringUtils.isNullOfEmpty(hostname)){
            buff.putInt(hostname.length(),16);
            buff.put(hostname);
        }
        this.cData = buff.asByteArray();
        this.dataLen = cData.length;
    }


    @Override
    public void ackUnpack() {

        //0x00：成功
        //0x01：失败
        Hashtable<Byte, String> rtDic = new Hashtable<Byte, String>()
        {
            {
                put((byte)0,"Success.");
                put((byte)1,"Fail");
            }
        };

        // Replies of any length other than one byte leave the return code unchanged; codes other
        // than 0 and 1 set the code but no message.
        if (this.cData != null && this.cData.length == 1){
            this.setRtCode(cData[0]);
            if (rtDic.containsKey(this.cData[0])){
                this.setRtMsg(rtDic.get(cData[0]));
            }
        }
    }
}
