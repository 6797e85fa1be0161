/*
 * Callback that passes a View together with an int item id.
 */
package com.vellara.android.utils.common;

import android.view.View;

/**
 * 视图动作回调：回传触发的视图及其标识。
 */
public interface ViewActionListener {
    void onViewAction(View v, int itemId);
}
