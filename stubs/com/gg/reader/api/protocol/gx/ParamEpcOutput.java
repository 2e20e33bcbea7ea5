// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamEpcOutput (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Part of the EPC the USB keyboard types.
 */
public class ParamEpcOutput implements Serializable {
    private int start;
    private int len;

    public ParamEpcOutput() {
    }

    public ParamEpcOutput(int start, int len) {
        this.start = start;
        this.len = len;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
