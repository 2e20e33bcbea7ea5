// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.HybridGbParam (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class HybridGbParam implements Serializable {
    private ParamEpcReadTid readTid;
    private ParamGbReadUserdata readUserdata;
    private String hexPassword;

    public HybridGbParam() {
    }


    public ParamEpcReadTid getReadTid() {
        return readTid;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public ParamGbReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(ParamGbReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }

    public String getHexPassword() {
        return hexPassword;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
