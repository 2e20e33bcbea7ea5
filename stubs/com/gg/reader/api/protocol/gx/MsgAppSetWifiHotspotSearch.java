// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetWifiHotspotSearch (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a hotspot search; MsgAppGetWifiHotspotSearch then fetches the results one packet at a time.
 */
public class MsgAppSetWifiHotspotSearch extends Message {

    public MsgAppSetWifiHotspotSearch() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x20;
        this.dataLen = 0;
    }
}
