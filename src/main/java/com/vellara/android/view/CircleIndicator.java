/*
 * Builds one dot view per adapter page in a horizontal row and keeps the selected page's dot on
 * the focused background. setViewPager does all the setup and registers a page-change listener on
 * the pager. A page selection repaints the dots through selectDot. Scroll progress is forwarded to
 * the optional OnPageScrolledListener stored in the field.
 */
package com.vellara.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vellara.android.R;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot highlighted.
 */
public class CircleIndicator extends LinearLayout {

    private OnPageScrolledListener onPageScrolledListener;

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the dots from the pager's adapter, which must be set first. Page scrolls are passed
     * on to the listener.
     */
    public void setViewPager(ViewPager viewPager, OnPageScrolledListener listener) {
        this.onPageScrolledListener = listener;
        setOrientation(HORIZONTAL);
        // Clears the dots from an earlier call, so the row matches the current page count.
        removeAllViews();
        // The dot side is 8 dp in pixels, and each side margin is half of that. At density 2.0
        // this gives a 16 px dot with 8 px on the left and right, so dot centres are 32 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        selectDot(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The listener may be null; scrolls are then ignored.
                if (onPageScrolledListener != null) {
                    onPageScrolledListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * When position is within the dot count, exactly one child gets the focused background. Any
     * other position leaves every dot normal.
     */
    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.bg_page_indicator_focused : R.drawable.bg_page_indicator_normal);
        }
    }

    public interface OnPageScrolledListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }
}
