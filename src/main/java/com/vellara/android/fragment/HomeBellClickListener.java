package com.vellara.android.fragment;

import android.view.View;

/**
 * The bell of the home title shows the advertisement again.
 */
public class HomeBellClickListener implements View.OnClickListener {

    private final HomePageFragment fragment;

    public HomeBellClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAdvertisement();
    }
}
