/*
 * Draws a tab bar. setTabs inflates one TextView per name, tagged with its index and separated by
 * untagged 1 px line views, marks the first as selected and sizes bgView to one tab's width. In
 * MODE_SELECT a click deselects all children, selects the tapped tab, notifies the listener and
 * slides bgView from the old index to the new; in any other mode it only notifies. setIsTitle
 * swaps the edge icons.
 */
package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellara.android.R;

public class SlidingTab extends ScaleLayoutParamsRelativeLayout implements View.OnClickListener {
	View leftIcon, rightIcon;
	View bgView;
	LinearLayout tabLayout;
	View selectedTab;
	TranslateAnimation slideAnimation;
	
	int currentTab;
	
	public SlidingTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingTab(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bgView = findViewById(R.id.bg_view);
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		leftIcon = findViewById(R.id.left_icon);
		rightIcon = findViewById(R.id.right_icon);
	}

	@Override
	public void onClick(View v) {
		// Tags are set in setTabs, so only the tab TextViews carry this listener and the Integer
		// cast holds.
		int tab = (Integer) v.getTag();
		if (switchMode == MODE_SELECT) {
			selectTab(tab, true);
		} else {
			selectTab(tab, false);
		}
	}
	
	private void selectTab(int index, boolean isSlide) {
		if (!isSlide) {
			if (null != switchListener) {
				switchListener.onTabSwitched(index);
			}
			return;
		}
		
		View selectTab = findTabView(index);
		if (null == selectTab) return;
		// Re-selecting the current tab does nothing, not even the listener call.
		if (null != selectedTab && selectedTab == selectTab) return;
		
		int childCount = tabLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View tabView = tabLayout.getChildAt(i);
			tabView.setSelected(false);
		}
		selectTab.setSelected(true);
		
		if (null != switchListener) {
			switchListener.onTabSwitched(index);
		}

		// The old index is read before selectedTab moves on, as the slide starts from it.
		int f = (Integer) selectedTab.getTag();
		selectedTab = selectTab;

		// RELATIVE_TO_SELF values are multiples of bgView's own width, which equals one tab, so
		// going from tab 0 to 2 moves two tab widths; fillAfter keeps it there.
		slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, f, 
				TranslateAnimation.RELATIVE_TO_SELF, index, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, 
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		
		slideAnimation.setDuration(200);
		slideAnimation.setFillAfter(true);
		slideAnimation.setFillBefore(true);
		
		bgView.startAnimation(slideAnimation);
	}
	
	private View findTabView(int index) {
		int childCount = tabLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View tabView = tabLayout.getChildAt(i);
			Object tag = tabView.getTag();
			// Line views have no tag, so they are skipped; a missing index returns null.
			if (null != tag && tag instanceof Integer && ((Integer) tag) == index) return tabView;
		}
		
		return null;
	}
	
	public void setOnSlidingTabSwitchListener(OnSlidingTabSwitchListener switchListener) {
		this.switchListener = switchListener;
	}

	/**
	 * Selects the tab as a tap would: with isSlide the background slides there and the listener
	 * hears it, without it only the listener hears it.
	 */
	public void slideTo(int index, boolean isSlide) {
		selectTab(index, isSlide);
	}
	
	public void setIsTitle(boolean isTitle) {
		if (isTitle) {
			leftIcon.setBackgroundResource(R.drawable.icon_mark_left);
			rightIcon.setBackgroundResource(R.drawable.icon_mark_right);
		} else {
			leftIcon.setBackgroundResource(R.drawable.icon_switch_left);
			rightIcon.setBackgroundResource(R.drawable.icon_switch_right);
		}
	}
	
	public void setTabs(String[] tabs, int widthPx) {
		if (null == tabs || tabs.length == 0) return;
		
		// Line views keep weight 0, so the sum covers only the tabs.
		tabLayout.setWeightSum(tabs.length);
		
		for (int i = 0; i < tabs.length; i++) {
			if (i != 0) {
				View lineView = View.inflate(getContext(), R.layout.view_sliding_line, null);
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
				
				tabLayout.addView(lineView, lineParams);
			}
			String tabName = tabs[i];
			TextView tabTv = (TextView) View.inflate(getContext(), R.layout.view_tab_tv, null);
			tabTv.setText(tabName);
			tabTv.setOnClickListener(this);
			tabTv.setTag(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			// 为了防止出现1px
			if (i == tabs.length - 1) {
				// The tabs before the last are 1 px narrower to leave room for each line: widthPx
				// 900 with 3 tabs gives 299 + 1 + 299 + 1 + 300 = 900.
				params.width = widthPx / tabs.length;
			} else {
				params.width = widthPx / tabs.length - 1;
			}
			tabLayout.addView(tabTv, params);
			
			// 第一个为默认
			if (i == 0) {
				tabTv.setSelected(true);
				selectedTab = tabTv;
			}
		}
		
		RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
		bgParams.width = widthPx / tabs.length;
		bgView.setLayoutParams(bgParams);
	}
	
	public static final int MODE_SELECT = 0;
	public static final int MODE_SWITCH = 1;
	
	
	int switchMode = MODE_SELECT;
	OnSlidingTabSwitchListener switchListener;
	
	public interface OnSlidingTabSwitchListener {
		public void onTabSwitched(int index);
	}

	public void setSwitchMode(int switchMode) {
		this.switchMode = switchMode;
	}
	
	public void setCurrentIndex(int index) {
		int childCount = tabLayout.getChildCount();
		// The bound counts line views too, so with 3 tabs, or 5 children, index 4 passes but
		// findTabView returns null and nothing changes; this always slides, whatever the mode.
		if (index < 0 || index >= childCount) return;
		
		selectTab(index, true);
	}
	
}
