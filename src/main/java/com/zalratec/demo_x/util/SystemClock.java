/*
 * Monotonic clock in milliseconds for measuring how long an operation took; only differences
 * between two readings mean anything.
 */
package com.zalratec.demo_x.util;

public class SystemClock {

    public static long now() {
        return System.nanoTime() / 1000000L;
    }
}
