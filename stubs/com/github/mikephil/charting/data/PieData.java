// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.PieData), which no registry serves: a pie's
// labels and its data set. The one-letter setters are the obfuscated names the app calls:
// a(h) = setValueFormatter, d(int) = setValueTextColor.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.e.h;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private h valueFormatter = new h();
    private int valueTextColor = Color.BLACK;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void a(h valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void d(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public h getValueFormatter() {
        return valueFormatter;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
