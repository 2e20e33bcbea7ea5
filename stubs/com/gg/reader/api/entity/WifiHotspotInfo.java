// Stand-in for the vendor reader SDK class com.gg.reader.api.entity.WifiHotspotInfo (written from the app's calls; no vendor code).
package com.gg.reader.api.entity;

import java.io.Serializable;

/**
 * A hotspot found by the reader's Wi-Fi search: Status 0 = connected.
 */
public class WifiHotspotInfo implements Serializable {
    private String ssid;
    private int status = 1;
    private int networkId;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }
}
