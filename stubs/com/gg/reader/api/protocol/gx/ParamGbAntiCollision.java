// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamGbAntiCollision (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

public class ParamGbAntiCollision implements Serializable {
    private int cIN;
    private int cCN;

    public ParamGbAntiCollision() {
    }


    public int getCIN() {
        return cIN;
    }

    public void setCIN(int cIN) {
        this.cIN = cIN;
    }

    public int getCCN() {
        return cCN;
    }

    public void setCCN(int cCN) {
        this.cCN = cCN;
    }
}
