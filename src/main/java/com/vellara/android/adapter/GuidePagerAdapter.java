package com.vellara.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class GuidePagerAdapter extends FragmentPagerAdapter {

  /**
   * The list passed to the constructor is held as is, so getCount and getItem follow the caller's
   * list.
   */
  ArrayList<Fragment> fragments;

  /**
   * Return the Fragment associated with a specified position.
   */
  @Override
  public Fragment getItem(int position) {
    // position must be from 0 to size minus 1.
    return fragments.get(position);
  }

  public GuidePagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments=fragments;
  }
  /**
   * Return the number of views available.
   */
  @Override
  public int getCount() {
    return fragments.size();
  }
}
