/*
 * Combines a pull-to-refresh frame with a vertical RecyclerView, both inflated from one layout, so
 * callers can set the adapter, decorations and click listeners and receive refresh callbacks
 * through a single view. Construction inflates the layout, registers the pull header for UI
 * updates and installs the refresh handler. When a pull starts a refresh, the registered listener
 * runs 500 ms later. The caller must then call refreshComplete to end the refresh. The setters
 * return this so calls can be chained.
 */
package com.vellara.android.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vellara.android.R;
import com.vellara.android.view.refresh.SmallMoneyPullHead;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RefreshLayout extends LinearLayout {

    private PtrFrameLayout mPtrFrameLayout;
    private RecyclerView mRecyclerView;
    private OnRefreshListener mOnRefreshListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated tree to this LinearLayout. The casts here
        // and below need ptr_layout, recycler and head_view to be those exact types, or a
        // ClassCastException is thrown.
        PtrFrameLayout rootView = (PtrFrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_layout, this).findViewById(R.id.ptr_layout);
        mPtrFrameLayout = rootView;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SmallMoneyPullHead headView = (SmallMoneyPullHead) findViewById(R.id.head_view);
        // Registering the header lets it follow pull distance and refresh state changes.
        mPtrFrameLayout.addPtrUIHandler(headView);
        initEvent();
    }

    //实现下拉刷新
    private void initEvent() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when one is not already running and the list is at its
                // top.
                return canChildScrollUp();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The listener field is read when the delayed task runs, not when it is posted. A
                // listener set or cleared during the 500 ms delay is the one used, and a null
                // listener is skipped.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                }, 500);
            }
        });
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    /**
     * Calls the given listener directly instead of the registered one, 1000 ms later on the
     * frame's queue, and then turns off the frame's pull-to-refresh flag.
     */
    public void OnRefresh(final OnRefreshListener  refreshListener){
        mPtrFrameLayout.postDelayed(new Runnable() {
                public void run() {
                    refreshListener.onRefresh();
                    mPtrFrameLayout.setPullToRefresh(false);
                }
        },1000);

    }

    // 开启横向移动时禁止刷新
    public RefreshLayout openDisableWhenHorizontalMove() {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        return this;
    }


    /**
     * Call this once refresh work is done so the frame leaves the refreshing state and the header
     * slides back.
     */
    public void refreshComplete() {
        mPtrFrameLayout.refreshComplete();
    }

    public boolean isRefreshing() {
        return mPtrFrameLayout.isRefreshing();
    }

    public boolean canChildScrollUp() {
        // canScrollVertically with -1 checks scrolling toward the top. For example, with the first
        // row fully shown and no refresh running, this returns !false && !false, which is true.
        return !isRefreshing() && !ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public RefreshLayout addDivider(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
        return this;
    }

    public RefreshLayout setOnItemClickListener(@NonNull OnItemClickListener listener) {
        // Each call adds another touch listener, so calling it twice makes both listeners receive
        // the same events.
        mRecyclerView.addOnItemTouchListener(listener);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

}
