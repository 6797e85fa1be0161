package com.vellara.android.utils.base;

/**
 * A screen's presenter (the name some contracts use).
 */
public interface IBasePresenter extends Presenter {
}
