/*
 * Shows one full-screen guide image taken from the fragment arguments, and can optionally send a
 * tap to the home page. newInstance stores the drawable id and the flag in a Bundle, and
 * getArgumentsData reads them back into fields. initView loads the bitmap into the content image.
 * initData attaches the tap handlers only when the flag is true.
 */
package com.vellara.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.input.BitmapUtils;

/**
 * 引导图
 * toHome 是否需要在界面上添加点击启动事件（跳转到首页）
 */

public class GuideFragment extends ButterKnifeBaseFragment {
    /**
     * Holds -1 when the arguments carry no id.
     */
    private int resId;
    /**
     * Holds false when the arguments omit it, which is what the one-argument newInstance produces.
     */
    private boolean toHome;

    public GuideFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void getArgumentsData(Bundle data) {
        resId = data.getInt("key_resid", -1);
        toHome = data.getBoolean("key_is_to_home");
    }

    @Override
    public void initView() {
        final ImageView view = (ImageView) rootView.findViewById(R.id.content_img);
        view.setImageBitmap(BitmapUtils.readBitmap(context, resId));
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void initData() {
        if (toHome) {
            // Both the root and the click_view child lead home, so a tap on either one leaves the
            // guide.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket goHome so the click is traced as one event.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    goHome();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            rootView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    goHome();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    protected void goHome() {
        startActivity(new Intent(context, HomePageActivity.class));
        // Finishing the host activity means Back from the home page does not return to the guide.
        getActivity().finish();
    }


    public static GuideFragment newInstance(int id, boolean toHome) {

        Bundle args = new Bundle();
        args.putBoolean("key_is_to_home", toHome);
        args.putInt("key_resid", id);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This form writes no flag, so the fragment never attaches the go-home handlers.
     */
    public static GuideFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("key_resid", id);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
