/*
 * Shows packet-loss test log rows with an index, a message and a cost time; the message is colored
 * by the entry's type code.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.PacketLossTestActivity;
import com.zalratec.demo_x.R;

import java.util.List;

public class PacketLossTestAdapter extends BaseQuickAdapter<PacketLossTestActivity.LogItem, BaseViewHolder> {
    private final Context context;

    public PacketLossTestAdapter(List<PacketLossTestActivity.LogItem> data, Context context) {
        super(R.layout.packe_loss_test_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PacketLossTestActivity.LogItem item) {
        // Appending "" turns the numbers into text, so the index and cost are shown as plain
        // digits.
        holder.setText(R.id.packet_loss_test_item_index, item.getIndex() + "");
        holder.setText(R.id.packet_loss_test_item_msg, item.getMsg());
        holder.setText(R.id.packet_loss_test_item_cost, item.getCostTime() + "");

        // Type -1 is IndianRed and 0 is DodgerBlue; any other type leaves the message color the
        // row view already has.
        switch (item.getType()) {
            case -1:
                holder.setTextColor(R.id.packet_loss_test_item_msg, context.getResources().getColor(R.color.IndianRed));
                break;

            case 0:
                holder.setTextColor(R.id.packet_loss_test_item_msg, context.getResources().getColor(R.color.DodgerBlue));
                break;
        }
    }
}
