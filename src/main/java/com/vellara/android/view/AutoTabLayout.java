package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same tab layout as view.auto.AutoTabLayout, under the name other layouts use.
 */
public class AutoTabLayout extends com.vellara.android.view.auto.AutoTabLayout {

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
