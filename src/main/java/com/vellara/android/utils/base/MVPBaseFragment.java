package com.vellara.android.utils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.vellara.android.utils.http.HttpErrorHandler;
import com.vellara.android.view.ProgressHUD;

/**
 * A Butter Knife fragment with a presenter, which the presenter hands over through the view's
 * setPresenter. It is a BaseView: progress, content, empty and error switch the StateLayout.
 * Lazy loading: while needLoad is set, detachView() runs the first time the fragment is both
 * prepared and visible to the user.
 */
public abstract class MVPBaseFragment<P extends BasePresenterInterface> extends ButterKnifeBaseFragment
        implements BaseView {

    protected P presenter;
    protected ProgressHUD progressHUD;
    protected boolean needLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(getArguments() != null ? getArguments() : new Bundle());
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
    }

    public void initArguments(Bundle arguments) {
    }

    /** The lazy first load. */
    protected void detachView() {
    }

    @Override
    void onPrepared() {
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (needLoad && isPrepared && getUserVisibleHint()) {
            needLoad = false;
            detachView();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        super.onDestroy();
    }

    // ---- BaseView

    @Override
    public void showProgress() {
        stateLayout.showProgressView();
    }

    @Override
    public void showEmpty() {
        stateLayout.showEmptyView();
    }

    @Override
    public void showMessage(String message, int code) {
        showHttpError(message, code);
    }

    /**
     * Shows the message; a session timeout or an account problem opens the account screen.
     */
    public void showHttpError(String message, int code) {
        if (context != null) {
            HttpErrorHandler.handleError(context, code, message);
        }
    }
}
