package com.vellara.android.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * The home advertisement's image opens its link.
 */
public class HomeAdImageClickListener implements View.OnClickListener {

    private final HomePageFragment fragment;
    private final String link;
    private final String title;

    public HomeAdImageClickListener(HomePageFragment fragment, String link, String title) {
        this.fragment = fragment;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        fragment.adDialog.dismiss();
        if (!TextUtils.isEmpty(link)) {
            fragment.openWebPage(link, title);
        }
    }
}
