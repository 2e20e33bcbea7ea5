/*
 * Pairs a search-order index with a GMulticast result so that lists of these can be sorted by
 * index.
 */
package com.zalratec.demo_x.entity;

import com.gg.reader.api.entity.GMulticast;

public class DeviceSearchInfo implements Comparable<DeviceSearchInfo>{
    private int index;
    private GMulticast multicast;

    public DeviceSearchInfo(int index, GMulticast multicast) {
        this.index = index;
        this.multicast = multicast;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public GMulticast getMulticast() {
        return multicast;
    }

    public void setMulticast(GMulticast multicast) {
        this.multicast = multicast;
    }

    @Override
    public String toString() {
        return "DeviceSearchInfo{" +
                "index=" + index +
                ", multicast=" + multicast +
                '}';
    }

    @Override
    public int compareTo(DeviceSearchInfo o) {
        // Gives ascending order by index: comparing index 2 with index 5 returns -3, so the first
        // entry sorts earlier.
        int i = this.getIndex() - o.getIndex();
        return i;
    }
}
