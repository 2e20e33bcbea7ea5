// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.BitBuffer (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A big-endian bit buffer with one position, counted in bits, for reading and writing. A dynamic
 * buffer grows as it is written; {@link #asByteArray()} gives the bytes up to the furthest bit
 * written (or wrapped).
 */
public class BitBuffer {
    private byte[] data;
    private int position;
    private int limit;

    private BitBuffer(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public static BitBuffer wrap(byte[] data) {
        return new BitBuffer(data, data.length * 8);
    }

    public static BitBuffer allocateDynamic() {
        return new BitBuffer(new byte[16], 0);
    }

    public BitBuffer position(int bitPosition) {
        if (bitPosition < 0) {
            throw new IllegalArgumentException("position " + bitPosition);
        }
        position = bitPosition;
        return this;
    }

    public int getIntUnsigned(int bits) {
        if (bits < 0 || bits > 32 || position + bits > limit) {
            throw new IndexOutOfBoundsException("read of " + bits + " bits at " + position + " of " + limit);
        }
        long value = 0;
        for (int i = 0; i < bits; i++, position++) {
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return (int) value;
    }

    public void get(byte[] dst) {
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (byte) getIntUnsigned(8);
        }
    }

    public void putInt(int value, int bits) {
        if (bits < 0 || bits > 32) {
            throw new IllegalArgumentException("bits " + bits);
        }
        int end = position + bits;
        if ((end + 7) >> 3 > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, (end + 7) >> 3));
        }
        for (int i = bits - 1; i >= 0; i--, position++) {
            int mask = 1 << (7 - (position & 7));
            if (((value >>> i) & 1) != 0) {
                data[position >> 3] |= mask;
            } else {
                data[position >> 3] &= ~mask;
            }
        }
        limit = Math.max(limit, end);
    }

    /** Writes all 32 bits of the value. */
    public void put(int value) {
        putInt(value, 32);
    }

    /** Writes the UTF-8 bytes of the text. */
    public void put(String text) {
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            putInt(b & 0xFF, 8);
        }
    }

    public byte[] asByteArray() {
        return Arrays.copyOf(data, (limit + 7) >> 3);
    }
}
