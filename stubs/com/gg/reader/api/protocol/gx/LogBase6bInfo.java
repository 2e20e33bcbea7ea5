// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBase6bInfo (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). One 6B tag read.
 */
public class LogBase6bInfo extends Message {
    private int result;
    private String tid;
    private int antId;
    private int rssi;
    private String userdata;

    public LogBase6bInfo() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x02;
        this.dataLen = 0;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getAntId() {
        return antId;
    }

    public void setAntId(int antId) {
        this.antId = antId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }
}
