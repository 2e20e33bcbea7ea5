// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseLogOnOff (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Operation type 0 reads the three report switches into this message, 1 writes them.
 */
public class MsgBaseLogOnOff extends Message {
    private int operationType;
    private int antennaSwitching;
    private int antennaStatus;
    private int moduleTemperature;

    public MsgBaseLogOnOff() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x18;
        this.dataLen = 0;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getAntennaSwitching() {
        return antennaSwitching;
    }

    public void setAntennaSwitching(int antennaSwitching) {
        this.antennaSwitching = antennaSwitching;
    }

    public int getAntennaStatus() {
        return antennaStatus;
    }

    public void setAntennaStatus(int antennaStatus) {
        this.antennaStatus = antennaStatus;
    }

    public int getModuleTemperature() {
        return moduleTemperature;
    }

    public void setModuleTemperature(int moduleTemperature) {
        this.moduleTemperature = moduleTemperature;
    }
}
