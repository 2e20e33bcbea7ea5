// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.Hybrid6bParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class Hybrid6bParam implements Serializable {
    private int area;
    private Param6bReadUserdata readUserdata;

    public Hybrid6bParam() {
    }


    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public Param6bReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(Param6bReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }
}
