package com.vellara.android.fragment;

import android.view.View;

/**
 * Close button of the home advertisement.
 */
public class HomeAdCloseListener implements View.OnClickListener {

    private final HomePageFragment fragment;

    public HomeAdCloseListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adDialog.dismiss();
    }
}
