// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a y axis; BarChart draws the left one.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
