/*
 * TextView that scales its text size and compound drawables to the screen through ScreenAdapter,
 * by width, by height or by the plain pixel conversion, following a style read from XML or set
 * later through setScaleStyle. Each constructor chains to the three-argument one. That constructor
 * reads the style before scaling, so both the text and the drawable scaling see it. The unscaled
 * size is kept so that a later style change rescales from it rather than from an already scaled
 * value.
 */
package com.vellara.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.vellara.android.AppStyleables;
import com.vellara.android.utils.common.manager.ScreenAdapter;

public class ScaleTextView extends TextView {
	public static final int SCALE_STYLE_NORMAL = 0;
	public static final int SCALE_STYLE_BY_WIDTH = 1;
	public static final int SCALE_STYLE_BY_HEIGHT = 2;

	private int mScaleStyle = SCALE_STYLE_NORMAL;

	/**
	 * Last size passed to setTextSize(float) before scaling; setScaleStyle feeds it back in.
	 */
	private float mBaseTextSize;

	public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readScaleConfig(context, attrs);
		scaleTextSize();
		scaleDrawable();
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScaleTextView(Context context) {
		this(context, null);
	}

	private void scaleTextSize() {
		setTextSize(getTextSize());
	}

	private void readScaleConfig(Context context, AttributeSet attributeSet) {
		// Null when the view is built from code, which leaves the normal style.
		if (attributeSet != null) {
			TypedArray a = context.obtainStyledAttributes(attributeSet, AppStyleables.Styleable.LayoutParamsConfig);
			mScaleStyle = a.getInt(0, SCALE_STYLE_NORMAL);
			a.recycle();
		}
	}

	/**
	 * 设置缩放类型
	 * @param scaleStyle 缩放类型
     */
	public void setScaleStyle(int scaleStyle) {
		// Only the text is rescaled, not the drawables. The unscaled size is fed back in, so
		// the new scaling replaces the earlier one.
		this.mScaleStyle = scaleStyle;
		setTextSize(mBaseTextSize);
	}

	@Override
	public void setTextSize(float size) {
		mBaseTextSize = size;
		float scaleSize;
		// The width and height branches take an int, so fractions are dropped first (14.7 becomes
		// 14); the normal branch keeps the float.
		if (mScaleStyle == SCALE_STYLE_BY_HEIGHT) {
			scaleSize = ScreenAdapter.scaleHeight((int) size);
		} else if (mScaleStyle == SCALE_STYLE_BY_WIDTH) {
			scaleSize = ScreenAdapter.scaleWidth((int) size);
		} else {
			scaleSize = ScreenAdapter.toPixels(size);
		}
		// Given in raw pixels, so the framework applies no further unit conversion.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
	}

	private void scaleDrawable() {
		if (mScaleStyle == SCALE_STYLE_BY_HEIGHT) {
			ScreenAdapter.scaleTextViewDrawablesByHeight(this);
		} else if (mScaleStyle == SCALE_STYLE_BY_WIDTH) {
			ScreenAdapter.scaleTextViewDrawablesByWidth(this);
		} else {
			ScreenAdapter.scaleTextViewDrawables(this);
		}
	}

}
