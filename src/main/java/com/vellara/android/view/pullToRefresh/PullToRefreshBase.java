/*
 * Stacks a collapsed header above the refreshable view and opens the header by changing its layout
 * height. onInterceptTouchEvent decides when a downward drag at the top belongs to this container.
 * onTouchEvent then sizes the header from the finger distance and, on release, either enters
 * refreshing or collapses. While the refreshing flag is set, both touch methods ignore every
 * event, so a refresh must end with onRefreshComplete before another pull can start.
 */
package com.vellara.android.view.pullToRefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one refreshable view (a ListView, a ScrollView...). Pulling
 * down while the view is at its top opens a header; released past the header's full height it
 * starts a refresh and calls the listener, otherwise it closes. onRefreshComplete closes the
 * header. Views declared inside it in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The header grows by the drag distance divided by this, so a 300px pull opens it 150px.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final int touchSlop;
    private final int headerHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Full header height is 64dp, e.g. 128px at density 2; a pull must reach it to trigger a
        // refresh.
        headerHeight = (int) (64 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        // super.addView is needed here because the override below forwards children into the
        // refreshable view, which does not exist yet and would make that call throw. The header
        // starts at height 0, hidden.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child added through the public addView family lands here and is handed to the
        // refreshable view. A refreshable view that is not a ViewGroup makes every such call
        // throw.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens the header in its refreshing state and calls the listener.
     */
    public final void setRefreshing() {
        // The header opens before the listener runs, so a listener that finishes synchronously by
        // calling onRefreshComplete leaves it closed.
        showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * Opens the header in its refreshing state without calling the listener, for a caller that
     * starts its load itself.
     */
    public final void showRefreshingHeader() {
        showRefreshing();
    }

    private void showRefreshing() {
        refreshing = true;
        headerLayout.refreshing();
        setHeaderHeight(headerHeight);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.reset();
        setHeaderHeight(0);
    }

    /**
     * True when the refreshable view cannot scroll further up.
     */
    protected boolean isReadyForPull() {
        // -1 asks whether the view can scroll up, i.e. whether content lies above its top edge.
        return !ViewCompat.canScrollVertically(refreshableView, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop, made while the view is at its top,
                // is taken over. Returning true here sends the rest of the gesture to
                // onTouchEvent.
                if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPull()) {
                    beingDragged = true;
                }
                break;
            // Up, cancel and other actions that arrive before a drag is taken over just clear the
            // flag.
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claims the gesture only when the view is at its top; otherwise later events of
                // this gesture are not delivered here.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // Starts the drag once the finger is more than touchSlop below the down point.
                    beingDragged = event.getY() - initialY > touchSlop;
                }
                if (beingDragged) {
                    // Moving back above the start point clamps the height to 0 instead of going
                    // negative. pulled switches to the release text once the header reaches full
                    // height.
                    int height = (int) Math.max(0, (event.getY() - initialY) / FRICTION);
                    setHeaderHeight(height);
                    headerLayout.pulled(height >= headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // The header's current height is the last pulled height, so the release
                    // decision matches what the user sees: at least headerHeight refreshes and
                    // calls the listener, and anything less collapses.
                    if (headerLayout.getLayoutParams().height >= headerHeight) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        // Changing the height in the existing LayoutParams and setting them back requests a new
        // layout, which is how the header opens and closes.
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
    }

    /**
     * Which pulls refresh.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * The header: a spinner, the state text and the last-updated label.
     */
    public static class LoadingLayout extends LinearLayout {

        private final ProgressBar progressBar;
        private final TextView stateText;
        private final TextView lastUpdatedText;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context);
            // A 24dp spinner; half of that size pads the text block away from it.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(size / 2, 0, 0, 0);
            stateText = new TextView(context);
            lastUpdatedText = new TextView(context);
            lastUpdatedText.setTextSize(12);
            lastUpdatedText.setVisibility(GONE);
            texts.addView(stateText);
            texts.addView(lastUpdatedText);
            addView(texts);
            reset();
        }

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedText.setText(label);
            // Null or empty text hides the label, so it takes no room.
            lastUpdatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        void pulled(boolean releaseToRefresh) {
            stateText.setText(releaseToRefresh ? "松开立即刷新" : "下拉刷新");
        }

        void refreshing() {
            progressBar.setVisibility(VISIBLE);
            stateText.setText("正在刷新...");
        }

        void reset() {
            progressBar.setVisibility(GONE);
            pulled(false);
        }
    }
}
