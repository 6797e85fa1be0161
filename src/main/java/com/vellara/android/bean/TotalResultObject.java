package com.vellara.android.bean;

/**
 * The older screens' name for the reply envelope; the same thing as ApiModel.
 */
public class TotalResultObject<T> extends ApiModel<T> {

    private static final long serialVersionUID = 1L;
}
