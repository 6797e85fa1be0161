/*
 * An EditText that shows a delete icon on its right while it holds text, and clears the text when
 * the icon area is tapped. Its text size goes through ScreenAdapter according to a scale style
 * read from layout attributes, and it can regroup input with spaces, either in groups of four or
 * as three then fours. The constructors read the style before scaling the size so that setTextSize
 * sees the configured style.
 */
package com.vellara.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vellara.android.AppStyleables;
import com.vellara.android.R;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ScreenAdapter;

/**
 * 描述：带删除键的EditText
 */
public class EditTextWithDelete extends EditText implements View.OnFocusChangeListener {
	private static final String SPACE = " ";
	private boolean showType;
	private boolean showMobileType;
	private Drawable imgEnable;
	private Context context;
	/**
	 * Guards show against its own setText: the nested text change sees true, resets it, and skips
	 * regrouping.
	 */
	private boolean isRun = false;
	/**
	 * 根据宽度做适配
	 */
	public static final int SCALE_STYLE_BY_WIDTH = 1;
	/**
	 * 根据高度做适配
	 */
	public static final int SCALE_STYLE_BY_HEIGHT = 2;
	/**
	 * 默认不适配
	 */
	public static final int SCALE_STYLE_NORMAL = 0;

	private int mScaleStyle = SCALE_STYLE_NORMAL;

	/**
	 * Unscaled size last given to setTextSize, kept so setScaleStyle can reapply it under a new
	 * style.
	 */
	private float mBaseTextSize;
	boolean mIsDelete = true;

	//region 基础方法重写
	public EditTextWithDelete(Context context) {
		super(context);
		readScaleConfig(context, null);
		scaleTextSize();
		this.context = context;
		init();
	}

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		readScaleConfig(context, attrs);
		scaleTextSize();
		this.context = context;
		init();
	}

	public EditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readScaleConfig(context, attrs);
		scaleTextSize();
		this.context = context;
		init();
	}

	private void scaleTextSize() {
		float textSize = getTextSize();
		// Feeds the current size back through the overridden setTextSize so that the initial size
		// gets the configured scaling.
		setTextSize(textSize);
	}

	private void readScaleConfig(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.LayoutParamsConfig);
			mScaleStyle = typedArray.getInt(0, SCALE_STYLE_NORMAL);
			typedArray.recycle();
		}
	}

	/**
	 * 设置适配方式
	 * 需在setTextSize之前调用
	 * 或者不调用setTextSize
	 */
	public void setScaleStyle(int scaleStyle) {
		mScaleStyle = scaleStyle;
		// Reapplies the stored base size so the new style takes effect at once.
		setTextSize(mBaseTextSize);
	}

	@Override
	public void setTextSize(float size) {
		mBaseTextSize = size;
		// 适配字体
		if (mScaleStyle == SCALE_STYLE_BY_HEIGHT) {
			// The float size is truncated to int before scaling in the width and height styles;
			// the normal style passes it as a float.
			size = ScreenAdapter.scaleHeight((int) size);
		} else if (mScaleStyle == SCALE_STYLE_BY_WIDTH) {
			size = ScreenAdapter.scaleWidth((int) size);
		} else {
			size = ScreenAdapter.toPixels(size);
		}

		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	//endregion

	private void init() {
		imgEnable = context.getResources().getDrawable(R.drawable.text_delete);
		//默认设置隐藏图标
		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				show(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reevaluated after every change so that the icon appears with the first character
				// and disappears when the field is emptied.
				setDrawable();
			}
		});
		setDrawable();
	}

	//设置删除图片
	private void setDrawable() {
		if (length() == 0 || !mIsDelete)
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		else
			setCompoundDrawablesWithIntrinsicBounds(null, null, imgEnable, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imgEnable != null && event.getAction() == MotionEvent.ACTION_UP && mIsDelete) {

			int eventX = (int) event.getX();
			int eventY = (int) event.getY();
			// The tap must fall between the edge of the right drawable area (total padding
			// includes the icon) and the plain right padding, that is, over the icon strip.
			boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight())) && (eventX < (getWidth() - getPaddingRight()));
			Rect rect = imgEnable.getBounds();
			// 高度
			int height = rect.height();
			// The icon is assumed vertically centred, so the hit band is its height around the
			// middle of the view.
			int y = (getHeight() - height) / 2;
			boolean isInnerHeight = (eventY > y) && (eventY < (y + height));

			if (isInnerWidth && isInnerHeight) {
				// The touch still goes on to super below, so normal cursor handling also runs.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus shows the icon again only if text exists and deleting is enabled; losing
		// focus always hides it.
		if (hasFocus) {
			setDrawable();
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	/**
	 * 得到showType
	 */
	public boolean isShowType() {
		return showType;
	}

	/**
	 * 设置为银行卡号的格式
	 */
	public void setShowType(boolean showType) {
		this.showType = showType;
	}

	public boolean isShowMobileType() {
		return showMobileType;
	}

	/**
	 * 设置为手机号的格式（前三數中間空格）
	 */
	public void setShowMobileType(boolean showMobileType) {
		this.showMobileType = showMobileType;
	}

	private void show(CharSequence s) {
		if (showType) {
			if (isRun) {
				isRun = false;
			} else {
				isRun = true;
				String str = s.toString();
				String newstr = "";
				int i = 0;
				// Existing spaces are removed first so that each edit rebuilds the grouping from
				// plain characters.
				str = str.replace(SPACE, "");

				// The phone grouping applies only when showType is also true. Example: 12345678901
				// becomes 123 4567 8901.
				if (showMobileType) {
					if (3 < str.length()) {
						newstr = str.substring(0, 3) + SPACE;
						i = 3;
					}
				}

				// Example without the phone grouping: 1234567890 gives 1234 5678 90; the strict
				// bound never leaves a trailing space after a full final group.
				for (; i + 4 < str.length(); i += 4) {
					newstr = newstr + str.substring(i, i + 4) + SPACE;
				}
				newstr = newstr + str.substring(i, str.length());
				setText(newstr);
				// Moves the cursor to the end because setText would otherwise reset it.
				setSelection(newstr.length());
			}
		}
	}

	public String getTextString() {
		String str;
		if (showType) {
			// With grouping on, the inserted spaces are removed so callers get the bare
			// characters.
			str = ValidateUtils.stripWhitespace(getText().toString());
		} else {
			str = getText().toString();
		}
		return str;
	}

	/**
	 * 是否有删除按钮(默认为有,为false则隐藏删除按钮)
	 */
	public void setIsDelete(boolean isDelete) {
		mIsDelete = isDelete;
		setDrawable();
	}

}
