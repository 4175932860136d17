// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Moves the i-th entry of every set side by side into group i, groups starting at fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // A single set is grouped here; MPAndroidChart throws for fewer than two.
        int max = 0;
        for (BarDataSet set : dataSets) {
            max = Math.max(max, set.getEntries().size());
        }
        for (int i = 0; i < max; i++) {
            fromX += groupSpace / 2;
            for (BarDataSet set : dataSets) {
                fromX += barSpace / 2;
                if (i < set.getEntries().size()) {
                    set.getEntries().get(i).setX(fromX + barWidth / 2);
                }
                fromX += barWidth + barSpace / 2;
            }
            fromX += groupSpace / 2;
        }
    }
}
