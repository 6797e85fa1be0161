package com.vellara.android.utils.base;

/**
 * What every presenter may ask of its screen: the loading, content, empty and error states, and a
 * message with the server's result code.
 */
public interface BaseView {
    void showProgress();

    void showContent();

    void showEmpty();

    void showError();

    void showMessage(String message, int code);
}
