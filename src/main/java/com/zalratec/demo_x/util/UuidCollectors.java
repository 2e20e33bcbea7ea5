/*
 * Looks up the names of a few standard Bluetooth GATT services by their full UUID; the static
 * block widens each 16-bit id into a full UUID once, when the class loads, before any lookup.
 */
package com.zalratec.demo_x.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Names of the standard Bluetooth GATT services, by UUID.
 */
public class UuidCollectors {

    private static final Map<UUID, String> SERVICES = new HashMap<>();

    static {
        put(0x1800, "Generic Access");
        put(0x1801, "Generic Attribute");
        put(0x180A, "Device Information");
        put(0x180F, "Battery Service");
    }

    private static void put(int shortUuid, String name) {
        // %08x pads the id to eight hex digits: 0x180F becomes
        // 0000180f-0000-1000-8000-00805f9b34fb.
        SERVICES.put(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid)), name);
    }

    public static boolean containsKey(UUID uuid) {
        return SERVICES.containsKey(uuid);
    }

    /**
     * Gives the service name, or null for a UUID that is not in the table.
     */
    public static String getUuid(UUID uuid) {
        return SERVICES.get(uuid);
    }
}
