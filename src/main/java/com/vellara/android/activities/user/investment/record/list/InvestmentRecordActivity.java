/*
 * Hosts the investment-record screen: a ViewPager of six list fragments, one for each record
 * status from 1 to 6, with tabs titled from RecordTypeLists.InvestStatusItems.STATUS_NAMES.
 * initData builds the pager and its adapter and ties the tab layout to the pager. initView then
 * adds a page listener that sends an analytics event named after the selected tab's title. A
 * fragment can ask this activity, through TabSwitchListener, to move the pager to its second page.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.model.RecordTypeLists;
import com.vellara.android.view.AutoTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class InvestmentRecordActivity extends ToolbarBaseActivity implements View.OnClickListener, InvestmentRecordFragment.TabSwitchListener {


    @BindView(R.id.investment_record_tab)
    AutoTabLayout mTab;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private String[] tabTitles;

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_investment_record;
    }

    @Override
    public void getIntentData(Bundle intent) {
    }

    @Override
    protected String getToolbarTitle(Button right) {
        return "投资记录";
    }


    @Override
    public void initData() {

        tabTitles = RecordTypeLists.InvestStatusItems.STATUS_NAMES;
        viewPager = (ViewPager) findViewById(R.id.investment_record_page);

        // The fragments are built only once, so a second initData call reuses them; the loop
        // passes statuses 1 through 6, one per fragment.
        if (fragments == null) {
            fragments = new ArrayList<>();
            for (int i = 1; i < 7; i++) {
                fragments.add(InvestmentRecordFragment.newInstance(i));
            }
        }

        TabFragmentPageAdapter adapter = new TabFragmentPageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With six pages, a limit of 6 keeps every fragment alive once it is created, so switching
        // tabs does not rebuild and reload the lists.
        viewPager.setOffscreenPageLimit(6);
        mTab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView() {
        // Uses viewPager, which is assigned in initData, so initData must have run before this.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (tabTitles != null) {
                    // tabTitles is indexed by page position, so STATUS_NAMES needs an entry for
                    // each of the six pages; at position 0 the event name is investment_ plus the
                    // first title plus _tab.
                    MobclickAgent.onEvent(getContext(), "investment_" + tabTitles[position] + "_tab");
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void switchToSecondTab() {
        // Index 1 is the fragment created with status 2.
        viewPager.setCurrentItem(1);
    }


}
