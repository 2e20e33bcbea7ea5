package com.zalratec.demo_x.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.util.DoubleClickListener;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.List;

/**
 * Lists debug log lines; a line containing "crc" turns red, and a double tap on a row copies its
 * text to the clipboard.
 */
public class DebugLogAdapter extends RecyclerView.Adapter<DebugLogAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: items the caller adds appear only after the caller notifies
     * the adapter.
     */
    private List<String> debugLogList;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView debugLog;

        public ViewHolder(View view) {
            super(view);
            debugLog = view.findViewById(R.id.debug_text);
        }
    }

    public DebugLogAdapter(List<String> list) {
        debugLogList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_log, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Registered once per inflated row, so the position is read when the double tap happens,
        // not when the row was bound.
        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getAdapterPosition can be -1 while the list is changing; the click is ignored
                // then.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String str = debugLogList.get(position);

                // Entries rejected by StringUtils.isNullOfEmpty are neither copied nor shown in a
                // toast.
                if (!StringUtils.isNullOfEmpty(str)) {

                    // Copies only the text between the last '[' and the last ']' when the ']'
                    // comes later. For example, "rx [AA 01]" copies "AA 01". For "a]b[c", the last
                    // ']' (index 1) comes before the last '[' (index 3), so the whole line is
                    // copied.
                    if (str.lastIndexOf("[") != -1 && str.lastIndexOf("]") > str.lastIndexOf("[")) {
                        //只复制最后一对方括号内的内容
                        str = str.substring(str.lastIndexOf("[") + 1, str.lastIndexOf("]"));
                        cmb.setText(str);
                        ToastUtils.showText(str);
                    } else {
                        cmb.setText(str);
                        ToastUtils.showText(str);
                    }

                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set a color, because a recycled row may still show the red color of an
        // earlier "crc" line; the match is case-sensitive.
        String debugLog = debugLogList.get(position);
        holder.debugLog.setText(debugLog);
        if (debugLog.contains("crc")) {
            holder.debugLog.setTextColor(0xFFFF0000);
        } else {
            holder.debugLog.setTextColor(Color.parseColor("#7B7B7B"));
        }
    }

    @Override
    public int getItemCount() {
        return debugLogList.size();
    }

}
