// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): axis settings read by BarChart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {
    public boolean mDrawAxisLine = true, mDrawGridLines = true, mDrawLabels = true, mCenterAxisLabels;
    /** NaN: taken from the data. */
    public float mAxisMinimum = 0, mAxisMaximum = Float.NaN;
    /** In dp. */
    public float mTextSize = 10;
    public int mLabelCount = 6;
    public IAxisValueFormatter mAxisValueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    /**
     * Until this is set the minimum stays 0, unlike the library, which takes it from the data.
     */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }
}
