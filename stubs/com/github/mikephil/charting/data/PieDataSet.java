// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.PieDataSet), which no registry serves: the
// slices of a pie with their colours. The one-letter setters are the obfuscated names the app calls:
// a(float) = setSliceSpace, b(float) = setSelectionShift, c(boolean) = setDrawValues, a(List) = setColors.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void a(float sliceSpaceDp) {
        this.sliceSpace = sliceSpaceDp;
    }

    public void b(float selectionShiftDp) {
        this.selectionShift = selectionShiftDp;
    }

    public void c(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
