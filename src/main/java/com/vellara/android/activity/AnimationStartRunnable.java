package com.vellara.android.activity;

import com.vellara.android.util.AppUtils;

/**
 * Shows the mystery-increase popup when the investment earned one.
 */
public class AnimationStartRunnable implements Runnable {

    private final InvestSuccessActivity activity;

    public AnimationStartRunnable(InvestSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.investSuccess != null && activity.investSuccess.getMysteryIncome() > 0
                && activity.investSuccess.getIncreaseInterest() != null) {
            activity.showMysteryBonus(AppUtils.formatDecimal(activity.investSuccess.getIncreaseInterest()),
                    activity.mainLayout);
        }
    }
}
