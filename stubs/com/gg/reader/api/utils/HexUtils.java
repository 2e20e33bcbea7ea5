// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.HexUtils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Hex text to bytes. White space is skipped and an odd number of digits gets a leading 0;
     * any other character throws IllegalArgumentException.
     */
    public static byte[] hexString2Bytes(String hex) {
        String clean = hex.replaceAll("\\s", "");
        if ((clean.length() & 1) == 1) {
            clean = "0" + clean;
        }
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(clean.charAt(2 * i), 16);
            int lo = Character.digit(clean.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Upper-case hex, no separators. */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return sb.toString();
    }

    /** The 16 bits as 4 upper-case hex digits. */
    public static String short2Hex(short value) {
        return bytes2HexString(new byte[]{(byte) (value >> 8), (byte) value});
    }
}
