/*
 * Hosts four information-list pages in a ViewPager under a SlidingTab, one InformationListFragment
 * per tab. Each fragment gets a notice_type argument from 1 to 4 that matches its tab position.
 * Tab and pager stay in step both ways: a tab switch moves the pager, and a selected page slides
 * the tab indicator. initSlidingTab runs before initViewPager, but its listener reads viewPager
 * only when a tab is switched, and by then the pager has been assigned.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.adapter.MyFragmentPagerAdapter;
import com.vellara.android.fragment.InformationListFragment;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.view.SlidingTab;

import java.util.ArrayList;

public class ZixunListActivity extends BaseFragmentActivity {

	ViewPager viewPager;
	ArrayList<Fragment> fragments;

	SlidingTab slidingTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun_list);
		initViews();
	}

	private void initViews() {

		initTitleBar();

		initSlidingTab();
		initViewPager();

	}

	private void initTitleBar() {
		View backButton = findViewById(R.id.left_layout);
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText("新事");
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initSlidingTab() {
		slidingTab = (SlidingTab) findViewById(R.id.layout_sliding_tab);
		String[] tabs = new String[] { "平台公告", "媒体报道", "行业资讯", "示例公司动态"};
		// The tab width dimension is read in pixels, truncated to an int and converted to dp
		// before it goes to setTabs.
		int width = DensityUtils.pxToDp((int) (getResources().getDimension(R.dimen.invest_record_tab_width)));
		slidingTab.setTabs(tabs, width);
		slidingTab.setIsTitle(false);
		slidingTab.setSwitchMode(1);
		slidingTab
				.setOnSlidingTabSwitchListener(new SlidingTab.OnSlidingTabSwitchListener() {

					@Override
					public void onTabSwitched(int index) {
						// The tab index is used directly as the page index, so the tabs array and
						// the fragments list must keep the same order and length.
						viewPager.setCurrentItem(index, true);
					}
				});
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		fragments = new ArrayList<Fragment>();
		InformationListFragment infoFrag1 = new InformationListFragment();
		InformationListFragment infoFrag2 = new InformationListFragment();
		InformationListFragment infoFrag3 = new InformationListFragment();
		InformationListFragment infoFrag4 = new InformationListFragment();
		
		// List order fixes page order, and the tab titles in initSlidingTab follow the same order.
		fragments.add(infoFrag1);
		fragments.add(infoFrag2);
		fragments.add(infoFrag3);
		fragments.add(infoFrag4);

		
		// The notice_type values follow page position, so page 0 shows type 1 and page 3 shows
		// type 4.
		Bundle bundle1=new Bundle();
		bundle1.putInt("vellara.extra.notice_type", 1);
		infoFrag1.setArguments(bundle1);
		Bundle bundle2=new Bundle();
		bundle2.putInt("vellara.extra.notice_type", 2);
		infoFrag2.setArguments(bundle2);
		Bundle bundle3=new Bundle();
		bundle3.putInt("vellara.extra.notice_type", 3);
		infoFrag3.setArguments(bundle3);
		Bundle bundle4=new Bundle();
		bundle4.putInt("vellara.extra.notice_type", 4);
		infoFrag4.setArguments(bundle4);
		

		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab indicator in step when the user swipes between pages.
				slidingTab.slideTo(position, true);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

}
