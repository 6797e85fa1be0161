// Stand-in for zhy AutoLayout's AutoRelativeLayout (com.zhy.autolayout.AutoRelativeLayout), which no registry serves: a
// RelativeLayout that scales the sizes, margins, padding and text size its children give in px from the design
// width to the screen width (see AutoUtils).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoRelativeLayout extends RelativeLayout {
    private LayoutParams pxParams;
    private int pxParts;

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater asks for a child's params, then adds that child: its px parts are scaled on adding.
        pxParams = super.generateLayoutParams(attrs);
        pxParts = AutoUtils.pxAttributes(attrs);
        return pxParams;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getLayoutParams() == pxParams) {
            AutoUtils.scale(child, pxParts);
        }
    }
}
