// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamEpcReadUserdata (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Read Len words from word Start of the bank.
 */
public class ParamEpcReadUserdata implements Serializable {
    private int start;
    private int len;

    public ParamEpcReadUserdata() {
    }

    public ParamEpcReadUserdata(int start, int len) {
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
