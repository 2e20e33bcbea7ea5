package com.zalratec.demo_x.util;

/**
 * Lengths, PC words and padding for the write tab; the same work ComputedPc and DataUtils do,
 * taking the typed hex text itself.
 */
public class PcUtils {

    /**
     * Length of the hex text in 16-bit words, a partial word rounding up, as
     * ComputedPc.getEPCLength counts it: 10 characters give 3 words.
     */
    public static int getValueLen(String hex) {
        return (hex.trim().length() + 3) / 4;
    }

    /**
     * Length of the hex text in bytes, a partial byte rounding up: 5 characters give 3 bytes.
     */
    public static int getTwoValueLen(String hex) {
        return (hex.trim().length() + 1) / 2;
    }

    /**
     * 6C PC word for an EPC of the given length in words.
     */
    public static String getPc(int words) {
        return ComputedPc.getPc(words);
    }

    /**
     * GB/GJB PC word for an EPC of the given length in words.
     */
    public static String getGbPc(int words) {
        return ComputedPc.getGbPc(words);
    }

    /**
     * Fills the value up to length with fixchar before it, as DataUtils.padRight does: "ABC" to 4
     * gives "0ABC".
     */
    public static String padLeft(String value, int length, char fixchar) {
        return DataUtils.padRight(value, length, fixchar);
    }
}
