package com.zalratec.demo_x.multi.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zalratec.demo_x.multi.entity.TagsInfo;

import java.util.List;
import java.util.Objects;

/**
 * Compares two tag lists for ReadTagAdapter2: a row is the same tag when EPC and TID match (the
 * key the read screen merges by), and unchanged when its counts, RSSI and data match too.
 */
public class SmartDiffCallback extends DiffUtil.Callback {
    private final List<TagsInfo> oldList;
    private final List<TagsInfo> newList;

    public SmartDiffCallback(List<TagsInfo> oldList, List<TagsInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TagsInfo o = oldList.get(oldItemPosition);
        TagsInfo n = newList.get(newItemPosition);
        return Objects.equals(o.getEpc(), n.getEpc()) && Objects.equals(o.getTid(), n.getTid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TagsInfo o = oldList.get(oldItemPosition);
        TagsInfo n = newList.get(newItemPosition);
        return o.getTotalCount() == n.getTotalCount() && o.getRssi() == n.getRssi()
                && Objects.equals(o.getIndex(), n.getIndex())
                && Objects.equals(o.getUserdata(), n.getUserdata())
                && Objects.equals(o.getReserved(), n.getReserved())
                && o.getAntMap().equals(n.getAntMap());
    }
}
