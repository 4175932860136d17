// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a bar chart View drawn with Canvas:
// legend above right, left axis with grid, (grouped) bars with their values, x labels below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    /** Start and width of the x label slots: one per group after groupBars, else one per x. */
    private float mGroupFrom = -0.5f, mGroupWidth = 1;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** Never drawn. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(BarData data) {
        mData = data;
        mGroupFrom = -0.5f;
        mGroupWidth = 1;
        invalidate();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        mGroupFrom = fromX;
        mGroupWidth = (mData.getBarWidth() + barSpace) * mData.getDataSets().size() + groupSpace;
        invalidate();
    }

    // Touch, highlights, borders, grid background, shadows and descriptions are not drawn.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setBorderColor(int color) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDescription(Description desc) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    /** Values are always drawn above the bars. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null) {
            return;
        }
        float ts = mXAxis.mTextSize * getResources().getDisplayMetrics().density;
        float top = ts * 3, bottom = getHeight() - ts * 2, left = ts * 3, right = getWidth() - ts;
        mPaint.setTextSize(ts);
        List<BarDataSet> sets = mData.getDataSets();

        mPaint.setTextAlign(Paint.Align.RIGHT);
        float lx = right;
        for (int i = sets.size() - 1; i >= 0; i--) {
            mPaint.setColor(Color.DKGRAY);
            c.drawText(sets.get(i).getLabel(), lx, ts * 1.5f, mPaint);
            lx -= mPaint.measureText(sets.get(i).getLabel()) + ts / 2;
            mPaint.setColor(sets.get(i).getColor());
            c.drawRect(lx - ts, ts / 2, lx, ts * 1.5f, mPaint);
            lx -= ts * 2;
        }

        // Only the maximum follows the data when unset (the largest entry, at least yMin + 1); the
        // minimum stays as set, unlike the library, which fits both ends to the data and leaves
        // space on top.
        float yMax = mAxisLeft.mAxisMaximum, yMin = mAxisLeft.mAxisMinimum;
        if (Float.isNaN(yMax)) {
            yMax = yMin + 1;
            for (BarDataSet set : sets) {
                for (BarEntry e : set.getEntries()) {
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        float xMin = mXAxis.mAxisMinimum, xMax = Float.isNaN(mXAxis.mAxisMaximum) ? mGroupFrom + mGroupWidth * mXAxis.mLabelCount : mXAxis.mAxisMaximum;
        float sx = (right - left) / Math.max(xMax - xMin, 1), sy = (bottom - top) / Math.max(yMax - yMin, 1);

        mPaint.setColor(Color.GRAY);
        // Steps are ceil(range / 5), at least 1, and are printed as whole numbers, so 0 to 23
        // gives 0, 5, 10, 15, 20; the library instead picks rounded steps from the label count.
        int step = Math.max(1, (int) Math.ceil((yMax - yMin) / 5));
        for (float v = yMin; v <= yMax; v += step) {
            float y = bottom - (v - yMin) * sy;
            if (mAxisLeft.mDrawGridLines) c.drawLine(left, y, right, y, mPaint);
            if (mAxisLeft.mDrawLabels) c.drawText(String.valueOf((int) v), left - ts / 2, y + ts / 3, mPaint);
        }
        if (mAxisLeft.mDrawAxisLine) c.drawLine(left, top, left, bottom, mPaint);
        if (mXAxis.mDrawAxisLine) c.drawLine(left, bottom, right, bottom, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        // Exactly mLabelCount labels are drawn, at 0, 1, 2 and so on or at group centres, whereas
        // the library treats the count as a target spread over the axis range.
        for (int i = 0; i < mXAxis.mLabelCount; i++) {
            float v = mXAxis.mCenterAxisLabels ? mGroupFrom + (i + 0.5f) * mGroupWidth : i;
            float x = left + (v - xMin) * sx;
            if (mXAxis.mDrawGridLines) c.drawLine(x, top, x, bottom, mPaint);
            if (mXAxis.mDrawLabels) c.drawText(mXAxis.mAxisValueFormatter == null ? String.valueOf(v)
                    : mXAxis.mAxisValueFormatter.getFormattedValue(v, mXAxis), x, bottom + ts * 1.5f, mPaint);
        }

        float bw = mData.getBarWidth();
        for (BarDataSet set : sets) {
            for (BarEntry e : set.getEntries()) {
                float x = left + (e.getX() - xMin) * sx, y = bottom - (e.getY() - yMin) * sy;
                mPaint.setColor(set.getColor());
                c.drawRect(x - bw * sx / 2, y, x + bw * sx / 2, bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    c.drawText(String.valueOf((int) e.getY()), x, y - ts / 3, mPaint);
                }
            }
        }
    }
}
