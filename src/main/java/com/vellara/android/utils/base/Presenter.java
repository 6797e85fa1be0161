package com.vellara.android.utils.base;

/**
 * A screen's presenter.
 */
public interface Presenter extends BasePresenterInterface {
}
