package com.vellara.android.res;

import com.vellara.android.R;

/**
 * Attribute sets read with obtainStyledAttributes (declared in res/values/attrs.xml).
 */
public class StyleableRes {
    /** Index 0: menuRightPadding. */
    public static final int[] SlidingMenu = R.styleable.SlidingMenu;
}
