/*
 * Binds tag read results to list rows, showing index, link parameter, EPC, RSSI and the first
 * antenna value on every row. The TID, user-data and reserved rows appear only when their show
 * flag is on. Each flag is read during convert, so a change reaches rows only when they are next
 * bound, such as after the caller notifies the adapter. A nested item callback treats tags with
 * the same EPC as the same item and compares their contents with equals.
 */
package com.zalratec.demo_x.multi.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.entity.TagsInfo;

import java.util.List;

public class ReadTagAdapter extends BaseQuickAdapter<TagsInfo, BaseViewHolder> {

    private Context context;

    /**
     * All three flags start false, so the optional TID, user-data and reserved views stay hidden
     * until a setter turns them on.
     */
    private boolean showTid, showUser, showReserved;

    public ReadTagAdapter(List<TagsInfo> data, Context context) {
        super(R.layout.fragment_multi_read_item, data);
        this.context = context;
    }


    public boolean isShowTid() {
        return this.showTid;
    }


    public void setShowTid(boolean showTid) {
        this.showTid = showTid;
    }

    public boolean isShowUser() {
        return this.showUser;
    }


    public void setShowUser(boolean showUser) {
        this.showUser = showUser;
    }

    public boolean isShowReserved() {
        return this.showReserved;
    }


    public void setShowReserved(boolean showReserved) {
        this.showReserved = showReserved;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsInfo item) {
        helper.setText(R.id.multi_read_item_index, item.getIndex());
        helper.setText(R.id.multi_read_item_linkParam, item.getLinkParam());
        helper.setText(R.id.multi_read_item_epc, item.getEpc());
        // Both branches set visibility because a recycled row may come from an item bound under
        // the other flag value; the text is written only when the view is shown.
        if (showTid) {
            helper.getView(R.id.multi_read_item_tid).setVisibility(View.VISIBLE);
            helper.setText(R.id.multi_read_item_tid, item.getTid());
        } else {
            helper.getView(R.id.multi_read_item_tid).setVisibility(View.GONE);
        }
        if (showUser) {
            helper.getView(R.id.multi_read_item_userdata).setVisibility(View.VISIBLE);
            helper.setText(R.id.multi_read_item_userdata, item.getUserdata());
        } else {
            helper.getView(R.id.multi_read_item_userdata).setVisibility(View.GONE);
        }

        if (showReserved) {
            helper.getView(R.id.multi_read_item_reserved).setVisibility(View.VISIBLE);
            helper.setText(R.id.multi_read_item_reserved, item.getReserved());
        } else {
            helper.getView(R.id.multi_read_item_reserved).setVisibility(View.GONE);
        }

        // The RSSI is turned into a String so setText shows the number as text rather than taking
        // an int as a string resource id.
        helper.setText(R.id.multi_read_item_rssi, String.valueOf(item.getRssi()));
        helper.setText(R.id.multi_read_item_ant1, item.getAnt1());
    }

    private static class DiffCallback extends DiffUtil.ItemCallback<TagsInfo> {

        @Override
        public boolean areItemsTheSame(@NonNull TagsInfo oldItem, @NonNull TagsInfo newItem) {
            // Two reads with the same EPC count as the same tag; the old item's EPC must be
            // non-null for equals to be called.
            return oldItem.getEpc().equals(newItem.getEpc());
        }

        @Override
        public boolean areContentsTheSame(@NonNull TagsInfo oldItem, @NonNull TagsInfo newItem) {
            return oldItem.equals(newItem);
        }
    }

}
