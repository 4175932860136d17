// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): BarChart draws no description.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
