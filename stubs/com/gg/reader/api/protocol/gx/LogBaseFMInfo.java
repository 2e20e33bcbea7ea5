// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.LogBaseFMInfo (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/**
 * Temperature sensor value of a tag: raw 10-bit two's complement, in quarters of a degree Celsius.
 */
public class LogBaseFMInfo implements Serializable {
    private int temperature;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
