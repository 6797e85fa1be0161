// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.Legend), which no registry serves: where
// the chart's legend goes. The plain chart stand-in does not draw a legend (the app's labels are all empty).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public void setPosition(LegendPosition position) {
    }
}
