/*
 * A pull-to-refresh header for RefreshLayout that shows a frame animation centred in the header.
 * RefreshLayout registers it as the frame's UI handler, so the animation starts when a refresh
 * begins and stops when the frame resets; the other callbacks do nothing.
 */
package com.vellara.android.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellara.android.R;
import com.vellara.android.utils.model.DensityUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SmallMoneyPullHead extends RelativeLayout implements PtrUIHandler {
    private AnimationDrawable mAnimationDrawable;

    public SmallMoneyPullHead(Context context) {
        this(context, null);
    }

    public SmallMoneyPullHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallMoneyPullHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
        params.addRule(CENTER_IN_PARENT);
        // Despite the variable name, the margins are 20 dp above and below the 60 dp image.
        int dp5 = DensityUtils.dpToPx(20);
        params.setMargins(0, dp5, 0, dp5);
        imageView.setLayoutParams(params);
        addView(imageView);
        imageView.setBackgroundResource(R.drawable.anim_small_money_head_loading);
        // The drawable resource must be an animation list; any other background would make this
        // cast throw.
        mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Called when the header returns to rest after a refresh, ending the loop started in
        // onUIRefreshBegin.
        mAnimationDrawable.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The animation runs for the whole refresh, until the frame resets.
        mAnimationDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
