// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetTcpMode (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: TcpMode 0 = the reader is a server, 1 = it dials out to ClientIp:ClientPort.
 */
public class MsgAppGetTcpMode extends Message {
    private int tcpMode;
    private int serverPort;
    private String clientIp;
    private int clientPort;

    public MsgAppGetTcpMode() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x11;
        this.dataLen = 0;
    }

    public int getTcpMode() {
        return tcpMode;
    }

    public void setTcpMode(int tcpMode) {
        this.tcpMode = tcpMode;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public int getClientPort() {
        return clientPort;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }
}
