// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamGbReadUserdata (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Read Len words from word Start of the user child area (0x30 + n).
 */
public class ParamGbReadUserdata implements Serializable {
    private int childArea = 0x30;
    private int start;
    private int len;

    public ParamGbReadUserdata() {
    }

    public ParamGbReadUserdata(int childArea, int start, int len) {
        this.childArea = childArea;
        this.start = start;
        this.len = len;
    }

    public int getChildArea() {
        return childArea;
    }

    public void setChildArea(int childArea) {
        this.childArea = childArea;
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
