// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBaseEpcInfo (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Report sent by the reader on its own (not a reply). One 6C tag read: Result 0 = good; AntId 1-based; FrequencyPoint in kHz; sensor values in hundredths of a degree Celsius.
 */
public class LogBaseEpcInfo extends Message {
    private int result;
    private String epc;
    private String tid;
    private int antId;
    private int rssi;
    private int frequencyPoint;
    private String reserved;
    private String userdata;
    private String epcData;
    private String ePC_2V2_challenge;
    private String ePC_2V2_tag_response;
    private int ctesiusLtu27;
    private int ctesiusLtu31;
    private int scr409TM;
    private int ast010TM;
    private int nvm2d2018;
    private LogBaseFMInfo fmInfo;

    public LogBaseEpcInfo() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0011";
        this.msgType.msgId = (byte) 0x01;
        this.dataLen = 0;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getAntId() {
        return antId;
    }

    public void setAntId(int antId) {
        this.antId = antId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFrequencyPoint() {
        return frequencyPoint;
    }

    public void setFrequencyPoint(int frequencyPoint) {
        this.frequencyPoint = frequencyPoint;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }

    public String getEpcData() {
        return epcData;
    }

    public void setEpcData(String epcData) {
        this.epcData = epcData;
    }

    public String getEPC_2V2_challenge() {
        return ePC_2V2_challenge;
    }

    public void setEPC_2V2_challenge(String ePC_2V2_challenge) {
        this.ePC_2V2_challenge = ePC_2V2_challenge;
    }

    public String getEPC_2V2_tag_response() {
        return ePC_2V2_tag_response;
    }

    public void setEPC_2V2_tag_response(String ePC_2V2_tag_response) {
        this.ePC_2V2_tag_response = ePC_2V2_tag_response;
    }

    public int getCtesiusLtu27() {
        return ctesiusLtu27;
    }

    public void setCtesiusLtu27(int ctesiusLtu27) {
        this.ctesiusLtu27 = ctesiusLtu27;
    }

    public int getCtesiusLtu31() {
        return ctesiusLtu31;
    }

    public void setCtesiusLtu31(int ctesiusLtu31) {
        this.ctesiusLtu31 = ctesiusLtu31;
    }

    public int getScr409TM() {
        return scr409TM;
    }

    public void setScr409TM(int scr409TM) {
        this.scr409TM = scr409TM;
    }

    public int getAst010TM() {
        return ast010TM;
    }

    public void setAst010TM(int ast010TM) {
        this.ast010TM = ast010TM;
    }

    public int getNvm2d2018() {
        return nvm2d2018;
    }

    public void setNvm2d2018(int nvm2d2018) {
        this.nvm2d2018 = nvm2d2018;
    }

    public LogBaseFMInfo getFmInfo() {
        return fmInfo;
    }

    public void setFmInfo(LogBaseFMInfo fmInfo) {
        this.fmInfo = fmInfo;
    }
}
