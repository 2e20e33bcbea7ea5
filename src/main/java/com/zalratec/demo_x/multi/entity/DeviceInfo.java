/*
 * Holds the details of one device as a mutable bean: an index, a link parameter, a serial number,
 * an antenna string, whether it is connected, and whether it is checked. Each constructor fills a
 * subset of these and leaves the rest at null or false; the setters fill in the remaining values.
 */
package com.zalratec.demo_x.multi.entity;

public class DeviceInfo
{
    private String index;
    private String linkParam;
    private String serialNo;
    private String ant;
    /**
     * Read through isConnect() and written through setConnect(), so the getter shares the field's
     * name.
     */
    private boolean isConnect;
    /**
     * No constructor sets this, so it starts false until setChecked is called.
     */
    private boolean checked;

    public DeviceInfo()
    {
    }

    /**
     * Leaves index and ant null.
     */
    public DeviceInfo(String linkParam, String serialNo, boolean isConnect)
    {
        this.linkParam = linkParam;
        this.serialNo = serialNo;
        this.isConnect = isConnect;
    }

    /**
     * Leaves ant null and checked false.
     */
    public DeviceInfo(String index, String linkParam, String serialNo, boolean isConnect)
    {
        this.index = index;
        this.linkParam = linkParam;
        this.serialNo = serialNo;
        this.isConnect = isConnect;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLinkParam()
    {
        return linkParam;
    }

    public void setLinkParam(String linkParam)
    {
        this.linkParam = linkParam;
    }

    public String getSerialNo()
    {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public boolean isConnect()
    {
        return isConnect;
    }

    public void setConnect(boolean connect)
    {
        isConnect = connect;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public String getAnt()
    {
        return ant;
    }

    public void setAnt(String ant)
    {
        this.ant = ant;
    }

    @Override
    public String toString()
    {
        // A null field prints as the text null inside the quotes.
        return "DeviceInfo{" +
                "index='" + index + '\'' +
                ", linkParam='" + linkParam + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", ant='" + ant + '\'' +
                ", isConnect=" + isConnect +
                ", checked=" + checked +
                '}';
    }
}
