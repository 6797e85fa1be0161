/*
 * Hosts two fragments in a view pager linked to a tab layout: rewards first, then the friend list.
 */
package com.vellara.android.activities.user.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.view.auto.AutoTabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserFriendAndRewardActivity extends ToolbarBaseActivity {

	@BindView(R.id.friend_tab)
	AutoTabLayout friendTab;
	@BindView(R.id.friend_page)
	ViewPager friendPage;

	/**
	 * Titles are paired with fragments by position, so their order must follow the fragments list
	 * in initData.
	 */
	private static String[] titles = {"我的奖励", "我的好友"};
	private boolean tabLoaded;

	@Override
	public int checkGesturePassword() {
		// Returns the layout resource id for this screen.
		return R.layout.activity_friend_reward;
	}

	@Override
	protected String getToolbarTitle(Button rightButton) {
		return "我的好友奖励";
	}


	@Override
	public void initData() {
		// FriendRewardFragment is page 0 and UserFriendFragment page 1, pairing with titles[0] and
		// titles[1].
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new FriendRewardFragment());
		fragments.add(new UserFriendFragment());

		TabFragmentPageAdapter adapter = new TabFragmentPageAdapter(
				getSupportFragmentManager(), fragments, titles);

		friendPage.setAdapter(adapter);
		friendTab.setupWithViewPager(friendPage);
	}

	@Override
	protected void initView() {

	}

	@Override
	public void getIntentData(Bundle extras) {

	}

}
