/*
 * Hosts the login, registration, abnormal-login verification and password-recovery screens in a
 * single container. getIntentData reads the display mode, login mode and launch mode from the
 * extras. initView then sets the toolbar title for the mode and places the matching first
 * fragment. Fragments drive the activity through two callbacks: selectTab(mode) retitles the
 * toolbar, and onResult(what, bundle) switches to the next screen. onNewIntent repeats the
 * read-and-setup steps for a reused instance. On back it logs out for LEAP_TASK launches, and
 * finish posts an EventMessage unless setFinishOnExit(false) was called.
 */
package com.vellara.android.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.utils.model.AppConstants.IntentKeys;
import com.vellara.android.R;
import com.vellara.android.bean.EventMessage;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.common.OnResultListener;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 用户登录注册界面
 */
public class AccountActivity extends ButterKnifeBaseActivity implements AccountTabSwitcher, OnResultListener {


    /**
     * TAG also serves as the extras key for the display mode in getIntentData.
     */
    public static final String TAG = "AccountActivity";

    //Activity显示的模式
    public static final int MODE_LOGIN = 0;// 登录模式
    public static final int MODE_REGISTER = 2;// 注册模式
    public static final int MODE_VERIFY_CODE = 3;// 验证码登录
    public static final int MODE_ABNORMAL_LOGIN = 4;// 异常登录
    public static final int MODE_FIND_PASSWORD = 5;// 找回密码
    public static final int MODE_RESET_PASSWORD = 6;// 重置密码

    //当前Activity显示的模式
    private int mode;

    private int loginMode;//登录模式

    // 启动模式
    private String launchMode;

    @BindView(R.id.account_toolbar)
    Toolbar accountToolbar;
    @BindView(R.id.account_title_tv)
    TextView accountTitleTv;
    @BindView(R.id.content_container)
    FrameLayout activityAccount;

    private boolean finishOnExit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so an absent mode opens MODE_LOGIN. With null
        // extras, the fields keep their earlier values, which matters when onNewIntent calls this.
        if (bundle != null) {
            mode = bundle.getInt(TAG);
            loginMode = bundle.getInt(IntentKeys.EXTRA_LOGIN_MODE);
            launchMode = bundle.getString(IntentKeys.LAUNCH_MODE_KEY);
        }
    }

    private String getTitleForMode(int mode) {
        // Any mode without a case below, e.g. 1, gets an empty title.
        String title = "";
        switch (mode) {
            case MODE_LOGIN:
                title = "登录";
                break;
            case MODE_REGISTER:
                title = "注册";
                break;
            case MODE_VERIFY_CODE:
            case MODE_ABNORMAL_LOGIN:
                title = "填写验证码";
                break;
            case MODE_FIND_PASSWORD:
                title = "忘记密码";
                break;
            case MODE_RESET_PASSWORD:
                title = "设置密码";
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //设置Title
        setupToolbar();

        // Only login, register and abnormal login have a starting fragment. A launch with
        // MODE_VERIFY_CODE, MODE_FIND_PASSWORD or MODE_RESET_PASSWORD shows the error view; the
        // last two are reached through onResult instead.
        switch (mode) {
            case MODE_LOGIN:
                currentFragment = UiHelper.replaceFragment(getSupportFragmentManager(), LoginFragment.newInstance(loginMode), R.id.content_container);
                break;
            case MODE_REGISTER:
                currentFragment = UiHelper.replaceFragment(getSupportFragmentManager(), RegisterFragment.newInstance(), R.id.content_container);
                break;
            case MODE_ABNORMAL_LOGIN:
                currentFragment = UiHelper.replaceFragment(getSupportFragmentManager(),
                        AbnormalLoginFragment.newInstance(MODE_ABNORMAL_LOGIN), R.id.content_container);
                break;
            default:
                stateLayout.showErrorView();
                break;
        }
    }

    /**
     * 设置Toolbar
     */
    private void setupToolbar() {

        // 设置标题
        setTitleText(getTitleForMode(mode));
        //将toolbar和Activity联系到一起
        setSupportActionBar(accountToolbar);
        //获得ActionBar实例
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {

        // Toolbar监听事件
        accountToolbar.setNavigationOnClickListener(new
                                                            View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                                                    onBackPressed();
                                                                    NBSEventTraceEngine.onClickEventExit();
                                                                }
                                                            });
    }


    @Override
    public void onResult(int what, Bundle object) {

        // The what values reuse the MODE constants. Values with no case, such as
        // MODE_ABNORMAL_LOGIN, are ignored. Only the reset-password fragment receives the bundle,
        // which carries the result of the phone check.
        switch (what) {
            case MODE_FIND_PASSWORD:
                switchFragment(FindPasswordByCheckedPhoneFragment.newInstance(), true);
                break;
            case MODE_RESET_PASSWORD:
                switchFragment(FindPasswordByUpdatePwdFragment.newInstance(object), true);
                break;
            case MODE_LOGIN:
                switchFragment(LoginFragment.newInstance(loginMode), true);
                break;
            case MODE_REGISTER:
                switchFragment(RegisterFragment.newInstance(), true);
                break;
            default:
                break;
        }
    }

    private void setTitleText(String title) {
        // Asks AutoUtils for 40 height units scaled to the current screen; the result is applied
        // as a pixel size.
        int px = AutoUtils.getPercentHeightSize(40);
        accountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        accountTitleTv.setText(title);
    }

    @Override
    public void onBackPressed() {

        // When launched with LEAP_TASK, back logs the user out through AppUtils.logout and skips
        // the default back handling. The isEmpty check keeps a null launchMode out of equals.
        if (!TextUtils.isEmpty(launchMode) && launchMode.equals(IntentKeys.LEAP_TASK)) {
            AppUtils.logout(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 通过fragment获取模式选择当前标题
     *
     * @param mode
     */
    @Override
    public void selectTab(int mode) {
        // Fragments call this from onResume and onHiddenChanged, so the title follows whichever
        // fragment is shown.
        setTitleText(getTitleForMode(mode));
        int px = AutoUtils.getPercentHeightSize(40);
        accountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are read from the new intent. initView(null) then replaces the fragment for the
        // new mode, and initData sets a fresh navigation listener on the toolbar.
        setIntent(intent);
        getIntentData(intent.getExtras());
        initView(null);
        initData();
    }

    public void setFinishOnExit(boolean finishOnExit) {
        this.finishOnExit = finishOnExit;
    }

    @Override
    public void finish() {
        // finishOnExit defaults to true, so every finish posts EventMessage(true) on the default
        // EventBus unless setFinishOnExit(false) was called first.
        if (finishOnExit) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new
                    EventMessage(finishOnExit));
        }

        super.finish();
    }
}
