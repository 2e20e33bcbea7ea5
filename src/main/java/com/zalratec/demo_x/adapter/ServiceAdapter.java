/*
 * Lists Bluetooth GATT services in service_adapter_item rows, each showing a readable name and the
 * service UUID string. The name is looked up in UuidCollectors by the service UUID, and a UUID it
 * does not contain is labelled "Unknown Service".
 */
package com.zalratec.demo_x.adapter;

import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.util.UuidCollectors;

import java.util.List;
import java.util.UUID;

public class ServiceAdapter extends BaseQuickAdapter<BluetoothGattService, BaseViewHolder> {

    public ServiceAdapter(List<BluetoothGattService> data) {
        super(R.layout.service_adapter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BluetoothGattService bluetoothGattService) {
        UUID key = bluetoothGattService.getUuid();
        // containsKey is checked first so a missing entry gets the fixed label.
        if (UuidCollectors.containsKey(key)) {
            holder.setText(R.id.service_name, UuidCollectors.getUuid(key));
        } else {
            holder.setText(R.id.service_name, "Unknown Service");
        }
        holder.setText(R.id.service_uuid1, bluetoothGattService.getUuid().toString());
    }
}
