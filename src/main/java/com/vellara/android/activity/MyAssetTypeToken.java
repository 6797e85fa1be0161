/*
 * Gives Gson the generic type TotalResultObject<MyAssetWapper> so the myAsset reply parses into
 * its wrapper.
 */
package com.vellara.android.activity;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the myAsset reply.
 */
public class MyAssetTypeToken extends TypeToken<TotalResultObject<MyAssetWapper>> {

    public MyAssetTypeToken(AccountManagementActivity owner) {
        super();
    }
}
