/*
 * Static helpers that report whether location and Bluetooth are on, turn Bluetooth on through the
 * default adapter, and open the system location settings screen.
 */
package com.zalratec.demo_x.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 是指蓝牙工具类
 */
public class BluetoothUtils {

    /**
     * 判断位置是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            // Any mode other than LOCATION_MODE_OFF counts as enabled.
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                return false;
            } else {
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
            // A device without the LOCATION_MODE setting is treated as having location off.
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isBlueEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static boolean openBluetooth() {
        // enable() reports whether turning the adapter on was started, not that Bluetooth is
        // already on.
        return BluetoothAdapter.getDefaultAdapter().enable();
    }

    public static void startLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
