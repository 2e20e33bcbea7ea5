// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamFastId (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class ParamFastId implements Serializable {
    private int fastId;
    private int tagFocus;

    public ParamFastId() {
    }

    public ParamFastId(int fastId, int tagFocus) {
        this.fastId = fastId;
        this.tagFocus = tagFocus;
    }

    public int getFastId() {
        return fastId;
    }

    public void setFastId(int fastId) {
        this.fastId = fastId;
    }

    public int getTagFocus() {
        return tagFocus;
    }

    public void setTagFocus(int tagFocus) {
        this.tagFocus = tagFocus;
    }
}
