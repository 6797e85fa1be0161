package com.vellara.android.utils.base;

import android.os.Bundle;

/**
 * A toolbar screen with a presenter: createPresenter() runs once the views are bound, before the
 * init hooks, and the presenter's requests are dropped when the screen is destroyed.
 */
public abstract class MVPToolbarBaseActivity extends ToolbarBaseActivity {

    protected BasePresenterInterface presenter;

    protected abstract BasePresenterInterface createPresenter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
