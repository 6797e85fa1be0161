/*
 * Animates a TextView from 0 to the given number over one second, slowing toward the end. Each
 * frame's value is written in 0.00 format, and a negative number counts down.
 */
package com.vellara.android.view;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Counts a number up from 0 in a TextView, shown with two decimals.
 */
public class NumAnim {

    public static void startAnim(final TextView textView, float number) {
        // Each call makes its own formatter, captured by the listener, so animations on different
        // views do not share one.
        final DecimalFormat format = new DecimalFormat("0.00");
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(format.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
