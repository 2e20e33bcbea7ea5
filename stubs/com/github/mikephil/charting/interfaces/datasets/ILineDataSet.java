// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting.interfaces.datasets.ILineDataSet):
// what LineData and LineChart read of a line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isVisible();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);
}
