// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ActionParamFail (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * GPO levels to set (0 low, 1 high; -1 = left alone) for KeepTime ms.
 */
public class ActionParamFail implements Serializable {
    private int gpo1 = -1;
    private int gpo2 = -1;
    private int gpo3 = -1;
    private int gpo4 = -1;
    private int keepTime;

    public ActionParamFail() {
    }


    public int getGpo1() {
        return gpo1;
    }

    public void setGpo1(int gpo1) {
        this.gpo1 = gpo1;
    }

    public int getGpo2() {
        return gpo2;
    }

    public void setGpo2(int gpo2) {
        this.gpo2 = gpo2;
    }

    public int getGpo3() {
        return gpo3;
    }

    public void setGpo3(int gpo3) {
        this.gpo3 = gpo3;
    }

    public int getGpo4() {
        return gpo4;
    }

    public void setGpo4(int gpo4) {
        this.gpo4 = gpo4;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }
}
