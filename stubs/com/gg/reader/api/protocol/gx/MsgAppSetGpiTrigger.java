// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 */
public class MsgAppSetGpiTrigger extends Message {
    private Integer gpiPort;
    private Integer triggerStart;
    private String hexTriggerCommand;
    private Integer triggerOver;
    private Integer overDelayTime;
    private Integer levelUploadSwitch;
    private Integer antiShakeTime;

    public MsgAppSetGpiTrigger() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x08;
        this.dataLen = 0;
    }

    public Integer getGpiPort() {
        return gpiPort;
    }

    public void setGpiPort(int gpiPort) {
        this.gpiPort = gpiPort;
    }

    public Integer getTriggerStart() {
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

    public Integer getTriggerOver() {
        return triggerOver;
    }

    public void setTriggerOver(int triggerOver) {
        this.triggerOver = triggerOver;
    }

    public Integer getOverDelayTime() {
        return overDelayTime;
    }

    public void setOverDelayTime(int overDelayTime) {
        this.overDelayTime = overDelayTime;
    }

    public Integer getLevelUploadSwitch() {
        return levelUploadSwitch;
    }

    public void setLevelUploadSwitch(int levelUploadSwitch) {
        this.levelUploadSwitch = levelUploadSwitch;
    }

    public Integer getAntiShakeTime() {
        return antiShakeTime;
    }

    public void setAntiShakeTime(int antiShakeTime) {
        this.antiShakeTime = antiShakeTime;
    }
}
