/*
 * Binds a list of SouthernNetworkTestActivity.TagData items to southern_network_test_item rows
 * through BaseQuickAdapter, which calls convert once for each item it shows.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.SouthernNetworkTestActivity;

import java.util.List;

public class SouthernNetworkTestAdapter extends BaseQuickAdapter<SouthernNetworkTestActivity.TagData, BaseViewHolder> {

    private final Context context;

    public SouthernNetworkTestAdapter(List<SouthernNetworkTestActivity.TagData> data, Context context) {
        super(R.layout.southern_network_test_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SouthernNetworkTestActivity.TagData tagData) {
        // Each row shows the tag's EPC, TID and user data exactly as its getters return them, with
        // no formatting or null handling here.
        holder.setText(R.id.southern_network_test_item_epc, tagData.getEpc());
        holder.setText(R.id.southern_network_test_item_tid, tagData.getTid());
        holder.setText(R.id.southern_network_test_item_userdata, tagData.getUserdata());
    }
}
