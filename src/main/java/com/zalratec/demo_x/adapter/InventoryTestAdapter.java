/*
 * Shows inventory test log entries. Each message is colored by its type code, using colors looked
 * up through the Context passed in.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.InventoryTestActivity;
import com.zalratec.demo_x.R;

import java.util.List;

public class InventoryTestAdapter extends BaseQuickAdapter<InventoryTestActivity.LogItem, BaseViewHolder> {
    private final Context context;

    public InventoryTestAdapter(List<InventoryTestActivity.LogItem> data, Context context) {
        super(R.layout.inventory_test_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, InventoryTestActivity.LogItem item) {
        holder.setText(R.id.inventory_test_log, item.getMsg());

        // Type 0 is gray, 1 is DodgerBlue and 2 is IndianRed; any other type leaves the text color
        // the row view already has.
        switch (item.getType()) {
            case 0:
                holder.setTextColor(R.id.inventory_test_log, context.getResources().getColor(R.color.font_gray));
                break;
            case 2:
                holder.setTextColor(R.id.inventory_test_log, context.getResources().getColor(R.color.IndianRed));
                break;
            case 1:
                holder.setTextColor(R.id.inventory_test_log, context.getResources().getColor(R.color.DodgerBlue));
                break;

            default:

                break;
        }
    }


}
