/*
 * Shows a list of log strings, one per row in the logos text view; the caller can replace the
 * whole list through notifyData.
 */
package com.zalratec.demo_x.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;

import java.util.List;

public class GPILogAdapter extends RecyclerView.Adapter<GPILogAdapter.ViewHolder> {
    /**
     * The adapter reads this list directly; notifyData swaps in a new one.
     */
    private List<String> mLogoList;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView logos;


        public ViewHolder(View view) {
            super(view);
            logos = view.findViewById(R.id.logos);


        }

    }

    public GPILogAdapter(List<String> mLogoList) {
        this.mLogoList = mLogoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so that RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_log, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String logStr = mLogoList.get(position);
        holder.logos.setText(logStr);

    }

    @Override
    public int getItemCount() {
        return mLogoList.size();
    }


    /**
     * A null list is ignored. Otherwise the reference is replaced and every row is rebound.
     */
    public void notifyData(List<String> list) {
        if (list != null) {
            mLogoList = list;
            notifyDataSetChanged();
        }
    }

}
