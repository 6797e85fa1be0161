package com.vellara.android;

/**
 * The custom attribute sets (declared in res/values/attrs.xml) that the views read.
 */
public class AppStyleables {

    public static class Styleable {
        /** Index 0: scaleStyle (0 normal, 1 by width, 2 by height). */
        public static final int[] LayoutParamsConfig = R.styleable.LayoutParamsConfig;
        /** Index 0: progressBarHeight. */
        public static final int[] MoneyRatioProgressBar = R.styleable.MoneyRatioProgressBar;
    }
}
