/*
 * Fills one row of a Bluetooth device list for each BleDevice, showing its name, address, signal
 * strength, bond state and link state, all read when the row is bound.
 */
package com.zalratec.demo_x.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peripheral.ble.BleDevice;
import com.peripheral.ble.BluetoothPeripheral;
import com.zalratec.demo_x.R;

import java.util.List;

public class BlueDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    public BlueDeviceAdapter(List<BleDevice> data) {
        super(R.layout.device_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BleDevice device) {
        BluetoothPeripheral ble = device.getmPeripheral();

        holder.setText(R.id.deviceName, ble.getName());
        holder.setText(R.id.address, ble.getAddress());
        // With no scan result the row shows "0"; otherwise the RSSI is turned into a string, so a
        // reading of -60 shows as "-60".
        holder.setText(R.id.rssi, device.getScanResult() == null ? "0" : "" + device.getScanResult().getRssi());
        // Both states are shown by their enum constant names.
        holder.setText(R.id.pairState, ble.getBondState().name());
        holder.setText(R.id.linkState, ble.getState().name());
    }
}
