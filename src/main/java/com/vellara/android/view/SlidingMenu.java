/*
 * Turns a HorizontalScrollView into a side menu whose single LinearLayout child holds the menu
 * first and the content second. The first measure sizes the menu to the screen width minus
 * menuRightPadding and the content to the full screen width. The first changed layout then scrolls
 * the menu out of view. Releasing a drag snaps open or shut around half the range, and every
 * scroll change rescales, fades and shifts both panes from one progress value.
 */
package com.vellara.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;
import com.vellara.android.R;
import com.vellara.android.util.ScreenUtil;
import com.vellara.android.res.StyleableRes;

public class SlidingMenu extends HorizontalScrollView {
	/**
	 * Scroll distance between menu fully shown at 0 and fully hidden; snapThreshold is half of it.
	 */
	private int scrollRange;
	private int snapThreshold;
	private boolean menuShown;
	private boolean layoutDone;
	private ViewGroup menuView;
	private ViewGroup contentView;
	private boolean enabled = true;
	private View shadowView;
	private View clickView;
	private int menuRightPadding;
	private int screenWidth;
	
	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = ScreenUtil.getScreenWidth(context);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				StyleableRes.SlidingMenu, defStyle, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				// Any attribute at index 0 triggers this. The value comes from the attribute in
				// pixels, with the dimen resource as the fallback.
				menuRightPadding = a.getDimensionPixelSize(attr, getResources().getDimensionPixelSize(R.dimen.menu_right_padding));
				break;
			}
		}
		a.recycle();
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenu(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!layoutDone) {
			LinearLayout container = (LinearLayout) getChildAt(0);
			menuView = (ViewGroup) container.getChildAt(0);
			contentView = (ViewGroup) container.getChildAt(1);

			// With a 1080 px screen and 160 px padding, scrollRange is 920 and the snap point 460;
			// if the attribute is absent, padding stays 0 and the menu spans the screen.
			scrollRange = screenWidth - menuRightPadding;
			snapThreshold = scrollRange / 2;
			menuView.getLayoutParams().width = scrollRange;
			contentView.getLayoutParams().width = screenWidth;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			if (!layoutDone) {
				// Runs once, on the first changed layout, so the content starts in view and the
				// menu hidden.
				scrollTo(scrollRange, 0);
			}
			layoutDone = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The up event is not passed to the superclass, so its fling does not run and this
			// snap alone sets the end; releasing at 500 of 920 hides the menu.
			if (getScrollX() > snapThreshold) {
				smoothScrollTo(scrollRange, 0);
				menuShown = false;
			} else {
				smoothScrollTo(0, 0);
				menuShown = true;
			}
			break;
		default:
			result = super.onTouchEvent(event);
		}

		return result;
	}

	public void showMenu() {
		if (!menuShown) {
			smoothScrollTo(0, 0);
			menuShown = true;
		}
	}

	public void hideMenu() {
		if (menuShown) {
			smoothScrollTo(scrollRange, 0);
			menuShown = false;
		}
	}

	public void toggleMenu() {
		if (menuShown) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Progress runs from 0 with the menu open to 1 with it hidden; at scrollX 460 of 920 it is
		// 0.5, giving menu scale 0.85, alpha 0.8, shift 322 px and content scale 0.9.
		float progress = l * 1.0f / scrollRange;

		float scale = 1 - 0.3f * progress;

		float rightScale = 0.8f + 0.2f * progress;

		ViewHelper.setScaleX(menuView, scale);
		ViewHelper.setScaleY(menuView, scale);
		
		ViewHelper.setAlpha(menuView, 0.6f + 0.4f * (1 - progress));

		float translationX = scrollRange * progress * 0.7f;
		ViewHelper.setTranslationX(menuView, translationX);

		// Pivot on the left edge at mid height, so the content scales toward its left edge.
		ViewHelper.setPivotX(contentView, 0);
		ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
		if (null != shadowView) {
			// The shadow and click views hide only at exactly 1, the fully closed position, and
			// show at any other offset.
			if (progress == 1) {
				shadowView.setVisibility(View.GONE);
			} else {
				shadowView.setVisibility(View.VISIBLE);
			}
			ViewHelper.setAlpha(shadowView, 0.5f * (1 - progress) + 0.0f);
		}
		if (clickView != null) clickView.setVisibility(progress == 1 ? View.GONE : View.VISIBLE);
		ViewHelper.setScaleX(contentView, rightScale);
		ViewHelper.setScaleY(contentView, rightScale);
	}

	public void setShadowView(View shadowView) {
		this.shadowView = shadowView;
	}

	public void setClickView(View clickView) {
		this.clickView = clickView;
	}

	public boolean isMenuShown() {
		return menuShown;
	}

}
