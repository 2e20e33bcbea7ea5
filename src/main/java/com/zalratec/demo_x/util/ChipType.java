/*
 * Turns a tag's TID hex string into a chip maker or chip model name using two fixed lookup tables
 * filled once at class load. The maker table is keyed by the first five characters of the TID and
 * the model table by the first eight. getType is the only entry point and returns a name, or null
 * when the TID is empty or unknown to both tables.
 */
package com.zalratec.demo_x.util;

import com.gg.reader.api.utils.StringUtils;

import java.util.HashMap;

public class ChipType {
    //部分tid转芯片提供商词典
    private static HashMap<String, String> dicTidToChip = new HashMap<String, String>() {{
        // Each maker appears under two keys that differ only in the third character, 0 or 8, so
        // both prefix forms give the same name, as E2001 and E2801 both give Impinj.
        put("E2001", "Impinj");
        put("E2801", "Impinj");
        put("E2002", "Texas");
        put("E2802", "Texas");
        put("E2003", "Alien");
        put("E2803", "Alien");
        put("E2004", "Intelleflex");
        put("E2804", "Intelleflex");
        put("E2005", "Atmel");
        put("E2805", "Atmel");
        put("E2006", "NXP");
        put("E2806", "NXP");
        put("E2007", "ST");
        put("E2807", "ST");
        put("E2008", "EP");
        put("E2808", "EP");
        put("E2009", "Motorola");
        put("E2809", "Motorola");
        put("E200A", "Sentech");
        put("E280A", "Sentech");
        put("E200B", "EM");
        put("E280B", "EM");
        put("E200C", "Renesas");
        put("E280C", "Renesas");
        put("E200D", "Mstar");
        put("E280D", "Mstar");
        put("E200E", "Tyco");
        put("E280E", "Tyco");
        put("E200F", "坤锐");
        put("E280F", "坤锐");
        put("E2024", "Rfmicron");
        put("E2824", "Rfmicron");
        put("E2081", "华大");
        put("E2881", "华大");
        put("E201C", "invengo");
        put("E281C", "invengo");
    }};
    //部分tid转芯片类型
    private static HashMap<String, String> dicTidToChipType = new HashMap<String, String>() {{
        // Several models share a name under different keys, for example E2006806, E2006906 and
        // E2006B06 all give NXP-G2iL; lookups are case-sensitive, so a lowercase TID matches
        // nothing here.
        put("E2001093", "Impinj-Monza3");
        put("E2801105", "Impinj-Monza4QT");
        put("E2801100", "Impinj-Monza4D");
        put("E280110C", "Impinj-Monza4E");
        put("E2801114", "Impinj-Monza4i");
        put("E2801130", "Impinj-Monza5");
        put("E2801160", "Impinj-MonzaR6");
        put("E2801170", "Impinj-MonzaR6-P");
        put("E2801171", "Impinj-MonzaR6-A");
        put("E2801172", "Impinj-MonzaR6-B");
        put("E2801173", "Impinj-MonzaS6-C");
        put("E2801140", "Impinj-MonzaX-2K");
        put("E2801150", "Impinj-MonzaX-8K");
        put("E2003411", "Alien-Higgs");
        put("E2003412", "Alien-Higgs2");
        put("E2003413", "Alien-Higgs3");
        put("E2003414", "Alien-Higgs4");
        put("E2003415", "Alien-");
        put("E2003416", "Alien-");
        put("E2006003", "NXP-G2XM");
        put("E2006004", "NXP-G2XL");
        put("E2006806", "NXP-G2iL");
        put("E2006906", "NXP-G2iL");
        put("E2006B06", "NXP-G2iL");
        put("E2006807", "NXP-G2iL+");
        put("E2006907", "NXP-G2iL+");
        put("E2006B07", "NXP-G2iL+");
        put("E200680A", "NXP-G2iM");
        put("E200680B", "NXP-G2iM+");
        put("E2806890", "NXP-UCODE 7");
        put("E2806811", "NXP-UCODE 7m");
        put("E2806D12", "NXP-UCODE 7xm-1k");
        put("E2806F12", "NXP-UCODE 7xm-2k");
        put("E2806D92", "NXP-UCODE 7xm+");
        put("E2C06C12", "NXP-UCODE DNA");
        put("E2806894", "NXP-UCODE 8");
        put("E2806994", "NXP-UC0DE 8m");
        put("E2806995", "NXP-UC0DE U9");
        put("E200680D", "NXP-UCODE SL3S4011");
        put("E200688D", "NXP-UCODE SL3S4021");
        put("E200F352", "坤锐-Qstar-35");
        put("E200F301", "坤锐-Qstar-5U");
        put("E200F451", "坤锐-Qstar-5X");
        put("E200F3A5", "坤锐-Qstar-5R");
        put("E200FC51", "坤锐-Qstar-6S");
        put("E282403B", "Rfmicron-Magnus-S3");
        put("E282402D", "Rfmicron-Magnus-S2");
        put("E282403A", "Rfmicron-Magnus-S1");
        put("E200B080", "EM-4124");
        put("E280B0A1", "EM-4423");
        put("E200B0C0", "EM-4126");
        put("E200B001", "EM-4324");
        put("E200B002", "EM-");
        put("E2881000", "华大");
    }};

    /**
     * 判断TID获取芯片和类型
     */
    public static String getType(String tid) {
        // Checked first so that null or empty input returns null before any substring call.
        if (StringUtils.isNullOfEmpty(tid))
            return null;
        String tidShort;
        // Needs at least five characters; a non-empty TID shorter than that throws
        // StringIndexOutOfBoundsException here.
        tidShort = tid.substring(0, 5);
        // The model table is checked first, so a TID like "E2801160..." returns "Impinj-MonzaR6"
        // and the maker name is only returned when no model matches.
        if (tid.length() >= 8 && dicTidToChipType.containsKey(tid.substring(0, 8))) {
            return dicTidToChipType.get(tid.substring(0, 8));
        }
        // Example: E2001099AB has no eight-character entry, so its prefix E2001 returns Impinj.
        if (dicTidToChip.containsKey(tidShort)) {
            return dicTidToChip.get(tidShort);
        } else {
            // Reached only when the five-character prefix is unknown; a TID of five to seven
            // characters throws here, since eight are taken.
            tidShort = tid.substring(0, 8);
            if (dicTidToChipType.containsKey(tidShort)) {
                return dicTidToChipType.get(tidShort);
            }
        }
        // For instance E2FFFFFF matches neither table and ends here.
        return null;
    }
}
