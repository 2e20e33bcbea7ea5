/*
 * Binds a list of TagInfo records to rows of a RecyclerView, one row layout per item, and
 * highlights the row the user last tapped. The list given to the constructor is held by reference,
 * so the caller changes it and then asks for a redraw through notifyData. A click stores the row's
 * adapter position in thisPosition and rebinds every row. onBindViewHolder compares each position
 * with it to pick the highlight or white background. Per-antenna values come from a map keyed by
 * antenna numbers 1 to 16, and missing or zero optional readings show as blank text.
 */
package com.zalratec.demo_x.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;

import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {
    /**
     * Shared with the caller rather than copied. getItemCount and onBindViewHolder read it
     * directly, so it must not be null, and edits become visible only after a notify call.
     */
    private List<TagInfo> mTagList;
    private TextView showText;
    /**
     * Adapter position of the last tapped row, or null before any tap; null means no row is
     * highlighted.
     */
    private Integer thisPosition = null;
    /**
     * Locale-dependent formatter used only for the ltu31 reading; grouping separators stay on, so
     * large values print with them.
     */
    private NumberFormat nf = NumberFormat.getNumberInstance();

    public Integer getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(Integer thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public RecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_full, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Attached once per holder, not on every bind. The position is read when the click
        // happens, so it stays correct after the holder is rebound to another row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
                // layout is pending; no row then matches and nothing is highlighted.
                setThisPosition(holder.getAdapterPosition());
                // A full refresh is needed because the previously highlighted row must be
                // repainted white as well as the new one highlighted.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor received a null list.
        return mTagList.size();
    }

    /**
     * Caches every lookup once per row view so binding does not search the view tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView type;
        TextView epc;
        TextView tid;
        TextView rssi;
        TextView count;
        TextView userData;
        TextView reserveData;
        TextView challenge;
        TextView tag_response;
        TextView ant1;
        TextView ant2;
        TextView ant3;
        TextView ant4;
        TextView ant5;
        TextView ant6;
        TextView ant7;
        TextView ant8;
        TextView ant9;
        TextView ant10;
        TextView ant11;
        TextView ant12;
        TextView ant13;
        TextView ant14;
        TextView ant15;
        TextView ant16;
        TextView moisture_data;
        TextView ltu27_data;
        TextView ltu31_data;
        TextView epcData;

        /**
         * Each id must exist in recycle_item_full; a missing one leaves its field null and binding
         * then throws.
         */
        public ViewHolder(View view) {
            super(view);
            index = view.findViewById(R.id.index);
            type = view.findViewById(R.id.type);
            epc = view.findViewById(R.id.epc);
            tid = view.findViewById(R.id.tid);
            rssi = view.findViewById(R.id.rssi);
            count = view.findViewById(R.id.count);
            userData = view.findViewById(R.id.userData);
            reserveData = view.findViewById(R.id.reserveData);
            challenge = view.findViewById(R.id.challenge);
            tag_response = view.findViewById(R.id.tag_response);
            ant1 = view.findViewById(R.id.ant1);
            ant2 = view.findViewById(R.id.ant2);
            ant3 = view.findViewById(R.id.ant3);
            ant4 = view.findViewById(R.id.ant4);
            ant5 = view.findViewById(R.id.ant5);
            ant6 = view.findViewById(R.id.ant6);
            ant7 = view.findViewById(R.id.ant7);
            ant8 = view.findViewById(R.id.ant8);
            ant9 = view.findViewById(R.id.ant9);
            ant10 = view.findViewById(R.id.ant10);
            ant11 = view.findViewById(R.id.ant11);
            ant12 = view.findViewById(R.id.ant12);
            ant13 = view.findViewById(R.id.ant13);
            ant14 = view.findViewById(R.id.ant14);
            ant15 = view.findViewById(R.id.ant15);
            ant16 = view.findViewById(R.id.ant16);
            moisture_data = view.findViewById(R.id.moisture_data);
            ltu27_data = view.findViewById(R.id.ltu27_data);
            ltu31_data = view.findViewById(R.id.ltu31_data);
            epcData = view.findViewById(R.id.epcData);
        }
    }

    public void notifyData(List<TagInfo> tagList) {
        if (tagList != null) {
            notifyDataSetChanged();
        }
    }

    public RecycleViewAdapter(List<TagInfo> tagList) {
        mTagList = tagList;
        nf.setMaximumFractionDigits(2);//设置最大小数位数为2
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type puts every row in its own type, so a holder is
        // never reused for a different position and one is created per row. onCreateViewHolder
        // ignores the type, so all rows share the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TagInfo tagInfo = mTagList.get(position);
        // A null entry skips binding completely and keeps whatever the row showed before,
        // background included.
        if (tagInfo != null) {
            holder.index.setText(String.valueOf(tagInfo.getIndex()));
            holder.type.setText(tagInfo.getType());
            holder.epc.setText(tagInfo.getEpc());
            holder.tid.setText(tagInfo.getTid());
            holder.rssi.setText(tagInfo.getRssi());
            holder.count.setText(String.valueOf(tagInfo.getCount()));
            holder.userData.setText(tagInfo.getUserData());
            holder.reserveData.setText(tagInfo.getReservedData());
            holder.challenge.setText(tagInfo.getChallenge());
            holder.tag_response.setText(tagInfo.getTag_response());


            // Raw map read with autoboxed Integer keys 1 to 16, so values stored under other key
            // types, such as strings, are never found. Concatenating with "" turns any value, even
            // null, into text.
            Map antList = tagInfo.getActiveCheckBox();
            // Each slot is cleared when its key is absent so that a rebind never leaves an old
            // antenna value on screen.
            if (antList.containsKey(1)) {
                holder.ant1.setText("" + antList.get(1));
            } else {
                holder.ant1.setText("");
            }
            if (antList.containsKey(2)) {
                holder.ant2.setText("" + antList.get(2));
            } else {
                holder.ant2.setText("");
            }
            if (antList.containsKey(3)) {
                holder.ant3.setText("" + antList.get(3));
            } else {
                holder.ant3.setText("");
            }
            if (antList.containsKey(4)) {
                holder.ant4.setText("" + antList.get(4));
            } else {
                holder.ant4.setText("");
            }
            if (antList.containsKey(5)) {
                holder.ant5.setText("" + antList.get(5));
            } else {
                holder.ant5.setText("");
            }
            if (antList.containsKey(6)) {
                holder.ant6.setText("" + antList.get(6));
            } else {
                holder.ant6.setText("");
            }
            if (antList.containsKey(7)) {
                holder.ant7.setText("" + antList.get(7));
            } else {
                holder.ant7.setText("");
            }
            if (antList.containsKey(8)) {
                holder.ant8.setText("" + antList.get(8));
            } else {
                holder.ant8.setText("");
            }
            if (antList.containsKey(9)) {
                holder.ant9.setText("" + antList.get(9));
            } else {
                holder.ant9.setText("");
            }
            if (antList.containsKey(10)) {
                holder.ant10.setText("" + antList.get(10));
            } else {
                holder.ant10.setText("");
            }
            if (antList.containsKey(11)) {
                holder.ant11.setText("" + antList.get(11));
            } else {
                holder.ant11.setText("");
            }
            if (antList.containsKey(12)) {
                holder.ant12.setText("" + antList.get(12));
            } else {
                holder.ant12.setText("");
            }
            if (antList.containsKey(13)) {
                holder.ant13.setText("" + antList.get(13));
            } else {
                holder.ant13.setText("");
            }
            if (antList.containsKey(14)) {
                holder.ant14.setText("" + antList.get(14));
            } else {
                holder.ant14.setText("");
            }
            if (antList.containsKey(15)) {
                holder.ant15.setText("" + antList.get(15));
            } else {
                holder.ant15.setText("");
            }
            if (antList.containsKey(16)) {
                holder.ant16.setText("" + antList.get(16));
            } else {
                holder.ant16.setText("");
            }
            // A null moisture value is shown as empty text.
            if (tagInfo.getMoisture() != null) {
                holder.moisture_data.setText(tagInfo.getMoisture());
            } else {
                holder.moisture_data.setText("");
            }
            // Zero is treated like a missing reading, so an ltu27 of 0 shows an empty cell rather
            // than "0".
            if (tagInfo.getLtu27() != null && tagInfo.getLtu27() != 0) {
                holder.ltu27_data.setText("" + tagInfo.getLtu27());
            } else {
                holder.ltu27_data.setText("");
            }
            if (tagInfo.getLtu31() != null && tagInfo.getLtu31() != 0) {
                // The reading is scaled by 0.01 and rounded to two decimals. For example, 2537
                // gives 25.37 and shows as "25.37°", while 2500 shows as "25°" because the
                // formatter drops trailing zeros. Zero and null are blanked above.
                holder.ltu31_data.setText(nf.format(tagInfo.getLtu31() * 0.01) + "°");
            } else {
                holder.ltu31_data.setText("");
            }
            // A null epcData value is shown as empty text.
            if (tagInfo.getEpcData() != null) {
                holder.epcData.setText(tagInfo.getEpcData());
            } else {
                holder.epcData.setText("");
            }

            //判断该下标是否和点击位置相同，相同则表明点击，变色处理
            if (getThisPosition() != null && position == getThisPosition()) {
                holder.itemView.setBackgroundColor(Color.rgb(135, 206, 235));//用setBackgroundColor设置该item被点击了修改的颜色
            } else {
                // Every row that does not match is reset to white, so the row that was highlighted
                // before loses its color on the full refresh.
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
