package com.vellara.android.utils.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vellara.android.view.state.StateLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments that bind their views with Butter Knife. onCreate hands the arguments (an
 * empty Bundle when there are none) to getArgumentsData; onCreateView inflates getLayoutId() (rootView) inside a
 * StateLayout once, and each time binds the views, runs initView() then initData(), and marks the fragment prepared.
 */
public abstract class ButterKnifeBaseFragment extends BaseFragment {

    protected Context context;
    protected Context mContext;
    /** The inflated layout. */
    protected View rootView;
    /** Wraps rootView; showContent/showError switch it. A subclass may put its own here. */
    protected StateLayout stateLayout;
    /** True once the views are bound and initialised, until they are destroyed. */
    protected boolean isPrepared;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void getArgumentsData(Bundle arguments);

    public abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData(getArguments() != null ? getArguments() : new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StateLayout wrapper;
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            wrapper = new StateLayout(context);
            stateLayout = wrapper;
            stateLayout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            stateLayout.showContentView();
        } else {
            // A view created again (a pager page shown again) reuses the layout inflated before.
            wrapper = (StateLayout) rootView.getParent();
            if (wrapper.getParent() != null) {
                ((ViewGroup) wrapper.getParent()).removeView(wrapper);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        isPrepared = true;
        onPrepared();
        // The wrapper, not the field: a subclass may have put its own inner StateLayout there.
        return wrapper;
    }

    /** Called once the views are ready. */
    void onPrepared() {
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showContent() {
        stateLayout.showContentView();
    }

    public void showError() {
        stateLayout.showErrorView();
    }

    public void showToast(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void navigateTo(Class<?> target) {
        openActivity(target, null);
    }

    public void navigateTo(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }
}
