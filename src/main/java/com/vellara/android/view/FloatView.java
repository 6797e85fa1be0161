/*
 * A floating ImageView dragged around a RelativeLayout by rewriting its left and top margins,
 * which a setLayoutParams override keeps inside the screen width and parent height. On release, a
 * touch that moved less than 10 pixels is reported to the click listener, and a view not resting
 * on a side edge is animated to the nearer one after a short delay. The image shown switches
 * between left, centre and right paths depending on whether the view touches an edge. The layout
 * params must be RelativeLayout.LayoutParams, since several methods cast to them.
 */
package com.vellara.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellara.android.App;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.view.status.StatusBarUtil;

public class FloatView extends ImageView {
	private String mLeftImage;
	private String mCentreImage;
	private String mRightImage;
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_RIGHT = 1;
	private static final int BACKGROUND_TYPE_LEFT = 0;
	private static final int BACKGROUND_TYPE_CENTER = 1;
	private static final int BACKGROUND_TYPE_RIGHT = 2;
	/**
	 * Cleared on the first move so that any starting translationY is dropped before margins take
	 * over.
	 */
	private boolean isTranslation = true;
	/**
	 * Runs the snap: what holds the direction, and the left margin is animated from its current
	 * value to 0 or to screen width minus view width over 300 ms.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int currentX = getLocationX();
			switch (msg.what) {
			case DIRECTION_LEFT:
				mAnimator = ValueAnimator.ofInt(currentX, 0);
				mAnimator.setTarget(this);
				mAnimator.setDuration(300).start();
				mAnimator.addUpdateListener(mAnimatorUpdateListener);
				break;
			case DIRECTION_RIGHT:
				mAnimator = ValueAnimator.ofInt(currentX, (int) App.screenWidth - getWidth());
				mAnimator.setTarget(this);
				mAnimator.setDuration(300).start();
				mAnimator.addUpdateListener(mAnimatorUpdateListener);
				break;
			default:
				break;
			}
		};
	};

	// 监听器
	ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
			// Each frame passes through the overridden setLayoutParams, so the margin is clamped
			// and the edge image is set when the animation reaches the side.
			lp.leftMargin = (Integer) animation.getAnimatedValue();
			setLayoutParams(lp);
		}
	};
	ValueAnimator mAnimator;
	private float mStartX;
	private float mStartY;
	private float mX;
	private float mY;
	private float mTouchX;
	private float mTouchY;
	private int mBackgroundType = BACKGROUND_TYPE_LEFT;
	private boolean isMove;
	private OnClickListener mClickListener;

	public FloatView(Context context) {
		super(context);
	}
	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public FloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw screen coordinates are used, with Y reduced by the status bar height, so that
		// margins follow the finger.
		int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
		mX = event.getRawX();
		mY = event.getRawY() - statusBarHeight;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch cancels a pending snap message and any running snap animation so they do
			// not fight the drag.
			mHandler.removeCallbacksAndMessages(null);
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			// Offset of the finger inside the view, kept so the view does not jump to put its
			// corner under the finger.
			mTouchX = event.getX();
			mTouchY = event.getY();
			mStartX = mX;
			mStartY = mY;
			isMove = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isTranslation) {
				setTranslationY(0);
				isTranslation = false;
			}
			updateViewPosition();
			int currentX = getLocationX();
			// Once the view is clear of both screen edges during a drag, the centre image is
			// shown, set only on the change to avoid repeated loads.
			if (mBackgroundType != BACKGROUND_TYPE_CENTER && (currentX > 0 && currentX + getWidth() < App.screenWidth)) {
				mBackgroundType = BACKGROUND_TYPE_CENTER;
				updateBackground();
			}
			break;
		case MotionEvent.ACTION_UP:
			updateViewPosition();
			mTouchY = 0;
			mTouchX = 0;
			// 移动距离在10像素以内视为点击
            if (mStartX - 10 < mX && mStartX + 10 > mX && mStartY - 10 < mY&& mStartY + 10 > mY) {
                // Example: start at (200, 300), end at (208, 295), both within 10 pixels, so it
                // counts as a click.
                if (mClickListener != null)
                	mClickListener.onClick(this);
            }
			moveToEdge();
			isMove = false;
			break;
		}
		// Always consumes the event, which is why clicks are raised here instead of through the
		// normal click path.
		return true;
	}

	private void moveToEdge() {
		int direction = -1;
		int currentX = getLocationX();
		int currentCenterX = currentX + getWidth() / 2;
		// Example: screen 1080 wide, view 100 wide at left margin 300 gives a centre of 350, in
		// the left half and off the edge, so it snaps left.
		if (currentCenterX <= App.screenWidth / 2.0f && currentX > 0) {
			direction = DIRECTION_LEFT;
		}
		if (currentCenterX > App.screenWidth / 2.0f && getWidth() + currentX < App.screenWidth) {
			direction = DIRECTION_RIGHT;
		}
		if (direction != -1) {
			int TOUCH_DELAYED = 150;// 延迟吸附的时间
			mHandler.removeCallbacksAndMessages(null);
			Message msg = new Message();
			msg.what = direction;
			msg.obj = 0;
			mHandler.sendMessageDelayed(msg, TOUCH_DELAYED);
		} else {
			// Already on an edge: no snap is needed, but a centre image left from the drag is
			// swapped for that edge's image.
			if (mBackgroundType == BACKGROUND_TYPE_CENTER) {
				if (currentX <= 0) {
					mBackgroundType = BACKGROUND_TYPE_LEFT;
					updateBackground();
				} else if (currentX >= App.screenWidth - getWidth()) {
					mBackgroundType = BACKGROUND_TYPE_RIGHT;
					updateBackground();
				}
			}
		}
	}
	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener is stored here instead of on the view, so only the tap test in onTouchEvent
		// calls it.
		mClickListener = l;
	}

	private void updateViewPosition() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		// The touch offset is subtracted so that the view keeps its position relative to the
		// finger.
		lp.leftMargin = (int) (mX - mTouchX);
		lp.topMargin = (int) (mY - mTouchY);
		setLayoutParams(lp);
		isMove = true;
	}

	private int getLocationX() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		return lp.leftMargin;
	}
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
			if (lp.leftMargin <= 0) {
				lp.leftMargin = 0;
			}
			// Upper bound for the left margin is screen width minus view width, so the view stays
			// fully on screen horizontally.
			if (lp.leftMargin >= App.screenWidth - getWidth()) {
				lp.leftMargin = (int) (App.screenWidth - getWidth());
			}
			if (lp.topMargin <= 0) {
				lp.topMargin = 0;
			}
			// The bottom limit applies only once the view has a parent, using the parent's current
			// height.
			if (getParent() != null && lp.topMargin >= ((View) getParent()).getHeight() - getHeight()) {
				lp.topMargin = ((View) getParent()).getHeight() - getHeight();
			}
			super.setLayoutParams(params);

			// Edge images are set after the params are applied, and only when the clamped margin
			// sits on a side.
			if (lp.leftMargin <= 0) {
				mBackgroundType = BACKGROUND_TYPE_LEFT;
				updateBackground();
			} else if (lp.leftMargin >= App.screenWidth - getWidth()) {
				mBackgroundType = BACKGROUND_TYPE_RIGHT;
				updateBackground();
			}
		} else {
			super.setLayoutParams(params);
		}
	}

	public void setImagePath(String leftImage, String centreImage, String rightImage) {
		mLeftImage = leftImage;
		mCentreImage = centreImage;
		mRightImage = rightImage;
		// Shows the image for the current edge state at once, which starts as left.
		updateBackground();
	}

	private void updateBackground() {
		switch (mBackgroundType) {
		case BACKGROUND_TYPE_CENTER:
			if (getContext() != null)
				ImageLoader.display(getContext(), mCentreImage, this);
			break;
		case BACKGROUND_TYPE_LEFT:
			if (getContext() != null)
				ImageLoader.display(getContext(), mLeftImage, this);
			break;
		case BACKGROUND_TYPE_RIGHT:
			if (getContext() != null)
				ImageLoader.display(getContext(), mRightImage, this);
			break;
		}
	}

	/**
	 * True from touch down until the release is handled.
	 */
	public boolean isMove() {
		return isMove;
	}
}
