/*
 * Shows tag read results in a RecyclerView whose rows hold index, link parameter, EPC, TID, RSSI,
 * user data, reserved data and sixteen antenna columns. The adapter keeps the list passed to its
 * constructor and changes it in place, so the caller's list and the displayed data are one object.
 * updateDataAsync snapshots the current and new lists and computes their difference on a single
 * background thread. Then, on the main thread, it replaces the list's contents and dispatches the
 * changes. Three flags, read at bind time, decide whether the optional fields are visible.
 */
package com.zalratec.demo_x.multi.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.entity.TagsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadTagAdapter2 extends RecyclerView.Adapter<ReadTagAdapter2.ViewHolder> {

    /**
     * Shared with the caller and used as the lock in updateDataAsync. It is never reassigned, so
     * the lock object stays the same. This adapter changes its contents only in the posted
     * main-thread task, where RecyclerView also reads them.
     */
    private List<TagsInfo> mTagList;

    /**
     * With one thread, diffs run one after another in submission order, and their posts reach the
     * main looper in that order, so updates apply in the order they were requested.
     */
    ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Bound to the main looper so list changes and adapter notifications happen on the UI thread,
     * as RecyclerView requires.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public ReadTagAdapter2(List<TagsInfo> mTagList) {
        this.mTagList = mTagList;
    }

    /**
     * 有效设置adapter的刷新方式
     */
    public void updateDataAsync(List<TagsInfo> newTagList) {
        // The lock is held only while the snapshot is taken and the task queued; the diff itself
        // runs later, outside it, on copies that nothing else changes.
        synchronized (this.mTagList){
        Log.e("updateDataAsync", this.mTagList.size() + "===>" + newTagList.size());
        // Copies let the background thread compare fixed data that later calls or edits to either
        // list cannot change.
        List<TagsInfo> oldList = new ArrayList<>(this.mTagList);
        List<TagsInfo> newList = new ArrayList<>(newTagList);
        executor.execute(() -> {
            // Calculate differences
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SmartDiffCallback(oldList, newList));
            // Update UI in the Main thread
            handler.post(() -> {
                // The list is cleared and refilled before dispatchUpdatesTo, so the adapter's data
                // matches the diff result when RecyclerView applies it. If the list changed since
                // the snapshot (an earlier update, or a clear on the main thread), the diff no
                // longer fits and every row is rebound instead.
                boolean unchanged = this.mTagList.equals(oldList);
                this.mTagList.clear();
                this.mTagList.addAll(newList);
                if (unchanged) {
                    diffResult.dispatchUpdatesTo(this);
                } else {
                    notifyDataSetChanged();
                }
            });

        });
        }

    }


    /**
     * All false at start. The setters only change the field, so bound rows show or hide these
     * views only after the caller triggers a rebind with a notify method.
     */
    private boolean showTid, showUser, showReserved;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, while RecyclerView itself adds the view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_multi_read_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagsInfo tagsInfo = mTagList.get(position);
        // A null entry binds nothing, so the holder keeps whatever it showed before.
        if (tagsInfo != null) {

            holder.multi_read_item_index.setText(tagsInfo.getIndex());

            holder.multi_read_item_linkParam.setText(tagsInfo.getLinkParam());

            holder.multi_read_item_epc.setText(tagsInfo.getEpc());

            // Visibility is set on every bind because a holder last bound under the other flag
            // value would keep its old visibility. The text is written whether or not the view is
            // shown.
            holder.multi_read_item_tid.setVisibility(showTid ? View.VISIBLE : View.GONE);
            holder.multi_read_item_tid.setText(tagsInfo.getTid());

            // String.valueOf makes the value display as its digits instead of an int being taken
            // by setText as a string resource id.
            holder.multi_read_item_rssi.setText(String.valueOf(tagsInfo.getRssi()));

            holder.multi_read_item_userdata.setVisibility(showUser ? View.VISIBLE : View.GONE);
            holder.multi_read_item_userdata.setText(tagsInfo.getUserdata());

            holder.multi_read_item_reserved.setVisibility(showReserved ? View.VISIBLE : View.GONE);
            holder.multi_read_item_reserved.setText(tagsInfo.getReserved());


            // Per-antenna values for antennas 1 to 16; empty when the antenna has none
            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            // Each antenna number from 1 to 16 has its own TextView, and a missing key writes an
            // empty string so a reused holder never keeps another read's value. Example: a map
            // holding only keys 1 and 4 fills ant1 and ant4 and blanks the other fourteen.
            if (antMap.containsKey(1)) {
                holder.multi_read_item_ant1.setText(antMap.get(1));
            } else {
                holder.multi_read_item_ant1.setText("");
            }
            if (antMap.containsKey(2)) {
                holder.multi_read_item_ant2.setText(antMap.get(2));
            } else {
                holder.multi_read_item_ant2.setText("");
            }

            if (antMap.containsKey(3)) {
                holder.multi_read_item_ant3.setText(antMap.get(3));
            } else {
                holder.multi_read_item_ant3.setText("");
            }

            if (antMap.containsKey(4)) {
                holder.multi_read_item_ant4.setText(antMap.get(4));
            } else {
                holder.multi_read_item_ant4.setText("");
            }

            if (antMap.containsKey(5)) {
                holder.multi_read_item_ant5.setText(antMap.get(5));
            } else {
                holder.multi_read_item_ant5.setText("");
            }
            if (antMap.containsKey(6)) {
                holder.multi_read_item_ant6.setText(antMap.get(6));
            } else {
                holder.multi_read_item_ant6.setText("");
            }
            if (antMap.containsKey(7)) {
                holder.multi_read_item_ant7.setText(antMap.get(7));
            } else {
                holder.multi_read_item_ant7.setText("");
            }

            if (antMap.containsKey(8)) {
                holder.multi_read_item_ant8.setText(antMap.get(8));
            } else {
                holder.multi_read_item_ant8.setText("");
            }
            if (antMap.containsKey(9)) {
                holder.multi_read_item_ant9.setText(antMap.get(9));
            } else {
                holder.multi_read_item_ant9.setText("");
            }
            if (antMap.containsKey(10)) {
                holder.multi_read_item_ant10.setText(antMap.get(10));
            } else {
                holder.multi_read_item_ant10.setText("");
            }

            if (antMap.containsKey(11)) {
                holder.multi_read_item_ant11.setText(antMap.get(11));
            } else {
                holder.multi_read_item_ant11.setText("");
            }
            if (antMap.containsKey(12)) {
                holder.multi_read_item_ant12.setText(antMap.get(12));
            } else {
                holder.multi_read_item_ant12.setText("");
            }
            if (antMap.containsKey(13)) {
                holder.multi_read_item_ant13.setText(antMap.get(13));
            } else {
                holder.multi_read_item_ant13.setText("");
            }

            if (antMap.containsKey(14)) {
                holder.multi_read_item_ant14.setText(antMap.get(14));
            } else {
                holder.multi_read_item_ant14.setText("");
            }
            if (antMap.containsKey(15)) {
                holder.multi_read_item_ant15.setText(antMap.get(15));
            } else {
                holder.multi_read_item_ant15.setText("");
            }
            if (antMap.containsKey(16)) {
                holder.multi_read_item_ant16.setText(antMap.get(16));
            } else {
                holder.multi_read_item_ant16.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, which changes only when the posted task clears and refills the
        // list, just before the matching notification.
        return mTagList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and inflates a new row for every position it has not seen before.
        return position;
    }

    /**
     * Looks up the row's views once at creation so binding does no searching; the ids come from
     * the layout inflated in onCreateViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView multi_read_item_totalCount, multi_read_item_type,
                multi_read_item_index, multi_read_item_linkParam, multi_read_item_epc,
                multi_read_item_tid, multi_read_item_rssi, multi_read_item_userdata,
                multi_read_item_reserved, multi_read_item_ant1, multi_read_item_ant2,
                multi_read_item_ant3, multi_read_item_ant4, multi_read_item_ant5,
                multi_read_item_ant6, multi_read_item_ant7, multi_read_item_ant8,
                multi_read_item_ant9, multi_read_item_ant10, multi_read_item_ant11,
                multi_read_item_ant12, multi_read_item_ant13, multi_read_item_ant14,
                multi_read_item_ant15, multi_read_item_ant16;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            multi_read_item_index = itemView.findViewById(R.id.multi_read_item_index);
            multi_read_item_linkParam = itemView.findViewById(R.id.multi_read_item_linkParam);
            multi_read_item_epc = itemView.findViewById(R.id.multi_read_item_epc);
            multi_read_item_tid = itemView.findViewById(R.id.multi_read_item_tid);
            multi_read_item_rssi = itemView.findViewById(R.id.multi_read_item_rssi);
            multi_read_item_userdata = itemView.findViewById(R.id.multi_read_item_userdata);
            multi_read_item_reserved = itemView.findViewById(R.id.multi_read_item_reserved);
            multi_read_item_ant1 = itemView.findViewById(R.id.multi_read_item_ant1);
            multi_read_item_ant2 = itemView.findViewById(R.id.multi_read_item_ant2);
            multi_read_item_ant3 = itemView.findViewById(R.id.multi_read_item_ant3);
            multi_read_item_ant4 = itemView.findViewById(R.id.multi_read_item_ant4);
            multi_read_item_ant5 = itemView.findViewById(R.id.multi_read_item_ant5);
            multi_read_item_ant6 = itemView.findViewById(R.id.multi_read_item_ant6);
            multi_read_item_ant7 = itemView.findViewById(R.id.multi_read_item_ant7);
            multi_read_item_ant8 = itemView.findViewById(R.id.multi_read_item_ant8);
            multi_read_item_ant9 = itemView.findViewById(R.id.multi_read_item_ant9);
            multi_read_item_ant10 = itemView.findViewById(R.id.multi_read_item_ant10);
            multi_read_item_ant11 = itemView.findViewById(R.id.multi_read_item_ant11);
            multi_read_item_ant12 = itemView.findViewById(R.id.multi_read_item_ant12);
            multi_read_item_ant13 = itemView.findViewById(R.id.multi_read_item_ant13);
            multi_read_item_ant14 = itemView.findViewById(R.id.multi_read_item_ant14);
            multi_read_item_ant15 = itemView.findViewById(R.id.multi_read_item_ant15);
            multi_read_item_ant16 = itemView.findViewById(R.id.multi_read_item_ant16);
        }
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
}
