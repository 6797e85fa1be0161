package com.vellara.android.fragment;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Moves the available-funds panel down as it opens.
 */
public class PanelExpandListener implements ValueAnimator.AnimatorUpdateListener {

    private final HomeMyVaultFragment fragment;

    public PanelExpandListener(HomeMyVaultFragment fragment) {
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
