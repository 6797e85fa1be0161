/*
 * Builds the two-tab pager used for records whose status is above 7: a details tab and a
 * returned-fee tab, both given the record passed through newInstance. onAttach reads the record
 * from the arguments before onCreateView builds the toolbar, tab layout and pager, so both tabs
 * receive it. The adapter keeps the fragments list in step with the instances the pager actually
 * holds. This lets notifyChildFragments hand a RESULT_OK to each live tab when the host activity
 * relays a result.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.base.BaseFragment;
import com.vellara.android.view.AutoTabLayout;

import java.util.ArrayList;

public class InvestmentRecordDetailsControllerFragment extends BaseFragment {
    /**
     * Tab titles are indexed by pager position, and the detail fragment reuses element 0 as its
     * own toolbar title.
     */
    public static final String[] TAB_TITLES = {"详情", "回款"};
    private View rootView;
    private AutoTabLayout tabLayout;
    private MyInvestRecord record;
    private ArrayList<Fragment> fragments;
    private DetailsPagerAdapter pagerAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            record = (MyInvestRecord) getArguments().getSerializable(InvestmentRecordDetailsActivity.TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, but initViews
        // still rebuilds the fragment list and adapter each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_investment_record_details, container, false);
        }

        initViews();
        return rootView;
    }

    public static InvestmentRecordDetailsControllerFragment newInstance(MyInvestRecord record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(InvestmentRecordDetailsActivity.TAG, record);

        InvestmentRecordDetailsControllerFragment instance = new InvestmentRecordDetailsControllerFragment();
        instance.setArguments(bundle);

        return instance;
    }

    private void initViews() {
        initToolbar();
        fragments = new ArrayList<>();
        // List order fixes tab order and must match TAB_TITLES: index 0 holds the details and
        // index 1 the returned fees.
        fragments.add(InvestmentRecordDetailsFragment.newInstance(record));
        fragments.add(ReturnedFeeFragment.newInstance(record));

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.investment_record_details_page);

        // initToolbar must run first, because it assigns the tabLayout used below.
        pagerAdapter = new DetailsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.investment_record_details_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tabLayout = (AutoTabLayout) rootView.findViewById(R.id.investment_record_details_tab);
    }

    public void notifyChildFragments() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Intent intent = new Intent();
            // Passes requestCode 0 and an empty intent; the detail tab looks only at the result
            // code and re-fetches its data.
            pagerAdapter.getItem(i).onActivityResult(0, Activity.RESULT_OK, intent);
        }
    }

    class DetailsPagerAdapter extends FragmentStatePagerAdapter {
        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter may hand back an instance restored from saved state
            // instead of the one getItem built; storing it keeps getItem and notifyChildFragments
            // pointed at the fragment actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
