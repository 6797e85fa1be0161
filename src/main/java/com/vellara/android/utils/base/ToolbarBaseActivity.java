package com.vellara.android.utils.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellara.android.R;

/**
 * Base of the screens under a toolbar (layout activity_toolbar_base): the back arrow, the title
 * getToolbarTitle returns, and a right-hand button, hidden until the subclass sets it up there.
 * The screen's own layout goes below it and holds no toolbar of its own.
 */
public abstract class ToolbarBaseActivity extends ButterKnifeBaseActivity {

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Called once, after getIntentData. rightButton is the toolbar's right button.
     */
    protected abstract String getToolbarTitle(Button rightButton);

    @Override
    protected View createRootView(View content) {
        View frame = LayoutInflater.from(this).inflate(R.layout.activity_toolbar_base, null);
        toolbar = (Toolbar) frame.findViewById(R.id.base_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button rightButton = (Button) frame.findViewById(R.id.base_toolbar_right);
        TextView title = (TextView) frame.findViewById(R.id.base_toolbar_title);
        title.setText(getToolbarTitle(rightButton));
        titleView = title;

        FrameLayout container = (FrameLayout) frame.findViewById(R.id.base_toolbar_content);
        container.addView(super.createRootView(content), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /**
     * A toolbar screen fills its data first, then wires its views: initData(), initView(), then
     * initViews() and initListeners().
     */
    @Override
    protected void runInitHooks(Bundle savedInstanceState) {
        initData();
        initView();
        initViews();
        initListeners();
    }

    /** A later setTitle shows in the toolbar too. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public View getToolbar() {
        return toolbar;
    }
}
