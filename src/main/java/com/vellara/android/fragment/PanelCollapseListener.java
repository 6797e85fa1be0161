package com.vellara.android.fragment;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Moves the available-funds panel up as it closes.
 */
public class PanelCollapseListener implements ValueAnimator.AnimatorUpdateListener {

    private final HomeMyVaultFragment fragment;

    public PanelCollapseListener(HomeMyVaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.availableContentLayout
                .getLayoutParams();
        params.topMargin = (Integer) animation.getAnimatedValue();
        fragment.availableContentLayout.setLayoutParams(params);
    }
}
