// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetEasAlarm (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetEasAlarm extends Message {
    private int alarmSwitch;
    private int filterData;
    private int start;
    private String hexContent;
    private String hexMask;
    private ActionParamSuccess success;
    private ActionParamFail fail;

    public MsgAppGetEasAlarm() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x24;
        this.dataLen = 0;
    }

    public int getAlarmSwitch() {
        return alarmSwitch;
    }

    public void setAlarmSwitch(int alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public int getFilterData() {
        return filterData;
    }

    public void setFilterData(int filterData) {
        this.filterData = filterData;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getHexContent() {
        return hexContent;
    }

    public void setHexContent(String hexContent) {
        this.hexContent = hexContent;
    }

    public String getHexMask() {
        return hexMask;
    }

    public void setHexMask(String hexMask) {
        this.hexMask = hexMask;
    }

    public ActionParamSuccess getSuccess() {
        return success;
    }

    public void setSuccess(ActionParamSuccess success) {
        this.success = success;
    }

    public ActionParamFail getFail() {
        return fail;
    }

    public void setFail(ActionParamFail fail) {
        this.fail = fail;
    }
}
