/*
 * Shows frequency points as check boxes. Each box takes its label and checked state from a
 * PointInfo, and every toggle is written back to that item, so the item keeps the selection after
 * the row is rebound or scrolled away.
 */
package com.zalratec.demo_x.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.demo_x.FrequencyActivity;
import com.zalratec.demo_x.R;

import java.util.List;

/**
 * 频率适配器
 */
public class FrequencyAdapter extends BaseQuickAdapter<FrequencyActivity.PointInfo, BaseViewHolder> {
    public FrequencyAdapter(List<FrequencyActivity.PointInfo> data) {
        super(R.layout.frequency_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FrequencyActivity.PointInfo item) {
        //设定视图展示数据
        holder.setText(R.id.freq_point, item.getText());

        ((CheckBox) holder.getView(R.id.freq_point)).setChecked(item.isChecked());

        ((CheckBox) holder.getView(R.id.freq_point)).setOnCheckedChangeListener((compoundButton, b) -> item.setChecked(b));
    }

    /**
     * Gives each position its own view type, so a row's view is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
