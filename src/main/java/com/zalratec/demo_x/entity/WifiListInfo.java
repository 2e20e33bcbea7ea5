/*
 * One hotspot found by the reader's Wi-Fi scan, with its 1-based number in the scan.
 */
package com.zalratec.demo_x.entity;

import com.gg.reader.api.entity.WifiHotspotInfo;

public class WifiListInfo {
    private int number;
    private WifiHotspotInfo info;

    public WifiListInfo(int number, WifiHotspotInfo info) {
        this.number = number;
        this.info = info;
    }

    public int getNumber() {
        return number;
    }

    public WifiHotspotInfo getInfo() {
        return info;
    }
}
