/*
 * Shows the hotspots of a Wi-Fi scan as numbered rows with SSID and joined status, and tracks one
 * chosen row. A tap stores the row's position and rebinds every row, so the new row turns gray and
 * the old one white again. Callers read the choice with getThisPosition and swap in a new scan
 * with notifyData.
 */
package com.zalratec.demo_x.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.WifiListInfo;

import java.util.List;

/**
 * Lists the hotspots of the reader's Wi-Fi scan and highlights the row the user last tapped.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    private List<WifiListInfo> mList;
    /**
     * Null means no row is chosen; it holds an index, so after notifyData the highlight stays on
     * the same index, not the same hotspot.
     */
    private Integer thisPosition = null;

    public WifiListAdapter(List<WifiListInfo> list) {
        mList = list;
    }

    public Integer getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(Integer thisPosition) {
        this.thisPosition = thisPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView ssid;
        TextView status;

        public ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.wifi_number);
            ssid = view.findViewById(R.id.wifi_ssid);
            status = view.findViewById(R.id.wifi_status);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // A tap while the row has no position stores NO_POSITION (-1), so no row matches and
            // the highlight clears.
            setThisPosition(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WifiListInfo item = mList.get(position);
        holder.number.setText(String.valueOf(item.getNumber()));
        holder.ssid.setText(item.getInfo().getSsid());
        // Status 0 is the hotspot the reader is joined to.
        holder.status.setText(item.getInfo().getStatus() == 0 ? R.string.wifi_connected : R.string.wifi_not_connected);
        // The null test must come first: comparing the Integer with an int unboxes it and would
        // throw on null.
        holder.itemView.setBackgroundColor(thisPosition != null && thisPosition == position ? Color.LTGRAY : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void notifyData(List<WifiListInfo> list) {
        // A null list is ignored and the old rows stay.
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }
}
