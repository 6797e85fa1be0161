/*
 * Shows a number that can count up. setValue splits the target into fifteen steps rounded to two
 * decimals and shows the final text at once when that step rounds to zero. Otherwise it shows 0
 * and sends MSG_START to a handler built with this view. tick snaps to the target and sends
 * MSG_TICK once running is false.
 */
package com.vellara.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.vellara.android.util.AppUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MagicTextView extends ScaleTextView {

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	private static final int MSG_TICK = 1;
	private static final int MSG_START = 2;
	
	int phase = 1;
	
	private double targetValue;
	
	double offset, displayedValue, stepValue;
	
	boolean running;
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	boolean integerMode = false;
	
	public void setValue(double value) {
		offset = 0.0;
		
		displayedValue = isShown() ? value : 0;
		this.targetValue = value;
		
		stepValue = targetValue / 15.0;
		// For 10 the step is 0.6667, rounded to 0.67; for 0.07 it is about 0.0047, which rounds to
		// 0.00 and skips the count.
		stepValue = new BigDecimal(stepValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (stepValue == 0.0) {
			running = false;
			setText(AppUtils.formatNumber(Double.valueOf(value)));
		} else {

			setText("0");
			Message m = handler.obtainMessage();
			m.what = MSG_START;
			handler.sendMessage(m);
		}
	}
	
	public void setValue(int value) {
		integerMode = true;
		offset = 0.0;
		
		displayedValue = isShown() ? value : 0;
		this.targetValue = value;
		
		stepValue = targetValue / 15.0;
		stepValue = new BigDecimal(stepValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (stepValue == 0.0) {
			running = false;
			// An int target only rounds to a zero step when it is 0, so this shows 0.
			setText(((int) displayedValue) + "");
		} else {

			setText("0");
			Message m = handler.obtainMessage();
			m.what = MSG_START;
			handler.sendMessage(m);
		}
	}
	
	Handler handler = new MagicTextHandler(this);

	final void tick(int n, int d) {
		if (!running) {
			phase = 1;
			displayedValue = targetValue;
			handler.sendEmptyMessage(MSG_TICK);
			
			return;
		}
	}
}
