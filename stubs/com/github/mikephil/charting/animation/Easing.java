// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.animation.Easing), which no registry serves: the
// easing the app names for the chart's entry animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
