/*
 * Chooses a bank whenever the wheel stops scrolling. Like WheelClickListener, it writes the bank's
 * name, marks the name filled and refreshes the button, but it leaves the popup open so the user
 * can keep scrolling.
 */
package com.vellara.android.activity;

import com.vellara.android.view.wheel.OnWheelScrollListener;
import com.vellara.android.view.wheel.WheelView;

/**
 * The bank wheel stopping on a bank chooses it.
 */
public class WheelScrollListener implements OnWheelScrollListener {

    private final InvestAddBankCardActivity activity;

    public WheelScrollListener(InvestAddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing needs to happen while the wheel is still moving.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The wheel's current item indexes bankNames, so both must list the banks in the same
        // order.
        activity.bankNameTv.setText(activity.bankNames[activity.bankWheel.getCurrentItem()]);
        activity.nameFilled = true;
        activity.updateButtonState();
    }
}
