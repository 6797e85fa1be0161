package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView inside a DragLayout: it keeps the gesture while it scrolls, and hands a downward pull
 * made at the top of the list to the DragLayout, as DragTopScrollView does for a ScrollView.
 */
public class DragListView extends ListView {

    private final int touchSlop;
    private float downY;
    private boolean atTop;
    private boolean decided;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Sampled once per gesture, like DragTopScrollView.
                atTop = !canScrollVertically(-1);
                decided = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetY = event.getRawY() - downY;
                if (!decided && Math.abs(offsetY) > touchSlop) {
                    decided = true;
                    if (atTop && offsetY > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
