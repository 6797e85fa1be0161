package com.vellara.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.HeadPortraitData;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the uploadUserHeadPortrait reply.
 */
public class HeadPortraitTypeToken extends TypeToken<TotalResultObject<HeadPortraitData>> {

    public HeadPortraitTypeToken(HomeMyVaultFragment owner) {
        super();
    }
}
