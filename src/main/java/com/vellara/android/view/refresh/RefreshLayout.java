/*
 * A pull-to-refresh list view that wraps a RecyclerView inside a PtrFrameLayout and adds a
 * load-more footer. Callers chain the set and add methods, then call build(), which creates the
 * footer and installs a HeaderAndFooterWrapper as the RecyclerView's adapter. Pulling down at the
 * top of the list calls OnRefreshListener after a short delay. Scrolling down to the last item
 * attaches or re-shows the spinner footer and calls OnLastListener. The caller then reports the
 * result through notifyLast(), and through notifyData() or refreshComplete() to end the
 * pull-to-refresh state.
 */
package com.vellara.android.view.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RefreshLayout extends LinearLayout {


    /**
     * Text of the prompt that replaces the spinner in the load-more footer when notifyLast(false)
     * is called.
     */
    public static final String NO_DATA_PROMPT = "没有更多内容";
    private RecyclerView mRecyclerView;
    /**
     * The adapter actually given to the RecyclerView in build(); the caller's adapter, headers,
     * footers and the load-more footer all go through it.
     */
    private HeaderAndFooterWrapper mWrapper;
    private ViewActionListener mListener;
    private OnRefreshListener mOnRefreshListener;
    private OnLastListener mOnLastListener;
    //加载更多时显示的view
    private RelativeLayout mFooterLayout;
    //进度旋转的view
    private CircleImageView mCircleImageView;
    //进度圆环
    private MaterialProgressDrawable mProgress;
    //没有更多信息提示
    private TextView mPromptTv;
    private View mRootView;
    private PtrFrameLayout mPtrFrameLayout;
    //是否正在加载更多
    private boolean mIsLoadingMore;
    //加载更多时的Position
    private int mLoadMorePosition;
    //通过addFooter添加的footer计数
    private int mFootCount;


    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this layout, which is why the
        // later findViewById calls find them.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_layout, this);
        mPtrFrameLayout = (PtrFrameLayout) mRootView.findViewById(R.id.ptr_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Linear by default; getLastVisiblePosition also handles other managers set later through
        // getRecyclerView().
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mWrapper = new HeaderAndFooterWrapper();
        // Registering the header as a UI handler lets the frame drive its animation on refresh
        // begin and reset.
        SmallMoneyPullHead head = (SmallMoneyPullHead) findViewById(R.id.head_view);
        mPtrFrameLayout.addPtrUIHandler(head);
        initEvent();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only logs the raw Y of move events; the touch is still handled by LinearLayout.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                LogUtils.info("moveY:" + event.getRawY());
                LogUtils.info("y:" + event.getRawY());
                break;
        }
        return super.onTouchEvent(event);
    }

    private void initEvent() {

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while no refresh is running and the list cannot scroll
                // further up, that is, it is at its top.
                return RefreshLayout.this.canChildScrollUp();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The listener runs 500 ms after the refresh starts; the load-more flag is cleared
                // only when a listener is set, which lets a new load-more start after the data is
                // reloaded.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                            setLoadingMore(false);
                        }
                    }
                }, 500);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing happens without a listener, while a load is pending, or on upward or
                // horizontal-only scrolls (dy of zero or less).
                if (mOnLastListener == null || mIsLoadingMore || dy <= 0) {
                    return;
                }
                int lastPosition = getLastVisiblePosition();
                // Fires only when the last item is visible, e.g. the last visible position is 9
                // and the wrapper reports 10 items.
                if (lastPosition + 1 == mWrapper.getItemCount()) {
                    // The first time, the footer is attached after the last item; later, the
                    // footer that is already attached is switched from the prompt back to the
                    // spinner.
                    if (mWrapper.getFootersCount() != (mFootCount + 1)) {
                        mLoadMorePosition = lastPosition;
                        mWrapper.addFootView(mFooterLayout);
                        mWrapper.notifyItemChanged(mLoadMorePosition + 1);
                    } else {
                        mPromptTv.setVisibility(GONE);
                        mCircleImageView.setVisibility(VISIBLE);
                    }
                    // The flag is set before onLast so further scroll events do not call the
                    // listener again until notifyLast or a refresh clears it.
                    mProgress.start();
                    setLoadingMore(true);
                    mOnLastListener.onLast();
                }

            }
        });
    }


    public RefreshLayout setAdapter(RecyclerView.Adapter adapter) {
        mWrapper.setAdapter(adapter);
        return this;
    }

    /**
     * Runs the given listener once after one second and then turns off pull-to-refresh mode on the
     * frame; a null listener throws when the delayed task runs.
     */
    public void OnRefresh(final OnRefreshListener refreshListener) {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh();
                mPtrFrameLayout.setPullToRefresh(false);
            }
        }, 1000);
    }

    public RefreshLayout addHead(View head) {
        if (mWrapper != null) {
            mWrapper.addHeaderView(head);
        }
        return this;
    }

    public RefreshLayout addFooter(View footer) {
        if (mWrapper != null) {
            // Counted before adding so the footer check in onScrolled stays in step with the
            // wrapper's footer count.
            mFootCount++;
            mWrapper.addFootView(footer);

        }
        return this;
    }

    public RefreshLayout addDivider(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
        return this;
    }

    /**
     * Must be called after the listeners and adapter are set: the footer is created only when an
     * OnLastListener is already present, and an item click listener set later never reaches the
     * wrapper.
     */
    public void build() {
        if (mOnLastListener != null) {
            initFooter();
        }
        if (mListener != null) {
            mWrapper.setOnItemClickListener(mListener);
        }
        mRecyclerView.setAdapter(mWrapper);
    }

    private void setLoadingMore(boolean isLoadingMore) {
        mIsLoadingMore = isLoadingMore;
    }

    public RefreshLayout setOnItemClickListener(@NonNull ViewActionListener listener) {
        mListener = listener;
        return this;
    }


    public RefreshLayout setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        return this;
    }

    public RefreshLayout setOnLastListener(OnLastListener onLastListener) {
        mOnLastListener = onLastListener;
        return this;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RefreshLayout openDisableWhenHorizontalMove() {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        return this;
    }

    /**
     * Set by openRecyclerViewItemShowEmptyLayout.
     */
    private boolean mIsItemSHowEmptyLayout;

    public RefreshLayout openRecyclerViewItemShowEmptyLayout() {
        mIsItemSHowEmptyLayout = true;
        return this;
    }


    /**
     * Stops the spinner. With false, the footer stays attached showing the prompt and the loading
     * flag stays set, so scrolling triggers no further onLast. With true, the flag is cleared and
     * the footer is removed, so the next scroll to the end can load again.
     */
    public void notifyLast(boolean isLast) {
        mProgress.stop();
        if (!isLast) {
            mPromptTv.setVisibility(VISIBLE);
            mCircleImageView.setVisibility(GONE);
        } else {
            setLoadingMore(false);
            mWrapper.removedFootView();
            // The footer's position is taken as the saved load-more position plus one; the full
            // data-set change that follows refreshes all other rows as well.
            mWrapper.notifyItemRemoved(mLoadMorePosition + 1);
            mWrapper.notifyDataSetChanged();
        }

    }

    private void initFooter() {
        // Builds the footer views only once, so calling build() again reuses the same footer,
        // spinner and prompt.
        if (mFooterLayout == null && mCircleImageView == null && mProgress == null && mPromptTv == null) {

            mFooterLayout = new RelativeLayout(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFooterLayout.setLayoutParams(layoutParams);
            // 创建图片
            mCircleImageView = new CircleImageView(getContext(), ContextCompat.getColor(getContext(), R.color.white), 20);
            mProgress = new MaterialProgressDrawable(getContext(), mFooterLayout);
            mProgress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mCircleImageView.setImageDrawable(mProgress);
            // 创建进度条的颜色
            mProgress.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // 设置画笔透光度（透明度）
            mProgress.setAlpha(255);
            RelativeLayout.LayoutParams circleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp20 = DensityUtils.dpToPx(20);
            circleParam.setMargins(0, dp20, 0, dp20);
            circleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCircleImageView.setLayoutParams(circleParam);

            mPromptTv = new TextView(getContext());
            mPromptTv.setText(NO_DATA_PROMPT);
            mPromptTv.setTextSize(12);
            // Shares the spinner's layout params, so the prompt is centred with the same 20 dp top
            // and bottom margins.
            mPromptTv.setLayoutParams(circleParam);
            mPromptTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_color));
            mPromptTv.setVisibility(GONE);
            AutoUtils.autoSize(mPromptTv);

            // Guards against adding the same children twice to the footer.
            if (mFooterLayout.getChildCount() == 0) {
                mFooterLayout.addView(mCircleImageView);
                mFooterLayout.addView(mPromptTv);
            }
        }
    }

    /**
     * Refreshes every row and also ends a running pull-to-refresh.
     */
    public void notifyData() {
        mWrapper.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
    }

    public void notifyDataByPosition(int position) {
        mWrapper.notifyItemChanged(position);
    }

    /**
     * Sends the diff to the wrapper, so the positions in the result must be wrapper positions,
     * counting any headers.
     */
    public void notifyDataByDiff(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(mWrapper);
    }

    public void refreshComplete() {
        mPtrFrameLayout.refreshComplete();
    }

    public boolean isRefreshing() {
        return mPtrFrameLayout.isRefreshing();
    }

    private int getLastVisiblePosition() {
        int position;
        // Linear and grid managers report one last visible position directly.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            int[] pos = new int[staggeredGridLayoutManager.getSpanCount()];
            // A staggered grid reports one last position per span; the largest counts, e.g. spans
            // ending at 7, 9 and 8 give 9.
            position = getMaxPosition(staggeredGridLayoutManager.findLastVisibleItemPositions(pos));
        } else {
            // Any other manager is treated as showing its last item.
            position = mRecyclerView.getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    private int getMaxPosition(int[] positions) {
        // Starts at Integer.MIN_VALUE, so an empty array returns that value.
        int maxPosition = Integer.MIN_VALUE;
        for (int i : positions) {
            maxPosition = Math.max(maxPosition, i);
        }
        return maxPosition;
    }

    public boolean canChildScrollUp() {
        // True when no refresh is running and the RecyclerView cannot scroll up by a negative
        // amount, i.e. it is already at its top.
        return !isRefreshing() && !ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    /**
     * Called when a pull-to-refresh begins; the caller reloads data and then calls notifyData or
     * refreshComplete.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Called when the list is scrolled down to its last item; the caller loads more and then calls
     * notifyLast.
     */
    public interface OnLastListener {
        void onLast();
    }
}
