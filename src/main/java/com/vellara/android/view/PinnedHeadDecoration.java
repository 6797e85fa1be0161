/*
 * Decorates a RecyclerView of FundRecordItem rows with section titles. getItemOffsets leaves a
 * mTitleHeight gap above the row at adapter position mHeadCount and above any row whose title
 * differs from the previous row's title. onDraw paints a background and the title text into each
 * such gap, using the same conditions. onDrawOver works with the first visible row from a
 * LinearLayoutManager and draws a title band at the top of the list.
 */
package com.vellara.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.vellara.android.R;
import com.vellara.android.activities.user.fund_record.FundRecordItem;
import com.vellara.android.utils.model.LogUtils;

import java.util.List;

public class PinnedHeadDecoration extends RecyclerView.ItemDecoration {
    private int mSectionsDistanceY;
    private int mTitleHeight;//title的高
    private Paint mPaint;//画笔
    private int mMarginLeft;//title中文字的paddingLeft
    private int mHeadCount;
    private Rect mBounds;//文字范围
    /**
     * The list is read with adapter positions directly, so its entries must line up with the
     * adapter's rows, including the first mHeadCount rows.
     */
    private List<FundRecordItem> mList;
    private Context context;

    public PinnedHeadDecoration(List<FundRecordItem> mList,Context context, int headCount) {
        this.mList = mList;
        this.context = context;
        this.mHeadCount = headCount;

        // The sizes are converted as sp, so they scale with the user's font size: a 40sp title
        // band, 18sp text, and an 18sp left text margin.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, context.getResources().getDisplayMetrics());
        int titleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        mMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        mRectWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, context.getResources().getDisplayMetrics());
        mRectMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        mPaint = new Paint();
        mBounds = new Rect();

        mTitleBackground = Color.parseColor("#ffe1ae");
        mTitleTextColor = ContextCompat.getColor(context, R.color.text_black_color);

        mPaint.setTextSize(titleFontSize);
        mPaint.setAntiAlias(true);

        // Always called with true, so the shadow gradient and its height are built in the
        // constructor.
        initShadow(true);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //用来判断是否需要重新设置偏移并绘制title，其实是显示Title的标识
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Rows without an adapter position (-1) or beyond the list keep the offsets set by super.
        if (position > -1 && position < mList.size()) {
            if (mHeadCount - position == 0) {
                //第一个数据前需要预留出空白，并且绘制title背景颜色以及文字
                outRect.set(0, mTitleHeight, 0, 0);
            } else if (mHeadCount - position != 0 && position != 0) {
                // Example: titles ["A", "A", "B"] with mHeadCount 0 give a gap above rows 0 and 2
                // only. A null title at a row gets no gap.
                if (mList.get(position).getTitle() != null) {
                    if (!mList.get(position).getTitle().equals(mList.get(position - 1).getTitle())) {
                        //设置空白高度（getItemOffsets来设置）
                        outRect.set(0, mTitleHeight, 0, 0);
                        return;
                    }
                }
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    private int mRectWidth;
    private int mRectMargin;

    // 颜色
    private int mTitleBackground;
    private int mTitleTextColor;

    private GradientDrawable mShadowDrawable;
    private int mShadowHeight = 0;

    /**
     * 在分割线上绘制标题
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();

            int position = params.getViewAdapterPosition();

            // These conditions mirror getItemOffsets so that titles land exactly in the reserved
            // gaps. A child at position 0 that is not mHeadCount gets no title.
            if (position > -1 && position < mList.size()) {
                if (mHeadCount - position == 0) {
                    //第一个数据需要绘制title背景颜色以及文字
                    drawTitle(left, right, position, params, view, canvas);
                } else if (mHeadCount - position != 0 && position != 0) {
                    if (mList.get(position).getTitle() != null) {
                        if (!mList.get(position).getTitle().equals(mList.get(position - 1).getTitle())) {

                            drawTitle(left, right, position, params, view, canvas);
                        }
                    }
                }else {
                    continue;
                }
            }
        }
    }

    /**
     * The background spans the parent's padded width, from mTitleHeight above the row's top margin
     * down to that margin, which is the gap reserved in getItemOffsets.
     */
    private void drawTitle(int left, int right, int position, RecyclerView.LayoutParams params, View view, Canvas canvas) {
        mPaint.setColor(mTitleBackground);
        //画笔 只要不是白色就会覆盖在item内容上面
            canvas.drawRect(left, view.getTop() - params.topMargin - mTitleHeight, right, view.getTop() - params.topMargin, mPaint);

        // A null title still gets the background band but no text.
        if (mList.get(position).getTitle() == null) {
            return;
        }
        // 绘制文字
        mPaint.setColor(mTitleTextColor);
        //获取文子范围，贯彻文子不截断
        mPaint.getTextBounds(mList.get(position).getTitle(), 0, mList.get(position).getTitle().length(), mBounds);
        // The baseline sits (mTitleHeight/2 − text height/2) above the gap's bottom. Example: a
        // 120 px band with 48 px text bounds puts the baseline 36 px above the row, so the glyphs
        // span 84 to 36 px above it, centred in the band.
        canvas.drawText(mList.get(position).getTitle(), mMarginLeft + view.getPaddingLeft(), view.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);

    }

    /**
     * 在View最上层绘制,所以我们的title会是悬浮效果
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int position = lm.findFirstVisibleItemPosition();
        if (position < mList.size() || position >= mList.size()) {
            return;
        }
        View v = parent.findViewHolderForAdapterPosition(position).itemView;
        String tag = mList.get(position).getTitle();
        if (tag == null){
            return;
        }
        // Compares the first visible row's title with the title at position + mHeadCount; the band
        // is drawn only when the two differ.
        if (!tag.equals(mList.get(position + mHeadCount).getTitle())) {
            //onDrawOver每次绘制流程，都会调用该方法
            LogUtils.debug("PinnedHead", "onDrawOver() called with: c = [" + v.getTop());
            //第一个可见的Item底部高于title高度时，平移画布形成顶出效果
            boolean flag = false;
            // When the first visible row's bottom edge is above mTitleHeight, the canvas is
            // shifted up by the shortfall. Example: top −100, height 150, title 120 gives a shift
            // of −70.
            if (v.getHeight() + v.getTop() < mTitleHeight) {
                canvas.save();//保存当前画布
                flag = true;
                //平移画布，画出的View的效果类似于 悬浮效果
                canvas.translate(0, v.getHeight() + v.getTop() - mTitleHeight);
            }
            mPaint.setColor(mTitleBackground);
            // The band is drawn at the parent's top padding, which keeps it above the scrolling
            // rows.
            canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);//首先绘制背景

            // 绘制文字
            mPaint.setColor(mTitleTextColor);
            //获取文子范围，贯彻文子不截断
            mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
            canvas.drawText(tag, mMarginLeft + v.getPaddingLeft(), parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);

            // The save made for the shift is restored here, so later drawing is not offset.
            if (flag) {
                canvas.restore();//恢复画布到之前保存的状态
            }
        }
    }

    /**
     * Builds an 8dp top-to-bottom grey gradient that fades to transparent, once; passing false
     * drops it and sets the height to 0.
     */
    private void initShadow(boolean needShadow) {
        if(needShadow) {
            if(mShadowDrawable == null) {
                mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#ffa0a0a0"), Color.parseColor("#50a0a0a0"), Color.parseColor("#00a0a0a0")});
                float density = context.getResources().getDisplayMetrics().density;
                mShadowHeight = (int) (8 * density);
            }

        } else {
            if(mShadowDrawable != null) {
                mShadowDrawable = null;
                mShadowHeight = 0;
            }
        }
    }
}
