/*
 * Backs a list view of tick boxes over a list the caller owns. Each row shows one
 * FrequencyBandInfo entry and writes the user's tick straight back into that entry, so the caller
 * reads its choices from the same list after the user is done.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.FrequencyBandInfo;

import java.util.List;

/**
 * One tick box per channel, "index - name". Tapping a row ticks or unticks its channel in the
 * list itself, which is what the screen sends.
 */
public class FrequencyBandAdapter extends BaseAdapter {
    private List<FrequencyBandInfo> mList;
    private Context context;

    public FrequencyBandAdapter(List<FrequencyBandInfo> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it is stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to CheckBox, so the root of frequency_band_item must be
        // a CheckBox.
        CheckBox box = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.frequency_band_item, parent, false));
        FrequencyBandInfo info = mList.get(position);
        box.setText(info.getIndex() + " - " + info.getName());
        box.setChecked(info.isCheck());
        // The listener is set again on every bind, so a recycled box writes to the entry it now
        // shows. The box has already toggled when onClick runs, so isChecked gives the new state.
        box.setOnClickListener(v -> info.setCheck(box.isChecked()));
        return box;
    }
}
