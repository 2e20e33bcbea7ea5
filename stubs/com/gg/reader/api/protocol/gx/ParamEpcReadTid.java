// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamEpcReadTid (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Read the TID: mode 0 = Len words, 1 = as many words as the tag has.
 */
public class ParamEpcReadTid implements Serializable {
    private int mode;
    private int len;

    public ParamEpcReadTid() {
    }

    public ParamEpcReadTid(int mode, int len) {
        this.mode = mode;
        this.len = len;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
