/*
 * Shows the user's consuming tickets as three tabbed pages built from one server list. initData
 * shows the loading state and starts a getAllConsumingTickets request registered through
 * addSubscription. On success, showTickets splits the tickets by state, switches to content, and
 * installs a pager adapter of three list fragments, which the tab layout then mirrors. initView
 * and showTickets rely on consumingTab and consumingViewPage, which the generated binder fills.
 * The toolbar's right button and each page change send analytics events.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.fragment.ConsumingTicketsListFragment;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费券
 */
public class MyConsumingTicketsActivity extends ToolbarBaseActivity {
    @BindView(R.id.consuming_tab)
    TabLayout consumingTab;
    @BindView(R.id.consuming_viewpager)
    ViewPager consumingViewPage;

    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_my_consuming_tickets;
    }

    @Override
    protected String getToolbarTitle(Button titleBarRight) {
        // The rules array is read once here and captured by the listener, so every press shows the
        // same lines.
        final String[] rules = getResources().getStringArray(R.array.gift_bag_prompt_array);
        titleBarRight.setVisibility(View.VISIBLE);
        titleBarRight.setBackgroundResource(R.mipmap.nav_instructions);
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogHelper.showPromptDialog(MyConsumingTicketsActivity.this, "", rules);
                MobclickAgent.onEvent(getContext(), "gift_rules");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return "";
    }

    @Override
    public void getIntentData(Bundle extras) {}

    @Override
    protected void initView() {
        consumingViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The event id is "gift_list" joined with getTabSuffix for the selected position.
                MobclickAgent.onEvent(getContext(), "gift_list" + getTabSuffix(position));
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The same text serves as the analytics event suffix and as the tab-title prefix in
     * buildTabTitles. Positions other than 0, 1 and 2 keep the initial value.
     */
    private String getTabSuffix(int position) {
        String suffix = "";
        switch (position) {
            case 0:
                suffix = "";
                break;
            case 1:
                suffix = "";
                break;
            case 2:
                suffix = "";
                break;
        }
        return suffix;
    }

    @Override
    public void initData() {
        showLoading();
        loadTickets();
    }

    private void loadTickets() {
        // The response passes through apiModelTransformer before HttpSubscriber delivers
        // ConsumingTicketsListDatas to onSuccess.
        addSubscription(RetrofitClient.getApiService()
                .getAllConsumingTickets(RequestSigner.createRequest("getAllConsumingTickets"))
                .compose(ResponseTransformers.apiModelTransformer())
                .subscribe(new HttpSubscriber<ConsumingTicketsListDatas>(getContext()) {
                    @Override
                    protected void onSuccess(ConsumingTicketsListDatas data) {
                        showTickets(data.getList());
                    }
                }));
    }

    /**
     * Tickets are grouped by getState: 0 goes to the first page, 1 or 2 to the second, and 3 or 4
     * to the third. Any other state appears on no page. For example, states [0, 2, 4, 1] give page
     * sizes 1, 2 and 1. An empty list still builds three empty pages.
     */
    private void showTickets(List<ConsumingTickets> datas) {
        ArrayList<ConsumingTickets> mUsableDatas = new ArrayList<>();
        ArrayList<ConsumingTickets> mAvailableDatas = new ArrayList<>();
        ArrayList<ConsumingTickets> mUnavailableDatas = new ArrayList<>();
        for (ConsumingTickets data : datas) {
            switch (data.getState()) {
                case 0:
                    mUsableDatas.add(data);
                    break;
                case 1:
                case 2:
                    mAvailableDatas.add(data);
                    break;
                case 3:
                case 4:
                    mUnavailableDatas.add(data);
                    break;
            }
        }
        // Replaces the loading state shown in initData before the pager is filled.
        showContent();
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(ConsumingTicketsListFragment.newInstance(mUsableDatas));
        mFragmentList.add(ConsumingTicketsListFragment.newInstance(mAvailableDatas));
        mFragmentList.add(ConsumingTicketsListFragment.newInstance(mUnavailableDatas));
        // Fragment order and title order both run usable, available, unavailable, so tab i labels
        // fragment i and shows that list's size.
        consumingViewPage.setAdapter(new TabFragmentPageAdapter(getSupportFragmentManager(), mFragmentList,
                buildTabTitles(formatCount(mUsableDatas.size()), formatCount(mAvailableDatas.size()), formatCount(mUnavailableDatas.size()))));
        // Linking after setAdapter lets the tab layout take its tabs from the adapter just
        // installed.
        consumingTab.setupWithViewPager(consumingViewPage);
    }

    private String[] buildTabTitles(String s1, String s2, String s3) {
        return new String[]{getTabSuffix(0) + s1, getTabSuffix(1) + s2, getTabSuffix(2) + s3};
    }

    /**
     * 7 gives "(7)", 99 gives "(99)", and 100 or more gives "(99+)".
     */
    private String formatCount(int size) {
        return size < 100 ? "(" + size + ")" : "(99+)";
    }
}
