/*
 * Provides a load-more footer for a RecyclerView: a spinning progress circle, swapped for a
 * no-more-content text once loading ends with nothing left. bindView attaches a scroll listener
 * that fires on a downward scroll reaching the last adapter position. It adds this view as a
 * footer through the wrapper if it is not already there, starts the spinner, sets the loading flag
 * and calls the listener's onLast. notifyLast ends the load, either showing the prompt or clearing
 * the flag and removing the footer. The loading flag is shared state that blocks repeated
 * callbacks until notifyLast(true) or setLoadingMore(false) clears it.
 */
package com.vellara.android.view.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.utils.model.DensityUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class FooterView extends RelativeLayout {
    //隐藏 所有 加载 组件，添加显示 没有 数据提示控件
    private TextView mPromptTv;
    private CircleImageView mCircleImageView;
    private boolean mIsLoadingMore;
    private RecyclerView mRecyclerView;
    private HeaderAndFooterWrapper mWrapper;
    private RefreshLayout.OnLastListener mOnLastListener;
    //最终显示item的Position
    private int mLoadMorePosition;
    //Footer的数量
    private int mFootCount;

    //loading 样式
    private MaterialProgressDrawable mProgress;
    //暂无数据提示
    public static final String NO_DATA_PROMPT = "没有更多内容";

    /**
     * Sets the number of other footers the wrapper holds; the scroll listener treats a wrapper
     * footer count of this value plus one as meaning this view is already attached.
     */
    public void setmFootCount(int mFootCount) {
        this.mFootCount = mFootCount;
    }

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context,
                      AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Must be called before notifyLast(true), which uses the stored wrapper; the recycler view is
     * kept for the last-visible-position lookup done on every scroll.
     */
    public void bindView(RecyclerView recyclerView, HeaderAndFooterWrapper wrapper, RefreshLayout.OnLastListener onLastListener) {
        mRecyclerView = recyclerView;
        mWrapper = wrapper;
        mOnLastListener = onLastListener;

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上拉加载监听
                if (mOnLastListener != null
                        //正在加载过程中，就不执行回调
                        && !mIsLoadingMore
                        //未滚动到底部，就不执行回调
                        && (dy > 0)) {
                    //获取最后一个显示在屏幕上的position
                    int lastVisiblePosition = getLastVisiblePosition();
                    //因为position从0开始，所以+1;再和 mWrapper中数据总数相等,滚动到底进行加载更多回调
                    if ((lastVisiblePosition + 1) == mWrapper.getItemCount()) {
                        //滚动到最后一页
                        //如果footview没再view中添加
                        if (mWrapper.getFootersCount() != (mFootCount + 1)) {
                            //给当前mLoadMorePosition赋值
                            mLoadMorePosition = lastVisiblePosition;
                            //添加当前footview
                            mWrapper.addFootView(FooterView.this);
                            // Refreshes the slot just after the last visible item; for example,
                            // last visible 9 refreshes position 10. The same stored position is
                            // reused by notifyLast(true) when the footer is removed.
                            mWrapper.notifyItemChanged(mLoadMorePosition + 1);
                        } else {
                            //显示 加载更多 隐藏 没有 数据提示
                            mPromptTv.setVisibility(View.GONE);
                            // The footer is already attached from an earlier load, so only its
                            // children are switched from the prompt back to the spinner.
                            mCircleImageView.setVisibility(View.VISIBLE);
                        }
                        //正在加载...
                        mProgress.start();
                        //------------回调，向上拉加载更多数据
                        setLoadingMore(true);
                        // The flag is set before the callback, so later scroll events cannot
                        // trigger onLast again while loading. It stays set until notifyLast(true)
                        // or setLoadingMore(false) clears it.
                        mOnLastListener.onLast();
                    }
                }
            }
        });

    }

    /**
     * Builds the spinner and prompt in code, sharing one centred layout-params object with 20dp
     * vertical margins, so both occupy the same spot and the code toggles them so that one is
     * visible at a time.
     */
    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        mCircleImageView = new CircleImageView(getContext(), ContextCompat.getColor(getContext(), R.color.white), 20f);
        mProgress = new MaterialProgressDrawable(getContext(), this);
        //设置背景颜色
        mProgress.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.white));
        //设置样式
        mCircleImageView.setImageDrawable(mProgress);
        //执行滚动的颜色
        mProgress.setColorSchemeColors(
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // 255 is full opacity, so the progress arc is drawn without transparency.
        mProgress.setAlpha(255);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20));
        layoutParams.addRule(CENTER_IN_PARENT);
        mCircleImageView.setLayoutParams(layoutParams);

        mPromptTv = new TextView(getContext());
        mPromptTv.setText(NO_DATA_PROMPT);
        mPromptTv.setTextSize(14);
        mPromptTv.setLayoutParams(layoutParams);
        mPromptTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal_color));
        mPromptTv.setVisibility(View.GONE);
        AutoUtils.autoSize(mPromptTv);

        // Guards against adding the two children a second time if the layout already has children.
        if (getChildCount() == 0) {
            addView(mCircleImageView);
            addView(mPromptTv);
        }
    }

    /**
     * 加载完成
     *
     * @param isLoadFaild true:代表 还可继续加载更多  false:代表 没有更多数据
     */
    public void notifyLast(boolean isLoadFaild) {
        // Stops the spinner in both cases. When no more data exists, the footer stays attached
        // showing the prompt, and the loading flag stays true, so scrolling no longer triggers
        // onLast.
        mProgress.stop();
        if (!isLoadFaild) {
            //显示 没有 数据提示 隐藏 加载更多
            mPromptTv.setVisibility(View.VISIBLE);
            mCircleImageView.setVisibility(View.GONE);
        } else {
            //还可继续 加载更多
            setLoadingMore(false);

            //移除footview
            mWrapper.removedFootView();
            // Removal is reported at the same position that was refreshed when the footer was
            // added, followed by a full refresh of the wrapper.
            mWrapper.notifyItemRemoved(mLoadMorePosition + 1);
            mWrapper.notifyDataSetChanged();
        }
    }


    /**
     * 是否正在加载数据
     *
     * @param loadingMore true:代表 正在加载数据 false:代表 没有在加载数据
     */
    public void setLoadingMore(boolean loadingMore) {
        mIsLoadingMore = loadingMore;
    }


    /**
     * 获取RecyclerView的最后一个显示在屏幕上的item的位置
     */
    private int getLastVisiblePosition() {
        int position;
        // Each branch gets the highest position currently on screen; an unrecognised layout
        // manager falls back to that manager's last item index.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            //因为StaggeredGridLayoutManager的布局特殊
            //需要获取到每一列最后可见的Item的位置，从里面找到最大的那个值即为当前可见的最后一项

            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            //得到了所有的Item的位置，从里面找到最大的那个值即为当前可见的最后一项
            //即position
            position = getMaxPosition(lastPositions);
        } else {
            position = mRecyclerView.getLayoutManager()
                    .getItemCount() - 1;
        }
        return position;
    }


    private int getMaxPosition(int[] lastPositions) {
        // Starts at the smallest int so any real position replaces it; an empty array would return
        // Integer.MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            maxPosition = Math.max(maxPosition, value);
        }
        return maxPosition;
    }
}
