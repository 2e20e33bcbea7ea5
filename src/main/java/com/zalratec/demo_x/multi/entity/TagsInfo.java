package com.zalratec.demo_x.multi.entity;

import java.util.Date;
import java.util.HashMap;

/**
 * One merged tag row of the multi-reader read screen: the reader that first saw it, its data,
 * its read counts and the reads per antenna (antenna number to count, as text).
 */
public class TagsInfo
{
    private String index;
    private String linkParam;
    private String type;
    private String epc;
    private String tid;
    private String userdata;
    private String reserved;
    private int rssi;
    private int totalCount;
    private Date readTime;
    private final HashMap<Integer, String> antMap = new HashMap<>();

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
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

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Date getReadTime() {
        return readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    /**
     * Never null; callers put counts into it directly.
     */
    public HashMap<Integer, String> getAntMap() {
        return antMap;
    }

    /**
     * The read count on antenna 1, or null when that antenna has not seen the tag.
     */
    public String getAnt1() {
        return antMap.get(1);
    }
}
