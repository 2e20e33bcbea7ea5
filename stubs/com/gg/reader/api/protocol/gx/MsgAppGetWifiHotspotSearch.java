// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetWifiHotspotSearch (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.entity.WifiHotspotInfo;
import com.gg.reader.api.utils.BitBuffer;

import java.nio.charset.StandardCharsets;

/**
 * Request: the number of a search-result packet (from 0). Reply: that packet, or null content
 * when there are no more. A packet holds one hotspot: 8-bit network id, 8-bit status (0 =
 * connected), 8-bit name length, then the name's UTF-8 bytes.
 */
public class MsgAppGetWifiHotspotSearch extends Message {
    private int searchResultPacketNumber;
    private byte[] packetContent;

    public MsgAppGetWifiHotspotSearch() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x60;
        this.dataLen = 0;
    }

    public int getSearchResultPacketNumber() {
        return searchResultPacketNumber;
    }

    public void setSearchResultPacketNumber(int searchResultPacketNumber) {
        this.searchResultPacketNumber = searchResultPacketNumber;
    }

    public byte[] getPacketContent() {
        return packetContent;
    }

    public void setPacketContent(byte[] packetContent) {
        this.packetContent = packetContent;
    }

    /** Decodes one packet; throws when it is too short. */
    public WifiHotspotInfo getWifiFormatterParam(byte[] content) {
        BitBuffer buffer = BitBuffer.wrap(content);
        WifiHotspotInfo info = new WifiHotspotInfo();
        info.setNetworkId(buffer.getIntUnsigned(8));
        info.setStatus(buffer.getIntUnsigned(8));
        byte[] name = new byte[buffer.getIntUnsigned(8)];
        buffer.get(name);
        info.setSsid(new String(name, StandardCharsets.UTF_8));
        return info;
    }
}
