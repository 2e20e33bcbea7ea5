// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): a View that
// holds its LineData, axes and settings and draws each visible data set as a plain polyline over the
// axes' range (fixed bounds where set, else the data's). Touch, drag and zoom settings are held only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws only the axis lines and each set's polyline, with optional dots and value text. Unlike
 * MPAndroidChart, it draws no description text, axis labels, grid lines or legend, and it draws no
 * text when there is no data, where the library shows a no-data message.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        postInvalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        postInvalidate();
    }

    /** The stand-in never zooms or pans, so the whole range is always on screen. */
    public void fitScreen() {
        postInvalidate();
    }

    /** The whole x range is on screen (no zoom), so x is already in view; redraws. */
    public void moveViewToX(float xValue) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + 8, top = getPaddingTop() + 8;
        float right = getWidth() - getPaddingRight() - 8, bottom = getHeight() - getPaddingBottom() - 8;
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // Every set is scaled by the left axis's bounds, and any fixed bounds on the right axis
        // are ignored, unlike MPAndroidChart, which maps each set to the axis it depends on.
        minX = xAxis.minimumOr(minX);
        maxX = xAxis.maximumOr(maxX);
        minY = axisLeft.minimumOr(minY);
        maxY = axisLeft.maximumOr(maxY);
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isVisible()) {
                continue;
            }
            boolean circles = set instanceof LineDataSet && ((LineDataSet) set).isDrawCirclesEnabled();
            boolean values = set instanceof LineDataSet && ((LineDataSet) set).isDrawValuesEnabled();
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            paint.setTextSize(18f);
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                paint.setStyle(Paint.Style.STROKE);
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                if (circles) {
                    canvas.drawCircle(x, y, 3f, paint);
                }
                if (values) {
                    // The raw float is printed as String.valueOf gives it, where MPAndroidChart
                    // formats each value through its value formatter.
                    canvas.drawText(String.valueOf(e.getY()), x, y - 4, paint);
                }
                px = x;
                py = y;
            }
        }
    }
}
