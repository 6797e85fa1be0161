package com.vellara.android.fragment;

import org.json.JSONObject;

/**
 * Reply of queryRecommendProduct; a failed request hands over null.
 */
public class RecommendProductCallback extends JsonCallback {

    private final HomePageFragment owner;

    public RecommendProductCallback(HomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(JSONObject response) {
        owner.handleRecommendResult(response);
    }
}
