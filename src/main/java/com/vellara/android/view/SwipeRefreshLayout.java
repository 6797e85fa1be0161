package com.vellara.android.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The support SwipeRefreshLayout (pull down to refresh) with pull-up loading: in Mode.BOTH, a
 * finger lifted after an upward swipe on content that cannot scroll further down calls the load
 * listener, unless a refresh is running. With setLoadNoFull(false) content too short to scroll
 * never loads.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnLoadListener onLoadListener;
    private boolean loadNoFull = true;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLoadNoFull(boolean loadNoFull) {
        this.loadNoFull = loadNoFull;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mode == Mode.BOTH && onLoadListener != null && !isRefreshing()
                        && downY - ev.getY() > touchSlop && isAtEnd()) {
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtEnd() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The refresh spinner is the layout's own ImageView; the other child is the content.
            if (!(child instanceof ImageView)) {
                return !ViewCompat.canScrollVertically(child, 1)
                        && (loadNoFull || ViewCompat.canScrollVertically(child, -1));
            }
        }
        return false;
    }

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
