/*
 * Shows one cabinet row per CabinetData, with its index, data, final antenna, count and RSSI. The
 * antenna cell is highlighted in red when the item reports an error.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.MultiDeviceActivity2;
import com.zalratec.demo_x.R;

import java.util.List;

/**
 * The Context is kept but not used by the binding shown.
 */
public class MultiDeviceAdapter2 extends BaseQuickAdapter<MultiDeviceActivity2.CabinetData, BaseViewHolder> {
    private Context context;

    public MultiDeviceAdapter2(List<MultiDeviceActivity2.CabinetData> data, Context context) {
        super(R.layout.multi_device_ant_item2, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiDeviceActivity2.CabinetData item) {
        holder.setText(R.id.ant_item2_index, item.getIndex() + "");
        holder.setText(R.id.ant_item2_epc, item.getData());
        holder.setText(R.id.ant_item2_ant, item.getFinalAnt() + "");
        holder.setText(R.id.ant_item2_count, item.getFinalCount() + "");
        holder.setText(R.id.ant_item2_rssi, item.getFinalRssi() + "");

        // Both branches set the background, so a reused row that showed an error turns white again
        // for an item without one.
        if (item.isError()) {
            holder.setBackgroundColor(R.id.ant_item2_ant, Color.rgb(201, 79, 79));
        } else {
            holder.setBackgroundColor(R.id.ant_item2_ant, Color.WHITE);
        }

    }
}
