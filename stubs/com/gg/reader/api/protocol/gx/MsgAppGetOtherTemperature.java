// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppGetOtherTemperature (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Reply: temperatures in hundredths of a degree Celsius.
 */
public class MsgAppGetOtherTemperature extends Message {
    private int motherboardTemperature;
    private int batteryTemperature;

    public MsgAppGetOtherTemperature() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x27;
        this.dataLen = 0;
    }

    public int getMotherboardTemperature() {
        return motherboardTemperature;
    }

    public void setMotherboardTemperature(int motherboardTemperature) {
        this.motherboardTemperature = motherboardTemperature;
    }

    public int getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(int batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }
}
