/*
 * On every click, starts ZixunListActivity from the notice view's context with no extras; the
 * clicked view is ignored.
 */
package com.vellara.android.view;

import android.content.Intent;
import android.view.View;

import com.vellara.android.activities.home.message.ZixunListActivity;

/**
 * "More" of the notice strip opens the notice lists.
 */
public class MoreClickListener implements View.OnClickListener {

    private final PublicNoticeView view;

    public MoreClickListener(PublicNoticeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.getContext().startActivity(new Intent(view.getContext(), ZixunListActivity.class));
    }
}
