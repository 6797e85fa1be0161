package com.vellara.android.utils.base;

import android.os.Bundle;

/**
 * A toolbar screen with a presenter: once the views are bound it creates the presenter, then runs
 * initView() and initData(). The presenter's requests are dropped when the screen is destroyed.
 */
public abstract class MVPToolbarBaseActivity extends ToolbarBaseActivity {

    protected BasePresenterInterface presenter;

    protected abstract BasePresenterInterface createPresenter();

    @Override
    protected void runInitHooks(Bundle savedInstanceState) {
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
