/*
 * Handles a tap on a banner page by opening WebViewActivity with the page's link and banner name,
 * both read from the ActivitiesInfo stored as the clicked view's tag.
 */
package com.vellara.android.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ActivitiesInfo;

/**
 * A banner page opens its activity's link.
 */
public class ActivitiesClickListener implements View.OnClickListener {

    private final ActivitiesContentView view;

    public ActivitiesClickListener(ActivitiesContentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ActivitiesInfo info = (ActivitiesInfo) v.getTag();
        // A view without a tag, or an info without a link, ignores the tap.
        if (info != null && !TextUtils.isEmpty(info.getLinkAddress())) {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("vellara.extra.web_url", info.getLinkAddress());
            intent.putExtra("vellara.extra.web_name", info.getBannerName());
            view.getContext().startActivity(intent);
        }
    }
}
