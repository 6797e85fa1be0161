package com.vellara.android.view.adapter;

import android.animation.Animator;
import android.view.View;

/**
 * 要添加动画效果实现该接口
 */
public interface BaseAnimation {


    /**
     * 创建动画效果
     *
     * @param view 需要添加动画效果的view
     */
    Animator[] getAnimators(View view);
}
