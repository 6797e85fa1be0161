package com.vellara.android.activity;

/**
 * Closes the mystery-increase popup after its time.
 */
public class DismissRunnable implements Runnable {

    private final InvestSuccessActivity activity;

    public DismissRunnable(InvestSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissPopups();
    }
}
