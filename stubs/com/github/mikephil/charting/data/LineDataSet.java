// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data.LineDataSet): one line's
// points (the given list, by reference), label, colour, width and visibility. Points may be added from
// a worker thread while the chart draws, so the list is used under the set's lock.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart's DataSet, whose methods take no lock and whose addEntry also updates the
 * set's minimum and maximum, this stub only appends; the chart finds bounds each time it draws.
 */
public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean visible = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public synchronized void clear() {
        entries.clear();
    }

    @Override
    public synchronized boolean addEntry(Entry e) {
        return e != null && entries.add(e);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public synchronized int getEntryCount() {
        return entries.size();
    }

    @Override
    public synchronized Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
