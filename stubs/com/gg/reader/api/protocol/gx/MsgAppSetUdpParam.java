// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetUdpParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetUdpParam extends Message {
    private Integer onOrOff;
    private String ip;
    private Integer port;
    private Integer period;

    public MsgAppSetUdpParam() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x16;
        this.dataLen = 0;
    }

    public Integer getOnOrOff() {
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

    public Integer getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
