/*
 * Serves pager pages from a caller-supplied list of fragments, one page per entry.
 */
package com.vellara.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		
	
	  ArrayList<Fragment> fragments;

	    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
	        super(fm);
	        // The list is kept by reference, so the caller's list decides both the pages and their
	        // count.
	        this.fragments = fragments;
	    }
	    
	    @Override
	    public Fragment getItem(int position) {
	        return fragments.get(position);
	    }

	    @Override
	    public int getCount() {
	        return fragments.size();
	    }

}
