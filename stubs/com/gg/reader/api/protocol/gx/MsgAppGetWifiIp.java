// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetWifiIp (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: HotId (the hotspot's network id). Reply: its address settings; AutoIp 0 = DHCP.
 */
public class MsgAppGetWifiIp extends Message {
    private int hotId;
    private int autoIp;
    private String iP;
    private String mask;
    private String gateway;
    private String dns1;
    private String dns2;

    public MsgAppGetWifiIp() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x22;
        this.dataLen = 0;
    }

    public int getHotId() {
        return hotId;
    }

    public void setHotId(int hotId) {
        this.hotId = hotId;
    }

    public int getAutoIp() {
        return autoIp;
    }

    public void setAutoIp(int autoIp) {
        this.autoIp = autoIp;
    }

    public String getiP() {
        return iP;
    }

    public void setiP(String iP) {
        this.iP = iP;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }
}
