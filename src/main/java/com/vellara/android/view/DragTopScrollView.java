/*
 * A ScrollView that decides once per gesture whether it scrolls its own content or hands the drag
 * to its parent, such as a vertical drag layout. On ACTION_DOWN it stops the parent from
 * intercepting; on the first move past the touch slop it either keeps the gesture or re-allows
 * interception and stops handling touches itself.
 */
package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 能上下左右滑动的，也能和DragLayout滑动处理的scrollView
 */

public class DragTopScrollView extends ScrollView {
	private static final int TOUCH_IDLE = 0;
	private static final int TOUCH_INNER_CONSIME = TOUCH_IDLE + 1;//消费Touch事件，不给ViewDragHelper拦截
	private static final int TOUCH_DRAG_LAYOUT = 1 + TOUCH_INNER_CONSIME;//拦截Touch事件，由ViewDragHelper消费

	/**
	 * Default of 4 stays in use in edit mode, where the constructor returns before reading the
	 * system slop.
	 */
	private int mTouchSlop = 4;
	private int scrollMode;
	private float downY;
	private float downX;
	/**
	 * Snapshot taken at ACTION_DOWN so the decision uses the scroll position at the start of the
	 * gesture.
	 */
	boolean isAtTop;

	public DragTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (isInEditMode()) return;
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public DragTopScrollView(Context context) {
		this(context, null);
	}

	public DragTopScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getRawY();
			downX = event.getRawX();
			isAtTop = isAtTop();
			scrollMode = TOUCH_IDLE;
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollMode == TOUCH_IDLE) {
			float offsetY = downY - event.getRawY();
			float offsetX = downX - event.getRawX();
			if (Math.abs(offsetY) > mTouchSlop) {
				// && binds before ||: the parent gets the drag when the content is at its top and
				// the finger moves down, or when horizontal travel exceeds 30 pixels. Example:
				// down at y 500, move to y 520 gives offsetY -20, past a slop of 16, so at the top
				// the parent takes over.
				if (isAtTop && offsetY < 0 || Math.abs(offsetX) > 30) {
					scrollMode = TOUCH_DRAG_LAYOUT;
					getParent().requestDisallowInterceptTouchEvent(false);
					return true;
				} else {
					scrollMode = TOUCH_INNER_CONSIME;
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Declining events in parent mode leaves them to the parent, which is now allowed to
		// intercept.
		if (scrollMode == TOUCH_DRAG_LAYOUT) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
	//判断View是否在顶部
	private boolean isAtTop() {
		if (getScrollY() == 0) {
			return true;
		}
		return false;
	}
}
