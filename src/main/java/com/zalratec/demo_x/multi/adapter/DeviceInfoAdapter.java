/*
 * Binds each device entry to a list row. The index check box shows the index as its label and the
 * entry's checked flag. Two text views show the link parameter and serial number. The state view's
 * text and background colour both follow the connection flag.
 */
package com.zalratec.demo_x.multi.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.entity.DeviceInfo;

import java.util.List;

public class DeviceInfoAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    private Context context;
    public DeviceInfoAdapter(List<DeviceInfo> data, Context context) {
        super(R.layout.fragment_multi_device_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.multi_device_item_index, item.getIndex());
        // The index view is a CheckBox, so its checked state is set on every bind; otherwise a
        // recycled row would keep the previous entry's tick.
        CheckBox view = helper.getView(R.id.multi_device_item_index);
        view.setChecked(item.isChecked());
        helper.setText(R.id.multi_device_item_linkParam, item.getLinkParam());
        helper.setText(R.id.multi_device_item_serialNo, item.getSerialNo());
        helper.setText(R.id.multi_device_item_state, item.isConnect() ? context.getString(R.string.blue_connected_btn) : context.getString(R.string.blue_connect_btn));
        helper.setBackgroundColor(R.id.multi_device_item_state, ContextCompat.getColor(context, item.isConnect() ? R.color.DodgerBlue : R.color.gray));
    }
}
