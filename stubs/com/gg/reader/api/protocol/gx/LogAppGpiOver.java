// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogAppGpiOver (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.Date;

/**
 * Report sent by the reader on its own (not a reply). A GPI trigger ended; GpiPort counts from 0.
 */
public class LogAppGpiOver extends Message {
    private int gpiPort;
    private Date systemTime = new Date();

    public LogAppGpiOver() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x0C;
        this.dataLen = 0;
    }

    public int getGpiPort() {
        return gpiPort;
    }

    public void setGpiPort(int gpiPort) {
        this.gpiPort = gpiPort;
    }

    public Date getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Date systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public String toString() {
        return "LogAppGpiOver{gpiPort=" + gpiPort + ", systemTime=" + systemTime + '}';
    }
}
