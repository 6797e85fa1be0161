/*
 * Rescales the layout parameters of a relative layout's inflated children through ScreenAdapter.
 * The mode (width, height or keep aspect) is read from XML attributes in the constructors and
 * applied when inflation finishes.
 */
package com.vellara.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vellara.android.AppStyleables;
import com.vellara.android.utils.common.manager.ScreenAdapter;

public class ScaleLayoutParamsRelativeLayout extends RelativeLayout {
	private static final int SCALE_STYLE_NORMAL = 0;
	private static final int SCALE_STYLE_BY_WIDTH = 1;
	private static final int SCALE_STYLE_BY_HEIGHT = 2;

	/**
	 * With the one-argument constructor no attributes are read, so the aspect-keeping scale is
	 * used.
	 */
	private int mScaleStyle = SCALE_STYLE_NORMAL;

	public ScaleLayoutParamsRelativeLayout(Context context) {
		super(context);
	}

	public ScaleLayoutParamsRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readScaleConfig(context, attrs);
	}

	public ScaleLayoutParamsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readScaleConfig(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after inflation, the first point at which the XML children are attached.
		scaleLayoutParamsForChildView();
	}

	private void scaleLayoutParamsForChildView() {
		// Values 0, unknown or unset all take the aspect-keeping branch; only 1 and 2 pick width
		// or height.
		if (mScaleStyle == SCALE_STYLE_BY_WIDTH) {
			ScreenAdapter.scaleChildrenByWidth(this);
		} else if (mScaleStyle == SCALE_STYLE_BY_HEIGHT) {
			ScreenAdapter.scaleChildrenByHeight(this);
		} else {
			ScreenAdapter.scaleChildrenKeepAspect(this);
		}
	}

	private void readScaleConfig(Context context, AttributeSet attributeSet) {
		TypedArray a = context.obtainStyledAttributes(attributeSet, AppStyleables.Styleable.LayoutParamsConfig);

		// A missing attribute at index 0 of the styleable gives the normal style. The TypedArray
		// is pooled, so it is recycled once the single value is read.
		mScaleStyle = a.getInt(0, SCALE_STYLE_NORMAL);

		a.recycle();
	}
}
