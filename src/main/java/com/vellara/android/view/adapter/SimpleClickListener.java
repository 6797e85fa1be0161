/*
 * Turns raw touch events into row taps and long presses by feeding them through a
 * GestureDetectorCompat, which is built lazily for the RecyclerView it first sees.
 * onInterceptTouchEvent is the only entry point. The detector callbacks map the touch point to a
 * child view and its adapter position, then call the subclass.
 */
package com.vellara.android.view.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item touch listener for a RecyclerView whose adapter is a BaseQuickAdapter: a tap on a row calls
 * onItemClick and a long press onItemLongClick, with the row's adapter position. Touches are
 * never consumed, so the rows' own click handling goes on as usual.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Rebuilds the detector when a different RecyclerView sends events, so the callbacks
        // always look children up in the view now in use.
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    int position = positionOf(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    int position = positionOf(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onItemLongClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                    }
                }
            });
        }
        // Returning false means the gesture is never intercepted, so onTouchEvent below is not
        // called for it and children still get every event.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private int positionOf(View child) {
        // A touch outside any row, or an adapter that is not a BaseQuickAdapter, gives
        // NO_POSITION. Both callbacks then skip the adapter cast and the subclass call.
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return RecyclerView.NO_POSITION;
        }
        return recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
