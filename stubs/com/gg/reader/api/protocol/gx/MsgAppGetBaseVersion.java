// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

public class MsgAppGetBaseVersion extends Message {
    private String baseVersions;

    public MsgAppGetBaseVersion() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x04;
        this.dataLen = 0;
    }

    public String getBaseVersions() {
        return baseVersions;
    }

    public void setBaseVersions(String baseVersions) {
        this.baseVersions = baseVersions;
    }
}
