// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetUdpParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetUdpParam extends Message {
    private int onOrOff;
    private String ip;
    private int port;
    private int period;

    public MsgAppGetUdpParam() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x15;
        this.dataLen = 0;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
