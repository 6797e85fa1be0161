// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.highlight.Highlight), which no registry serves: a
// highlighted value. The app only passes none (null) to clear highlights.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
