package com.vellara.android.utils.base;

/**
 * What every presenter offers its screen: dropping its pending requests when the screen goes.
 */
public interface BasePresenterInterface {
    void detach();
}
