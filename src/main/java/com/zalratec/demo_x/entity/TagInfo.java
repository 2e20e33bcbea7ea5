/*
 * One row of a tag list: what the reader reported for one tag, merged over repeated reads.
 * Serializable, since a row travels to DialogCusActivity as the intent extra "Tag".
 */
package com.zalratec.demo_x.entity;

import com.gg.reader.api.protocol.gx.LogBaseFMInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TagInfo implements Serializable {
    private int index;
    private String type;
    private String epc;
    private String tid;
    private String userData;
    private String reservedData;
    private String epcData;
    /**
     * Total reads, kept as a primitive, so a fresh row starts at 0.
     */
    private long count;
    // antenna id -> reads on that antenna; callers add to it directly on a fresh row
    private Map<Integer, Integer> activeCheckBox = new HashMap<>();
    /**
     * RSSI is kept as text, as the reader reported it, not as a number.
     */
    private String rssi;
    private String frequencyPoint;
    private String challenge;
    private String tag_response;
    private String chipType;
    private String moisture;
    /**
     * Boxed, so it stays null until set; the int fields below start at 0 instead.
     */
    private Integer ltu27;
    private Integer ltu31;
    /**
     * Defaults to 0, so a row that was never set reads the same as a real reading of 0.
     */
    private int ctesius;
    private int scr409;
    private int ast010;
    private int nmv2d2018;
    // the vendor's report object is not Serializable, so it stays behind when a row is sent on
    private transient LogBaseFMInfo fmInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getReservedData() {
        return reservedData;
    }

    public void setReservedData(String reservedData) {
        this.reservedData = reservedData;
    }

    public String getEpcData() {
        return epcData;
    }

    public void setEpcData(String epcData) {
        this.epcData = epcData;
    }

    /**
     * The long is boxed on return, so comparing two results with == compares objects, not values.
     * Use equals or longValue.
     */
    public Long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * Returns the live map, not a copy, so a caller's puts change this row directly.
     */
    public Map<Integer, Integer> getActiveCheckBox() {
        return activeCheckBox;
    }

    /**
     * Replaces the whole map. Passing null makes later getActiveCheckBox calls return null, and
     * callers that add to it directly would then throw.
     */
    public void setActiveCheckBox(Map<Integer, Integer> activeCheckBox) {
        this.activeCheckBox = activeCheckBox;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getFrequencyPoint() {
        return frequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        this.frequencyPoint = frequencyPoint;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    /**
     * The getter keeps the field's underscore name, so code that matches on bean names must use
     * Tag_response.
     */
    public String getTag_response() {
        return tag_response;
    }

    public void setTag_response(String tag_response) {
        this.tag_response = tag_response;
    }

    public String getChipType() {
        return chipType;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public String getMoisture() {
        return moisture;
    }

    public void setMoisture(String moisture) {
        this.moisture = moisture;
    }

    public Integer getLtu27() {
        return ltu27;
    }

    public void setLtu27(Integer ltu27) {
        this.ltu27 = ltu27;
    }

    public Integer getLtu31() {
        return ltu31;
    }

    public void setLtu31(Integer ltu31) {
        this.ltu31 = ltu31;
    }

    public int getCtesius() {
        return ctesius;
    }

    public void setCtesius(int ctesius) {
        this.ctesius = ctesius;
    }

    public int getScr409() {
        return scr409;
    }

    public void setScr409(int scr409) {
        this.scr409 = scr409;
    }

    public int getAst010() {
        return ast010;
    }

    public void setAst010(int ast010) {
        this.ast010 = ast010;
    }

    public int getNmv2d2018() {
        return nmv2d2018;
    }

    public void setNmv2d2018(int nmv2d2018) {
        this.nmv2d2018 = nmv2d2018;
    }

    /**
     * Because the field is transient, this is null on a row rebuilt from the intent extra, even if
     * the sending row had it set.
     */
    public LogBaseFMInfo getFmInfo() {
        return fmInfo;
    }

    public void setFmInfo(LogBaseFMInfo fmInfo) {
        this.fmInfo = fmInfo;
    }
}
