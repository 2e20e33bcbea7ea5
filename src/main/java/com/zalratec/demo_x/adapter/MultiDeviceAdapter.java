/*
 * Backs a ListView with one row per antenna, showing "Ant" plus the antenna number and how many
 * tags its map holds. Row views are reused through a holder stored in the view's tag.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratec.demo_x.MultiDeviceActivity;
import com.zalratec.demo_x.R;

import java.util.List;

public class MultiDeviceAdapter extends BaseAdapter {
    /**
     * Read by reference; the count and rows follow whatever the caller's list holds when the
     * ListView next asks.
     */
    private List<MultiDeviceActivity.AdapterData> tagInfoList;
    private Context context;

    public MultiDeviceAdapter(List<MultiDeviceActivity.AdapterData> list, Context context) {
        this.tagInfoList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tagInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not kept for an item that moves.
        return position;
    }

    /**
     * A new row is inflated only when convertView is null. A reused row already carries its
     * ViewHolder in its tag, which saves the two lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.multi_device_ant_item, parent, false);
            holder = new ViewHolder();
            holder.ant = convertView.findViewById(R.id.multi_device_item_ant);
            holder.tags = convertView.findViewById(R.id.multi_device_item_tags);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MultiDeviceActivity.AdapterData data = tagInfoList.get(position);
        // Antenna number 3 shows as "Ant3".
        holder.ant.setText("Ant" + data.getAntNo());
        // Shows the number of entries in the tag map, not the tags themselves.
        holder.tags.setText(data.getTagMap().size() + "");
        return convertView;
    }


    /**
     * Static so that it keeps no reference to the adapter; it caches the two text views of one
     * row.
     */
    private static class ViewHolder {
        TextView ant;
        TextView tags;
    }

}
