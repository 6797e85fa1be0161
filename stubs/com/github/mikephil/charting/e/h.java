// Stand-in for MPAndroidChart 2.x's PercentFormatter (obfuscated as com.github.mikephil.charting.e.h), which no
// registry serves: formats a slice's percentage for its label.
package com.github.mikephil.charting.e;

import java.text.DecimalFormat;

public class h {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
