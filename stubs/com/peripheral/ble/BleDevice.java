// Stand-in for the BLE library's BleDevice (com.peripheral.ble.BleDevice): a scanned device, holding
// its peripheral and the scan result it was found with (null when none).
package com.peripheral.ble;

import android.bluetooth.le.ScanResult;

public class BleDevice {

    private final BluetoothPeripheral mPeripheral;
    private final ScanResult scanResult;

    public BleDevice(BluetoothPeripheral peripheral, ScanResult scanResult) {
        this.mPeripheral = peripheral;
        this.scanResult = scanResult;
    }

    public BluetoothPeripheral getmPeripheral() {
        return mPeripheral;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
