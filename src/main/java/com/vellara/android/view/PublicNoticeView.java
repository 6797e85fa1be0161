/*
 * Shows notices in a ViewFlipper that slides a new row in from the bottom every three seconds.
 * After inflation it holds a single placeholder row; setData swaps in one row per notice with its
 * title and publish time, tags each row with its notice and then starts flipping. Both the flipper
 * and the more_tv view get click listeners built with this view.
 */
package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.vellara.android.R;
import com.vellara.android.bean.ZixunListData;

import java.util.List;

public class PublicNoticeView extends ScaleLayoutParamsRelativeLayout {

	ViewFlipper noticeFlipper;

	public PublicNoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PublicNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PublicNoticeView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		noticeFlipper = (ViewFlipper) findViewById(R.id.notice_flipper);
		noticeFlipper.setInAnimation(getContext(), R.anim.slide_bottom_in);
		noticeFlipper.setOutAnimation(getContext(), R.anim.slide_out_);
		noticeFlipper.setFlipInterval(3000);
		noticeFlipper.setOnClickListener(new FlipperClickListener(this));
		findViewById(R.id.more_tv).setOnClickListener(new MoreClickListener(this));

		showLoading();
	}

	public void showLoading() {
		// Clearing first means the placeholder replaces whatever rows were shown, including
		// notices.
		noticeFlipper.removeAllViews();

		View noticeView = View.inflate(getContext(),
				R.layout.layout_public_notice, null);
		TextView contentTv = (TextView) noticeView
				.findViewById(R.id.content_tv);
		TextView dataTv = (TextView) noticeView.findViewById(R.id.data_tv);
		contentTv.setText("正在加载中...");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		noticeFlipper.addView(noticeView, params);
		
	}

	public void setData(List<ZixunListData.Zixun> zixun) {
		// Null keeps the current rows; an empty list clears the flipper and leaves it with nothing
		// to show.
		if (null == zixun) return;
		
		noticeFlipper.removeAllViews();
		for (ZixunListData.Zixun z : zixun) {
			View noticeView = View.inflate(getContext(),
					R.layout.layout_public_notice, null);
			TextView contentTv = (TextView) noticeView
					.findViewById(R.id.content_tv);
			TextView dataTv = (TextView) noticeView.findViewById(R.id.data_tv);
			contentTv.setText(z.getTitle());
			dataTv.setText(z.getPublishTime());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			noticeFlipper.addView(noticeView, params);
			// The tag lets code holding the displayed child recover its notice.
			noticeView.setTag(z);
		}
		
		// Flipping starts only here, so the placeholder row never cycles.
		noticeFlipper.startFlipping();
	}

}
