// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.HybridGJbParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class HybridGJbParam implements Serializable {
    private ParamEpcReadTid readTid;
    private ParamEpcReadUserdata readUserdata;
    private String hexPassword;

    public HybridGJbParam() {
    }


    public ParamEpcReadTid getReadTid() {
        return readTid;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public ParamEpcReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(ParamEpcReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }

    public String getHexPassword() {
        return hexPassword;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
