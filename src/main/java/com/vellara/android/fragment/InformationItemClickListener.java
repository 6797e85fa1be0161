package com.vellara.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ZixunListData;

/**
 * A notice of the list opens its content in WebViewActivity (flag 4, as the current list does).
 */
public class InformationItemClickListener implements AdapterView.OnItemClickListener {

    private final InformationListFragment fragment;

    public InformationItemClickListener(InformationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ZixunListData.Zixun) {
            ZixunListData.Zixun zixun = (ZixunListData.Zixun) item;
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("vellara.extra.flag", 4);
            intent.putExtra("vellara.extra.notice_id", zixun.getNoticeId());
            intent.putExtra("vellara.extra.notice_type", zixun.getNoticeType());
            fragment.startActivity(intent);
        }
    }
}
