// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamEpcFilter (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Selects tags whose bank Area holds HexData (its first BitLength bits) from bit BitStart.
 */
public class ParamEpcFilter implements Serializable {
    private int area;
    private int bitStart;
    private int bitLength;
    private String hexData;

    public ParamEpcFilter() {
    }

    public ParamEpcFilter(int area, int bitStart, int bitLength, String hexData) {
        this.area = area;
        this.bitStart = bitStart;
        this.bitLength = bitLength;
        this.hexData = hexData;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getBitStart() {
        return bitStart;
    }

    public void setBitStart(int bitStart) {
        this.bitStart = bitStart;
    }

    public int getBitLength() {
        return bitLength;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public String getHexData() {
        return hexData;
    }

    public void setHexData(String hexData) {
        this.hexData = hexData;
    }
}
