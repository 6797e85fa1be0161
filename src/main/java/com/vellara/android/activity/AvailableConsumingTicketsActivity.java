/*
 * Builds two tabs of AvailableConsumingTicketsListFragment from the parcelable ticket data: the
 * usable tickets with mode 1 and the unusable ones with mode 2. Each tab title carries its count.
 * Missing data, or a missing list inside it, becomes an empty list.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.vellara.android.R;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.fragment.AvailableConsumingTicketsListFragment;
import com.vellara.android.utils.base.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择礼包: the tickets usable for the investment at hand (extra "key_consuming_tickets_list"). The
 * first tab's rows pick a ticket and return it to the caller; the second lists the unusable ones.
 */
public class AvailableConsumingTicketsActivity extends ToolbarBaseActivity {

    /**
     * Null when the extra is missing; initView handles that case.
     */
    private ConsumingTicketsListDatas datas;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_my_consuming_tickets;
    }

    @Override
    public void getIntentData(Bundle extras) {
        datas = extras.getParcelable("key_consuming_tickets_list");
    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        return "选择礼包";
    }

    @Override
    protected void initView() {
        // A null datas or a null inner list both give an empty list, so the tab shows 0 and the
        // fragment gets a non-null list.
        ArrayList<ConsumingTickets> usable = toList(datas == null ? null : datas.getList());
        ArrayList<ConsumingTickets> unusable = toList(datas == null ? null : datas.getUnAvailableTickets());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AvailableConsumingTicketsListFragment.newInstance(usable, 1));
        AvailableConsumingTicketsListFragment unusableFragment = AvailableConsumingTicketsListFragment.newInstance(unusable, 2);
        // Set on the field right after newInstance; only the unusable tab gets this empty text.
        unusableFragment.emptyText = "暂无不可用礼包";
        fragments.add(unusableFragment);

        ViewPager viewPager = (ViewPager) findViewById(R.id.consuming_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.consuming_tab);
        // Titles are built from the list sizes; for example, 3 usable and 0 unusable tickets give
        // "可用礼包(3)" and "不可用礼包(0)".
        viewPager.setAdapter(new TabFragmentPageAdapter(getSupportFragmentManager(), fragments,
                new String[]{"可用礼包(" + usable.size() + ")", "不可用礼包(" + unusable.size() + ")"}));
        // Runs after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    private ArrayList<ConsumingTickets> toList(List<ConsumingTickets> tickets) {
        // Always returns a fresh ArrayList, a copy of the input when there is one.
        return tickets == null ? new ArrayList<ConsumingTickets>() : new ArrayList<>(tickets);
    }
}
