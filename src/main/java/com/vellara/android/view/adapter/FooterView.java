/*
 * Builds a load-more footer row that shows either a spinning circular progress indicator or a "no
 * more content" text prompt. init creates both children at construction, with the progress
 * drawable already running and the prompt hidden, and gives them resource ids so other code can
 * look them up. Callers then switch states with start, stop and empty, which only change
 * visibility and the drawable's running state.
 */
package com.vellara.android.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.view.refresh.CircleImageView;
import com.vellara.android.view.refresh.MaterialProgressDrawable;
import com.zhy.autolayout.utils.AutoUtils;

public class FooterView extends RelativeLayout {

    public static final String NO_DATA_PROMPT = "没有更多内容";

    private MaterialProgressDrawable mProgress;
    private CircleImageView mCircleImageView;
    private TextView mPromptTv;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The circle view is created first because the progress drawable is bound to it and draws
        // inside it.
        mCircleImageView = new CircleImageView(getContext(), ContextCompat.getColor(getContext(), R.color.white), 20.0F);
        mProgress = new MaterialProgressDrawable(getContext(), mCircleImageView);
        mProgress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mProgress.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mProgress.setAlpha(255);
        mProgress.start();
        //进度条
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both children share this one LayoutParams object, so each is centered with the same 20
        // dp top and bottom margins and the row height stays about the same in either state.
        params.setMargins(0, DensityUtils.dpToPx(20.0F), 0, DensityUtils.dpToPx(20.0F));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCircleImageView.setLayoutParams(params);
        //数据为空提示
        mPromptTv = new TextView(getContext());
        mPromptTv.setText(NO_DATA_PROMPT);
        // A plain float passed to setTextSize is read as sp, so this is 14 sp before autoSize
        // adjusts it.
        mPromptTv.setTextSize(14);
        mPromptTv.setLayoutParams(params);
        mPromptTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal_color));
        mPromptTv.setVisibility(GONE);
        AutoUtils.autoSize(mPromptTv);
        // The children are added only when the layout has none yet, which stops a second set of
        // views from stacking in the same centered spot.
        if (getChildCount() == 0) {
            mCircleImageView.setImageDrawable(mProgress);
            mCircleImageView.setId(R.id.load_more_progress_v);
            mPromptTv.setId(R.id.load_more_empty_tv);
            addView(mCircleImageView);
            addView(mPromptTv);
        }
    }

    /**
     * Checks that the drawable is stopped before starting it, so it is not started twice, and
     * hides the prompt to go back to the loading state.
     */
    public void start() {
        if (!mProgress.isRunning()) {
            mProgress.start();
        }
        mCircleImageView.setVisibility(VISIBLE);
        mPromptTv.setVisibility(GONE);
    }

    /**
     * Hides only the spinner and leaves the prompt as it is, so after stop the row can be blank.
     */
    public void stop() {
        if (mProgress.isRunning()) {
            mProgress.stop();
        }
        mCircleImageView.setVisibility(GONE);
    }

    /**
     * Hides the spinner without stopping its drawable; a later start finds it still running and
     * only changes visibility.
     */
    public void empty() {
        mCircleImageView.setVisibility(GONE);
        mPromptTv.setVisibility(VISIBLE);
    }

}
