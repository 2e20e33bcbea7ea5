// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamGbBaseSpeed (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class ParamGbBaseSpeed implements Serializable {
    private int tc;
    private int lS;
    private int rLF;
    private int rLC;

    public ParamGbBaseSpeed() {
    }


    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public int getLS() {
        return lS;
    }

    public void setLS(int lS) {
        this.lS = lS;
    }

    public int getRLF() {
        return rLF;
    }

    public void setRLF(int rLF) {
        this.rLF = rLF;
    }

    public int getRLC() {
        return rLC;
    }

    public void setRLC(int rLC) {
        this.rLC = rLC;
    }
}
