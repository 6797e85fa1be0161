package com.vellara.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the myAsset reply.
 */
public class AssetTypeToken extends TypeToken<TotalResultObject<MyAssetWapper>> {

    public AssetTypeToken(HomeMyVaultFragment owner) {
        super();
    }
}
