/*
 * Adds no behaviour: each of the three constructors passes its arguments straight to the appcompat
 * Toolbar, so XML inflation and styles work as for it.
 */
package com.vellara.android.view.auto;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The appcompat Toolbar under the name the layouts use.
 */
public class AutoToolbar extends Toolbar {

    public AutoToolbar(Context context) {
        super(context);
    }

    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
