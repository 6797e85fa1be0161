package com.vellara.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.RecommendProduct;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the queryRecommendProduct reply.
 */
public class RecommendResultType extends TypeToken<TotalResultObject<RecommendProduct>> {

    public RecommendResultType(HomePageFragment owner) {
        super();
    }
}
