package com.vellara.android.utils.common;

import android.os.Bundle;

/**
 * Flag values and Bundle keys must match between the sender and the implementer.
 */
public interface OnResultListener {

    /**
     * 请求结果回调。
     *
     * @param reqFlag 结果标志
     * @param resData 结果数据
     */
    void onResult(int reqFlag, Bundle resData);
}
