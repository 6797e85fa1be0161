/*
 * Shows an information centre: four list pages in a swipeable pager under a tab strip. Each page
 * is an InformationListFragment created with type 1 to 4 and titled from titles in the same order.
 * The toolbar's right button asks every existing page to reload through onRetry and hides that
 * page's indicator image. As a dialog callback, the screen shows the third indicator on onNext and
 * hides it on onFinish.
 */
package com.vellara.android.activities.home.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.home.message.detail.InformationListFragment;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.view.AutoTabLayout;

import java.util.ArrayList;

/**
 * 资讯中心
 */
public class ZixunListActivity extends ToolbarBaseActivity implements DialogHelper.DialogCallback {


    @BindView(R.id.announcement_tab)
    AutoTabLayout announcementTab;
    @BindView(R.id.announcement_pager)
    ViewPager announcementPager;

    @BindView(R.id.announcement_first_iv)
    ImageView announcementFirstIv;
    @BindView(R.id.announcement_second_iv)
    ImageView announcementSecondIv;
    @BindView(R.id.announcement_third_iv)
    ImageView announcementThirdIv;
    @BindView(R.id.announcement_four_iv)
    ImageView announcementFourIv;
    InformationListFragment firstFragment;
    InformationListFragment secondFragment;
    InformationListFragment thirdFragment;
    InformationListFragment fourthFragment;
    ArrayList<Fragment> fragments;
    /**
     * Tab titles, index-aligned with the fragments list: entry i titles the page created with type
     * i + 1.
     */
    private String[] titles = {"平台公告", "媒体报道", "行业资讯", "示例动态"};

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_zixun_list;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    /**
     * Sets up the right button as a side effect: wrap-content size, the mark-all-read label and a
     * click handler. The returned string becomes the toolbar title.
     */
    @Override
    protected String getToolbarTitle(Button mRightButton) {
        //全部已读按钮
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) mRightButton.getLayoutParams();
        layoutParams.width = Toolbar.LayoutParams.WRAP_CONTENT;
        layoutParams.height = Toolbar.LayoutParams.WRAP_CONTENT;
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("全部已读");
        mRightButton.setLayoutParams(layoutParams);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                //全部已读
                markAllAsRead();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return "平台消息";
    }

    //标记全部已读
    private void markAllAsRead() {
        // The null checks cover a press before initData has created the fragments. For each page,
        // the reload and the hiding of its indicator happen together.
        if (firstFragment != null) {
            firstFragment.onRetry();
            announcementFirstIv.setVisibility(View.INVISIBLE);
        }
        if (secondFragment != null) {
            secondFragment.onRetry();
            announcementSecondIv.setVisibility(View.INVISIBLE);
        }
        if (thirdFragment != null) {
            thirdFragment.onRetry();
            announcementThirdIv.setVisibility(View.INVISIBLE);
        }
        if (fourthFragment != null) {
            fourthFragment.onRetry();
            announcementFourIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        // Fragments and the adapter are created first, so the tab strip is linked to a pager that
        // already has its four pages and titles.
        initFragments();
        announcementTab.setupWithViewPager(announcementPager);
    }

    @Override
    protected void initView() {

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        firstFragment = InformationListFragment.newInstance(1);
        secondFragment = InformationListFragment.newInstance(2);
        thirdFragment = InformationListFragment.newInstance(3);
        fourthFragment = InformationListFragment.newInstance(4);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);

        announcementPager.setAdapter(new TabFragmentPageAdapter(getSupportFragmentManager(),
                fragments, titles));

        // A limit of 4 keeps up to four pages on each side of the current one. That covers all
        // three other pages, so no page is torn down while swiping, and markAllAsRead reaches live
        // fragments.
        announcementPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onNext() {
        announcementThirdIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        announcementThirdIv.setVisibility(View.INVISIBLE);
    }
}
