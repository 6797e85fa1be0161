package com.vellara.android.utils.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellara.android.utils.http.HttpErrorHandler;
import com.vellara.android.view.state.StateLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens that bind their views with Butter Knife. onCreate reads the intent extras
 * (getIntentData, initParams), inflates the layout checkGesturePassword() names (by default
 * getLayoutId()) inside a StateLayout unless disableStateLayout() was called, binds the views,
 * then runs the init hooks (runInitHooks) in this order: initView(Bundle), initView(),
 * initContent(Bundle), initViews(), initData(Bundle), initData(), initListeners(), initEvents(),
 * loadData(). The Bundle of initView/initContent/initData is the saved state.
 */
public abstract class ButterKnifeBaseActivity extends BaseActivity implements BaseView {

    protected ToastHandler handler;
    protected FragmentManager fragmentManager;
    /** The inflated layout of the screen. */
    protected View contentView;
    /** Wraps contentView unless disabled; showProgress/showContent/... switch it. */
    protected StateLayout stateLayout;

    private boolean stateLayoutEnabled = true;
    private Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ToastHandler(this);
        fragmentManager = getSupportFragmentManager();
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        getIntentData(extras);
        initParams(extras);

        contentView = LayoutInflater.from(this).inflate(checkGesturePassword(), null);
        setContentView(createRootView(contentView));
        unbinder = ButterKnife.bind(this);
        runInitHooks(savedInstanceState);
    }

    /**
     * The init hooks, run once the views are bound.
     */
    protected void runInitHooks(Bundle savedInstanceState) {
        initView(savedInstanceState);
        initView();
        initContent(savedInstanceState);
        initViews();
        initData(savedInstanceState);
        initData();
        initListeners();
        initEvents();
        loadData();
    }

    /**
     * The view set as content: the layout inside a StateLayout, or the layout alone.
     */
    protected View createRootView(View content) {
        if (!stateLayoutEnabled) {
            return content;
        }
        stateLayout = new StateLayout(this);
        stateLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateLayout.showContentView();
        return stateLayout;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        handler.removeCallbacksAndMessages(null);
        subscriptions.clear();
        super.onDestroy();
    }

    /** The layout of the screen. */
    public int checkGesturePassword() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /** Called with the intent extras (an empty Bundle when there are none) before the layout is
     * inflated. */
    public void getIntentData(Bundle extras) {
    }

    public void initParams(Bundle extras) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    protected void loadData() {
    }

    /** To call from getIntentData/initParams: the layout is then not wrapped in a StateLayout. */
    protected void disableStateLayout() {
        stateLayoutEnabled = false;
    }

    /** A request of this screen, cancelled when the screen is destroyed. */
    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String message) {
        handler.showText(message);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void navigateTo(Class<?> target) {
        navigateTo(target, null);
    }

    public void navigateTo(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    // ---- BaseView

    @Override
    public void showProgress() {
        if (stateLayout != null) {
            stateLayout.showProgressView();
        }
    }

    public void showLoading() {
        showProgress();
    }

    @Override
    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContentView();
        }
    }

    @Override
    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmptyView();
        }
    }

    @Override
    public void showError() {
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
    }

    /**
     * Shows the message; a session timeout or an account problem opens the account screen.
     */
    @Override
    public void showMessage(String message, int code) {
        HttpErrorHandler.handleError(this, handler, code, message);
    }
}
