package com.vellara.android.utils.base;

/**
 * The presenter of a paged list: dismissLoading reloads the first page, showLoading loads the next
 * one, setProgress is a tap on the item at that position.
 */
public interface LoadingView extends Presenter {
    void dismissLoading();

    void showLoading();

    void setProgress(int position);
}
