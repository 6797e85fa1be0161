/*
 * Switches a FrameLayout between its content child and lazily built state views by leaving exactly
 * one direct child visible. The first child, whether from inflation or from the first addView,
 * becomes the content. The progress, empty and error views are created and added on first request
 * and reused after that. Every show method ends in show(), which walks all direct children and
 * sets each one other than the chosen view to GONE. The error action is kept in a field, so it can
 * be set before or after the error view exists.
 */
package com.vellara.android.view.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellara.android.R;

/**
 * Frame around a screen's content (its child in the layout) that shows one state at a time: the
 * content, a loading spinner, an empty notice (icon and text) or a network error notice whose
 * tap runs the error action.
 */
public class StateLayout extends FrameLayout {

    /**
     * Default texts used by showEmptyView() with no arguments and by the error view.
     */
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "网络不给力，点击重试";

    private View contentView;
    private ProgressBar progressView;
    private LinearLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private TextView errorView;
    private OnClickListener errorAction;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the same view that onViewAdded already took when inflation added it; a layout
        // with no children leaves contentView null.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * A layout built in code takes its first child as the content, as inflation does.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Once contentView is set, later children keep it unchanged, including the state views
        // this class adds itself.
        if (contentView == null) {
            contentView = child;
        }
    }

    public void setErrorAction(OnClickListener errorAction) {
        this.errorAction = errorAction;
        if (errorView != null) {
            errorView.setOnClickListener(errorAction);
        }
    }

    public void showContentView() {
        show(contentView);
    }

    /**
     * Shows the content with the given view of it made visible.
     */
    public void showUiContentView(View view) {
        // show() only touches direct children, so a view nested inside the content keeps this
        // VISIBLE; a direct child other than the content would be set GONE again.
        view.setVisibility(VISIBLE);
        show(contentView);
    }

    public void showProgressView() {
        if (progressView == null) {
            // Created on the first call, centred at its natural size, and reused on every later
            // call.
            progressView = new ProgressBar(getContext());
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(progressView);
    }

    public void showEmptyView() {
        showEmptyView(R.drawable.not_invest_progduct_empty_icon, EMPTY_TEXT);
    }

    public void showEmptyView(int iconRes, String text) {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyIcon = new ImageView(getContext());
            emptyText = new TextView(getContext());
            emptyText.setGravity(Gravity.CENTER);
            emptyView.addView(emptyIcon);
            emptyView.addView(emptyText);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Icon and text are set on every call, so the reused empty view always shows the latest
        // arguments.
        emptyIcon.setImageResource(iconRes);
        emptyText.setText(text);
        show(emptyView);
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setText(ERROR_TEXT);
            // Attaches whatever errorAction holds at creation, possibly null; setErrorAction
            // replaces it later.
            errorView.setOnClickListener(errorAction);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(errorView);
    }

    private void show(View shown) {
        // Every direct child, the content included, becomes VISIBLE or GONE; if shown is null
        // because there is no content, all children are hidden.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
