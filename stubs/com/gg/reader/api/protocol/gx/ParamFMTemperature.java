// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.ParamFMTemperature (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.io.Serializable;

/** Asks an EPC inventory to read the temperature sensor of FM-type tags (reported in LogBaseFMInfo). */
public class ParamFMTemperature implements Serializable {
    private GetTemperature getTemperature;

    public ParamFMTemperature() {
    }

    public GetTemperature getGetTemperature() {
        return getTemperature;
    }

    public void setGetTemperature(GetTemperature getTemperature) {
        this.getTemperature = getTemperature;
    }

    /** The sensor command: a measuring mode and a delay code. */
    public static class GetTemperature implements Serializable {
        private int mode;
        private int delay;

        public GetTemperature(int mode, int delay) {
            this.mode = mode;
            this.delay = delay;
        }

        public int getMode() {
            return mode;
        }

        public int getDelay() {
            return delay;
        }
    }
}
