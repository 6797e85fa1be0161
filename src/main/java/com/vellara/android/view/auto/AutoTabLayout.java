/*
 * Adds no behaviour: each of the three constructors passes its arguments straight to TabLayout, so
 * inflation from XML and styled creation work exactly as for that class.
 */
package com.vellara.android.view.auto;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The design library's TabLayout under the name the layouts use.
 */
public class AutoTabLayout extends TabLayout {

    public AutoTabLayout(Context context) {
        super(context);
    }

    public AutoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
