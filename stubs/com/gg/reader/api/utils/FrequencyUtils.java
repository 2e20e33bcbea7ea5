// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.FrequencyUtils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Frequency points (MHz, three decimals) of each region index the reader takes; list index i is
 * frequency cursor i. The tables are the ones the app's frequency-band screen lists.
 */
public class FrequencyUtils {
    // Per region: runs of {first MHz, step MHz, count}.
    private static final double[][][] REGIONS = {
            {{920.625, 0.25, 16}},                          // 0: 920.625-924.375
            {{840.625, 0.25, 16}},                          // 1: 840.625-844.375
            {{840.625, 0.25, 16}, {920.625, 0.25, 16}},     // 2: both of the above
            {{902.75, 0.5, 50}},                            // 3: 902.75-927.25
            {{865.7, 0.6, 5}},                              // 4: 865.7-868.1
            {{916.8, 1.2, 4}},                              // 5: 916.8-920.4
            {{922.25, 0.5, 12}},                            // 6: 922.25-927.75
            {{923.125, 0.25, 9}},                           // 7: 923.125-925.125
            {{866.6, 0.2, 5}},                              // 8: 866.6-867.4
            {{802.75, 1.0, 197}},                           // 9: 802.75-998.75
            {{916.8, 1.2, 4}, {920.8, 0, 1}},               // 10: 916.8-920.4 and 920.8
    };

    /** The points of a region, or an empty list for an unknown index. */
    public static List<String> indexGetFre(int rangeIndex) {
        List<String> list = new ArrayList<>();
        if (rangeIndex < 0 || rangeIndex >= REGIONS.length) {
            return list;
        }
        for (double[] run : REGIONS[rangeIndex]) {
            for (int i = 0; i < run[2]; i++) {
                list.add(String.format(Locale.US, "%.3f", run[0] + i * run[1]));
            }
        }
        return list;
    }
}
