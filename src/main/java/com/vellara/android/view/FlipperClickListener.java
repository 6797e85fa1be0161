/*
 * On click, opens the notice currently shown in the notice view's flipper. It reads the tag of the
 * flipper's current child, and when that tag is a ZixunListData.Zixun it starts WebViewActivity
 * with that notice's id and type.
 */
package com.vellara.android.view;

import android.content.Intent;
import android.view.View;

import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ZixunListData;

/**
 * The notice strip opens the notice it shows (WebViewActivity flag 4).
 */
public class FlipperClickListener implements View.OnClickListener {

    private final PublicNoticeView view;

    public FlipperClickListener(PublicNoticeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        View current = view.noticeFlipper.getCurrentView();
        // A missing child, or a tag of any other type, makes the click do nothing.
        if (current != null && current.getTag() instanceof ZixunListData.Zixun) {
            ZixunListData.Zixun zixun = (ZixunListData.Zixun) current.getTag();
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("vellara.extra.flag", 4);
            intent.putExtra("vellara.extra.notice_id", zixun.getNoticeId());
            intent.putExtra("vellara.extra.notice_type", zixun.getNoticeType());
            view.getContext().startActivity(intent);
        }
    }
}
