package com.vellara.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.ZixunListData;

/**
 * Gson type of the queryNotices reply.
 */
public class NoticesResultType extends TypeToken<TotalResultObject<ZixunListData>> {

    public NoticesResultType(HomePageFragment owner) {
        super();
    }
}
