// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.Param6bReadUserdata (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Read Len bytes from byte Start of the user data.
 */
public class Param6bReadUserdata implements Serializable {
    private int start;
    private int len;

    public Param6bReadUserdata() {
    }

    public Param6bReadUserdata(int start, int len) {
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
