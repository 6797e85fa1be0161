/*
 * Shows the first-launch guide as four full-screen image pages in a ViewPager with a circle page
 * indicator. onCreate hides the title and status bars, sets the layout, calls
 * AppUtils.loadHomeData with the application context, and then builds the pages. Each page is a
 * GuideFragment for one drawable, and only the last one is created with the extra true argument.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.vellara.android.R;
import com.vellara.android.adapter.GuidePagerAdapter;
import com.vellara.android.fragment.GuideFragment;
import com.vellara.android.utils.base.BaseActivity;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.view.CircleIndicator;

import java.util.ArrayList;

/**
 * 开机引导页
 */
public class GuideActivity extends BaseActivity {
    ViewPager viewPager;
    ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1.隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and fullscreen flag are applied before setContentView, because
        // Android requires requestWindowFeature to run before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        //2.加载页面数据
        AppUtils.loadHomeData(getApplicationContext());
        // Runs after setContentView because it looks up the pager and indicator views in that
        // layout.
        initPages();
    }

    @SuppressLint("NewApi")
    private void initPages() {
        //Fragment 列表
        fragments = new ArrayList<>();

        //装入Fragment 引导页面
        fragments.add(GuideFragment.newInstance(R.drawable.bg_home_guide_first));
        fragments.add(GuideFragment.newInstance(R.drawable.bg_home_guide_second));
        fragments.add(GuideFragment.newInstance(R.drawable.bg_home_guide_third));
        // The fourth and final page is the only one built with the true argument.
        fragments.add(GuideFragment.newInstance(R.drawable.bg_home_guide_four, true));

        viewPager = (ViewPager) findViewById(R.id.viewpager_default);
        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator_default);

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        //viewpager 绑定适配器
        viewPager.setAdapter(guidePagerAdapter);
        defaultIndicator.setViewPager(viewPager, new CircleIndicator.OnPageScrolledListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scrolling on the last page (position 3 of 4) logs its offsets; other pages
                // are ignored.
                if (position == fragments.size() - 1) {
                    LogUtils.debug("positionOffset:" + positionOffset);
                    LogUtils.debug("positionOffsetPixels:" + positionOffsetPixels);
                }
            }
        });
    }
}
