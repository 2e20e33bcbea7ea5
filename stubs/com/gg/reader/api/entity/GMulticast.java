// Stand-in for the vendor reader SDK class com.gg.reader.api.entity.GMulticast (written from the app's calls; no vendor code).
package com.gg.reader.api.entity;

import java.io.Serializable;

/**
 * A reader's answer to a UDP search.
 */
public class GMulticast implements Serializable {
    private String mac;
    private String dhcp;
    private String ip;
    private String mask;
    private String gateway;
    private String serverPort;
    private String remoteIP;
    private String remotePort;
    private String workingMode;
    private String connectMode;
    private String deviceType;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDhcp() {
        return dhcp;
    }

    public void setDhcp(String dhcp) {
        this.dhcp = dhcp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public String getWorkingMode() {
        return workingMode;
    }

    public void setWorkingMode(String workingMode) {
        this.workingMode = workingMode;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "GMulticast{mac=" + mac + ", dhcp=" + dhcp + ", ip=" + ip + ", mask=" + mask + ", gateway=" + gateway
                + ", serverPort=" + serverPort + ", remoteIP=" + remoteIP + ", remotePort=" + remotePort
                + ", workingMode=" + workingMode + ", connectMode=" + connectMode + ", deviceType=" + deviceType + '}';
    }
}
