/*
 * A horizontal progress bar that fills the reached part with up to three colours and the rest with
 * white. setReacheColors supplies the colours and their cumulative boundaries as fractions of the
 * drawable width. onSizeChanged stores that width, onMeasure fixes the height when the parent does
 * not, and onDraw draws a thick centred line segment per colour before the base ProgressBar draws.
 */
package com.vellara.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vellara.android.AppStyleables;
import com.vellara.android.R;
import com.vellara.android.utils.common.manager.ScreenAdapter;

public class MoneyRatioProgressBar extends ProgressBar {

    /**
     * 普通情况下高度
     */
    public static final int NORMAL_HEIGHT = ScreenAdapter.pxToDesign(30.0f);

    /**
     * 颜色值
     */
    private int[] mReachedColors;

    /**
     * 颜色占比
     */
    private float[] mReachedColorsWidth;

    /**
     * 各颜色占比之和
     */
    private int mTotalWidthRatio;

    /**
     * 未到达的Progress的高
     */
    private int mUnReachedProgressBarHeight = NORMAL_HEIGHT;

    /**
     * A single Paint is reused for every segment; its colour and stroke width are reset on each
     * draw.
     */
    private Paint mPaint = new Paint();

    /**
     * The width between the horizontal paddings; it stays 0 until the first size change, and
     * nothing visible is drawn before then.
     */
    private int mRealWidth;

    public MoneyRatioProgressBar(Context context) {
        this(context, null);
    }

    public MoneyRatioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyRatioProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setHorizontalScrollBarEnabled(true);

        // Reads attribute index 0 of the styleable as a dimension, keeping NORMAL_HEIGHT when it
        // is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyleables.Styleable.MoneyRatioProgressBar);

        mUnReachedProgressBarHeight = (int) a.getDimension(0, mUnReachedProgressBarHeight);

        a.recycle();

    }

    /**
     * 设置颜色和颜色占比值
     *
     * @param colors
     * @param colorWidth
     */
    public void setReacheColors(int[] colors, float[] colorWidth) {
        // The caller's arrays are stored by reference, so later changes to them show up on the
        // next draw.
        mReachedColors = colors;
        mReachedColorsWidth = colorWidth;
        // 计算总进度
        float totalWidthRatio = 0;
        // colorWidth must be non-null here, because its length is read without a check.
        for (int i = 0; i < mReachedColorsWidth.length; i++) {
            // Summed as float and rounded up, so fractions like 0.3, 0.6, 0.9 give a non-zero total.
            totalWidthRatio += mReachedColorsWidth[i];
        }
        // onDraw compares this value only with zero, to decide whether any coloured segment is
        // drawn.
        mTotalWidthRatio = (int) Math.ceil(totalWidthRatio);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthVal = widthMeasureSpec;
        int heightVal = heightMeasureSpec;

        // With an EXACTLY height spec, the caller's height is used as is. Otherwise the height is
        // forced to the vertical padding plus the scaled bar height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightVal = MeasureSpec.makeMeasureSpec(getPaddingBottom() + getPaddingTop() + ScreenAdapter.pxToDesign((float) mUnReachedProgressBarHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthVal, heightVal);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The bar is a line drawn with a thick stroke, centred on the translated y of 0, so this
        // width is its visible height.
        mPaint.setStrokeWidth(ScreenAdapter.pxToDesign((float) mUnReachedProgressBarHeight));
        //画布平移到左内边距、垂直居中的位置
        canvas.translate(getPaddingLeft(), getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        // Example: progress 50 of max 100 with mRealWidth 600 gives radio 0.5 and reacheProgress
        // 300.
        float radio = getProgress() * 1.0f / getMax();
        float reacheProgress = mRealWidth * radio;
        boolean isNeedLastColor = false;
        //如果是大于等于百分百
        if (reacheProgress >= mRealWidth) {
            // At 100% or more, the white remainder step below is skipped.
            isNeedLastColor = true;  //不需要画白色
        }
        // The widths are cumulative boundaries. With {0.3, 0.6, 1.0} and reacheProgress 300 of
        // 600, 300 is past 180 but not past 360, so colour 0 fills 0–180 and colour 1 fills
        // 180–300. A third colour and width must be present once progress passes the second
        // boundary.
        if (mTotalWidthRatio != 0) {
            if (reacheProgress - mRealWidth * mReachedColorsWidth[0] <= 0) {
                mPaint.setColor(mReachedColors[0]);
                canvas.drawLine(0, 0, reacheProgress, 0, mPaint);
            } else if (reacheProgress - mRealWidth * mReachedColorsWidth[1] <= 0) {
                mPaint.setColor(mReachedColors[0]);
                canvas.drawLine(0, 0, mRealWidth * mReachedColorsWidth[0], 0, mPaint);
                mPaint.setColor(mReachedColors[1]);
                canvas.drawLine(mRealWidth * mReachedColorsWidth[0], 0, reacheProgress, 0, mPaint);
            } else {
                mPaint.setColor(mReachedColors[0]);
                canvas.drawLine(0, 0, mRealWidth * mReachedColorsWidth[0], 0, mPaint);
                mPaint.setColor(mReachedColors[1]);
                canvas.drawLine(mRealWidth * mReachedColorsWidth[0],
                        0, mRealWidth * mReachedColorsWidth[1], 0, mPaint);
                mPaint.setColor(mReachedColors[2]);
                canvas.drawLine(mRealWidth * mReachedColorsWidth[1], 0, reacheProgress, 0, mPaint);
            }
        }
        // Fills from the reached end to the full width in white.
        if (!isNeedLastColor) {  //未满进度时，剩余部分绘制白色
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            canvas.drawLine(reacheProgress, 0, mRealWidth, 0, mPaint);
        }
        canvas.restore();
        // The bar's own drawable is drawn after the custom line, on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealWidth = w - getPaddingLeft() - getPaddingRight();
    }

}
