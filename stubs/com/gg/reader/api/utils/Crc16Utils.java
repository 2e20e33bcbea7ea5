// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.Crc16Utils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

public class Crc16Utils {

    /** CRC-16/XMODEM: polynomial 0x1021, initial value 0, no reflection, no final xor. */
    public static short CRC_XModem(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }
}
