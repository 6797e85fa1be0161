/*
 * Drives a MagicTextView's count-up through messages, reading and writing the view's running,
 * phase, offset, stepValue and displayedValue fields directly. MSG_START resets the count and
 * sends the first tick. Each tick while running adds stepValue and posts the next tick 50 ms
 * later. When phase reaches STEPS, the view's tick method is called.
 */
package com.vellara.android.view;

import android.os.Handler;
import android.os.Message;

import com.vellara.android.util.AppUtils;

/**
 * Counts a MagicTextView up to its value: MSG_START (2) starts at 0, each MSG_TICK (1) adds a
 * step every 50 ms; after 15 steps tick() puts the exact value, shown by the last MSG_TICK.
 */
public class MagicTextHandler extends Handler {

    private static final int MSG_TICK = 1;
    private static final int MSG_START = 2;
    private static final int STEPS = 15;

    private final MagicTextView view;

    public MagicTextHandler(MagicTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_START) {
            view.running = true;
            view.phase = 1;
            view.offset = 0.0;
            sendEmptyMessage(MSG_TICK);
        } else if (msg.what == MSG_TICK) {
            // phase runs from 1 to 15, so offset grows by stepValue fourteen times before tick(15,
            // 15) is called.
            if (view.running && view.phase < STEPS) {
                view.offset += view.stepValue;
                view.displayedValue = view.offset;
                view.phase++;
                show(view.displayedValue);
                sendEmptyMessageDelayed(MSG_TICK, 50);
            } else if (view.running) {
                view.running = false;
                view.tick(view.phase, STEPS);
            } else if (view.integerMode) {
                view.setText(String.valueOf((int) view.displayedValue));
            } else {
                view.setText(AppUtils.formatNumber(Double.valueOf(view.displayedValue)));
            }
        }
    }

    private void show(double value) {
        view.setText(view.integerMode ? String.valueOf((int) value) : view.decimalFormat.format(value));
    }
}
