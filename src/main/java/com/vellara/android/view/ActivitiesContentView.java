/*
 * Shows a swipeable banner of remote images in a ViewPager, with one indicator dot per image.
 * setData rebuilds the images and dots from a list of ActivitiesInfo, resets to page 0 and makes
 * the pager rebuild its pages from those prebuilt images. onPageSelected then moves the dot
 * highlight and tracks the page that getCurrentActivities reads. Each data load, page selection
 * and attach clears the handler and schedules message 0 five seconds out, and detach clears it.
 */
package com.vellara.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.loopj.android.image.SmartImageView;
import com.vellara.android.R;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.bean.ActivitiesInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesContentView extends ScaleLayoutParamsRelativeLayout implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;

	/**
	 * Prebuilt pages, index-aligned with activities and dotViews; the adapter adds and removes
	 * these same objects rather than creating new ones.
	 */
	List<SmartImageView> imageViews = new ArrayList<SmartImageView>();
	private LinearLayout dotLayout;
	private List<View> dotViews = new ArrayList<View>();
	/**
	 * Index of the page shown, read by getCurrentActivities; previousPosition tracks which dot
	 * currently has the selected background.
	 */
	int currentPosition = 0;

	Handler handler = new ActivitiesHandler(this);
	List<ActivitiesInfo> activities = new ArrayList<ActivitiesInfo>();
	private int previousPosition = 0;
	ScrollView scrollView;

	public ActivitiesContentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public ActivitiesContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActivitiesContentView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
        
        viewPager.setAdapter(new ActivitiesPagerAdapter());
        viewPager.setOnPageChangeListener(this);

		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clearing first leaves at most one pending message, so repeated attaches do not stack
		// timers.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(0, 5000);
		
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}
	
	public void setData(List<ActivitiesInfo> activities) {
		// Null or empty input returns early, keeping the previous images, dots and position.
		if (null == activities || activities.size() == 0) return;

		this.activities.clear();
		this.activities.addAll(activities);
		
		imageViews.clear();
		dotViews.clear();
		dotLayout.removeAllViews();
        for (ActivitiesInfo activitie : this.activities) {
        	SmartImageView v = new SmartImageView(getContext());
        	v.setImageUrl(activitie.getFilePath());
        	v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	v.setTag(activitie);
        	imageViews.add(v);
        	View dotView = View.inflate(getContext(), R.layout.dot_view, null);
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(19, 19);
        	params.leftMargin = 5;
        	params.rightMargin = 5;
        	
            dotLayout.addView(dotView, params);
            dotViews.add(dotView);
            DensityUtils.adaptView(dotView);
        }
        
        previousPosition = 0;
        currentPosition = 0;
        // Because getItemPosition returns POSITION_NONE, this makes the pager discard every page
        // and call instantiateItem again for the new views.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        
    	// previousPosition is the last selected page as kept by onPageSelected.
    	dotViews.get(previousPosition).setBackgroundResource(R.drawable.dot_select_bg);
    	handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(0, 5000);
	}
	
	
	private class ActivitiesPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return activities.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1; 
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every existing page as gone on each data change, which is needed since setData
			// replaces the image objects the pager holds as keys.
			return POSITION_NONE;
		}

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
        	// The image view itself is added and returned as the page key, which is what the
        	// identity check in isViewFromObject relies on.
        	SmartImageView v = imageViews.get(position);
        	v.setOnClickListener(itemClickListener);
            ((ViewPager) container).addView(v);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
        	return null;
        }
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		 
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		 
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// With page 1 selected after page 0, dot 0 gets the default background, dot 1 the selected
		// one, and previousPosition becomes 1.
		currentPosition = arg0;
    	dotViews.get(previousPosition).setBackgroundResource(R.drawable.dot_df_bg);
    	dotViews.get(currentPosition).setBackgroundResource(R.drawable.dot_select_bg);
		previousPosition = currentPosition;
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(0, 5000);
	}
	
	View.OnClickListener itemClickListener = new ActivitiesClickListener(this);
	
	public ActivitiesInfo getCurrentActivities() {
		// Throws IndexOutOfBoundsException before setData has given a non-empty list, since the
		// list starts empty and the position is 0.
		return activities.get(currentPosition);
	}
    

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (null == scrollView) return super.dispatchTouchEvent(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// On press the ScrollView is told not to intercept, so horizontal swipes reach the
			// pager; release or cancel hands interception back.
			scrollView.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollView.requestDisallowInterceptTouchEvent(false);
			break;
		}
		
		return super.dispatchTouchEvent(event);
	}

	public void setScrollView(ScrollView sv) {
		scrollView = sv;
	}

}
