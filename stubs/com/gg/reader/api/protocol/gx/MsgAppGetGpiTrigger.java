// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetGpiTrigger (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: GpiPort (GPI ports count from 0 here). Reply: that port's trigger. HexTriggerCommand is null when none is set; AntiShakeTime is Integer.MAX_VALUE when the reader reports none.
 */
public class MsgAppGetGpiTrigger extends Message {
    private int gpiPort;
    private int triggerStart;
    private String hexTriggerCommand;
    private int triggerOver;
    private int overDelayTime;
    private int levelUploadSwitch;
    private int antiShakeTime = Integer.MAX_VALUE;

    public MsgAppGetGpiTrigger() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x07;
        this.dataLen = 0;
    }

    public int getGpiPort() {
        return gpiPort;
    }

    public void setGpiPort(int gpiPort) {
        this.gpiPort = gpiPort;
    }

    public int getTriggerStart() {
        return triggerStart;
    }

    public void setTriggerStart(int triggerStart) {
        this.triggerStart = triggerStart;
    }

    public String getHexTriggerCommand() {
        return hexTriggerCommand;
    }

    public void setHexTriggerCommand(String hexTriggerCommand) {
        this.hexTriggerCommand = hexTriggerCommand;
    }

    public int getTriggerOver() {
        return triggerOver;
    }

    public void setTriggerOver(int triggerOver) {
        this.triggerOver = triggerOver;
    }

    public int getOverDelayTime() {
        return overDelayTime;
    }

    public void setOverDelayTime(int overDelayTime) {
        this.overDelayTime = overDelayTime;
    }

    public int getLevelUploadSwitch() {
        return levelUploadSwitch;
    }

    public void setLevelUploadSwitch(int levelUploadSwitch) {
        this.levelUploadSwitch = levelUploadSwitch;
    }

    public int getAntiShakeTime() {
        return antiShakeTime;
    }

    public void setAntiShakeTime(int antiShakeTime) {
        this.antiShakeTime = antiShakeTime;
    }
}
