// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetReaderInfo extends Message {
    private String readerSerialNumber;
    private String appVersions;
    private String appCompileTime;
    private String baseCompileTime;
    private String systemVersions;
    private String formatPowerOnTime;

    public MsgAppGetReaderInfo() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x03;
        this.dataLen = 0;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public void setReaderSerialNumber(String readerSerialNumber) {
        this.readerSerialNumber = readerSerialNumber;
    }

    public String getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(String appVersions) {
        this.appVersions = appVersions;
    }

    public String getAppCompileTime() {
        return appCompileTime;
    }

    public void setAppCompileTime(String appCompileTime) {
        this.appCompileTime = appCompileTime;
    }

    public String getBaseCompileTime() {
        return baseCompileTime;
    }

    public void setBaseCompileTime(String baseCompileTime) {
        this.baseCompileTime = baseCompileTime;
    }

    public String getSystemVersions() {
        return systemVersions;
    }

    public void setSystemVersions(String systemVersions) {
        this.systemVersions = systemVersions;
    }

    public String getFormatPowerOnTime() {
        return formatPowerOnTime;
    }

    public void setFormatPowerOnTime(String formatPowerOnTime) {
        this.formatPowerOnTime = formatPowerOnTime;
    }
}
