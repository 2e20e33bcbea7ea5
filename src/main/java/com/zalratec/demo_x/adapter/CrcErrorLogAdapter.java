/*
 * Shows a list of CRC error messages, one string per row, placed in the row's crc_msg text view.
 */
package com.zalratec.demo_x.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.R;

import java.util.List;

public class CrcErrorLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CrcErrorLogAdapter(List<String> data) {
        super(R.layout.crc_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        holder.setText(R.id.crc_msg, str);
    }
}
