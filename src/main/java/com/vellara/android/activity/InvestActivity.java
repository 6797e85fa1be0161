/*
 * Hosts the investment screen for one project. initParams reads the project detail from the bundle
 * it is given. initContent sets up the status bar and back button, then places one fragment in
 * fragment_content. Projects whose investment type is 5 get InvestExperienceFragment, and all
 * others get InvestMainFragment, both built from the same detail object.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.invest.investment.InvestExperienceFragment;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.fragment.InvestMainFragment;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.view.auto.AutoToolbar;
import com.vellara.android.view.status.StatusBarUtil;

public class InvestActivity extends ButterKnifeBaseActivity {
    public static final String TAG = "InvestActivity";

    @BindView(R.id.status_bar) View statusBar;
    @BindView(R.id.toolbar_nav_iv) ImageView toolbarNavIv;
    @BindView(R.id.toolbar) AutoToolbar toolbar;
    @BindView(R.id.fragment_content) FrameLayout fragmentContent;
    @BindView(R.id.main_layout) LinearLayout mainLayout;

    private InvestProjectDetailDatas projectDetail;


    @Override
    public int checkGesturePassword() {
        return R.layout.activity_invest;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The detail is read from the TAG key, and a missing entry leaves projectDetail null.
        projectDetail = (InvestProjectDetailDatas) savedInstanceState.getSerializable(TAG);
        disableStateLayout();
    }

    private void initToolbar() {
        // The status bar spacer is set up before the content check below, so it is in place even
        // when the screen closes at once.
        StatusBarUtil.addStatusBar(getContext(), statusBar, null, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        toolbarNavIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        initToolbar();
        // Without a detail or its product detail there is nothing to show, so the activity closes
        // before any fragment is added.
        if (projectDetail == null || projectDetail.getProductDetail() == null) {
            finish();
            return;
        }

        if(projectDetail.getProductDetail().getInvestmentType() == 5) { //体验金项目
            InvestExperienceFragment fragment = InvestExperienceFragment.newInstance(projectDetail);
            // Uses replace rather than add, so the container holds only one of the two fragments.
            UiHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_content);

        } else {
            InvestMainFragment fragment = InvestMainFragment.newInstance(projectDetail);
            UiHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_content);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
    }
}
