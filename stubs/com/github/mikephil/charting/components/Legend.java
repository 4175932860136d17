// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): BarChart draws the legend above, right.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { ABOVE_CHART_RIGHT }

    public void setPosition(LegendPosition pos) {
    }
}
