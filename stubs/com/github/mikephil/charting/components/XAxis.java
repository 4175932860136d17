// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the x axis, drawn at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) {
    }
}
