/*
 * Button that always sets its text size in raw pixels after passing the size through
 * ScreenAdapter.toPixels, including the size it received from its theme or XML at construction.
 */
package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.vellara.android.utils.common.manager.ScreenAdapter;

public class ScaleTextButton extends Button {
	public ScaleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scaleTextSize();
	}

	public ScaleTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleTextSize();
	}

	public ScaleTextButton(Context context) {
		super(context);
		scaleTextSize();
	}

	private void scaleTextSize() {
		// getTextSize reports pixels, and that value is fed back through the override, which
		// treats it as the unscaled input to toPixels.
		setTextSize(getTextSize());
	}

	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.toPixels(size));
	}
}
