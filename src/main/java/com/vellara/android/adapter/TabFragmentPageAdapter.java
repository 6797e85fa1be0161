/*
 * Supplies a FragmentStatePagerAdapter with a fixed list of fragments and a parallel array of tab
 * titles. The page count comes from the fragment list, so titles needs at least as many entries,
 * or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.vellara.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 用于ViewPager页面, 展示多个Fragment的适配器
 */
public class TabFragmentPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance each time; the state adapter may remove a page's fragment
        // and ask for it again when the page returns.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
