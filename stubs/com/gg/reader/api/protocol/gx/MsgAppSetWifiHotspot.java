// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetWifiHotspot (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Connects the reader to the hotspot with that name.
 */
public class MsgAppSetWifiHotspot extends Message {
    private String hotspotName;
    private int certificationType;
    private int encryptionAlgorithm;
    private String connectPassword;

    public MsgAppSetWifiHotspot() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x21;
        this.dataLen = 0;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(int encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getConnectPassword() {
        return connectPassword;
    }

    public void setConnectPassword(String connectPassword) {
        this.connectPassword = connectPassword;
    }
}
