// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetHttpParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetHttpParam extends Message {
    private int onOrOff;
    private int period;
    private int timeout;
    private String reportAddress;

    public MsgAppGetHttpParam() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x17;
        this.dataLen = 0;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getReportAddress() {
        return reportAddress;
    }

    public void setReportAddress(String reportAddress) {
        this.reportAddress = reportAddress;
    }
}
