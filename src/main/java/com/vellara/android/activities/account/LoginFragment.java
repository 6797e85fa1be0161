/*
 * Login screen of the account flow. It prefills the last remembered user name once and toggles
 * password visibility. Clicks on register and forgot-password go to the host activity as result
 * codes 2 and 5, while commit passes the trimmed name and password to presenter.login. The
 * presenter reports back through the RegisterView callbacks, which show or dismiss a progress HUD
 * and errors, and onRegisterSuccess routes the user by the loginType read from the arguments. On
 * resume and whenever it is shown again, it asks an AccountTabSwitcher host to select tab 0, and
 * it reports page and click events to Umeng.
 */
package com.vellara.android.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.OnResultListener;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class LoginFragment extends MVPBaseFragment<RegisterContract.RegisterPresenter>
        implements RegisterContract.RegisterView {

    /**
     * Set by the caller through newInstance: values 1, 2 and 3 each select a route after login,
     * and any other value just finishes the activity.
     */
    private int loginType;
    /**
     * Starts false and flips on each tap of the visibility icon; the transformation method and
     * icon image follow it.
     */
    private boolean passwordVisible;
    @BindView(R.id.login_name_et)
    EditText loginNameEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_register_btn)
    Button loginRegisterBtn;
    @BindView(R.id.login_commit_btn)
    Button loginCommitBtn;
    @BindView(R.id.login_is_show_pwd_iv)
    ImageView loginIsShowPwdIv;
    public static final String pageName = "LoginFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // The literal key LoginFragment equals pageName, the key newInstance writes; if the key is
        // absent, getInt yields 0, which falls to the plain finish branch.
        loginType = arguments.getInt("LoginFragment");
    }

    @Override
    public void initView() {
        new RegisterPresenterImpl(this, context);
        String lastUser = AppPreferences.getInstance().getLastLoginUser();
        if (!TextUtils.isEmpty(lastUser)) {
            loginNameEt.setText(lastUser);
            // The remembered name is cleared right after it is copied, so it prefills the field
            // only the next time this view is built.
            AppPreferences.getInstance().setLastLoginUser("");
        }
        ViewUtils.showKeyboard(loginNameEt);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showMessage(String msg, int status) {
        showHttpError(msg, status);
    }

    @Override
    public void showContent() {
        // progressHUD stays null if showProgress was never called, hence the check.
        if (null != progressHUD) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showProgress() {
        // One HUD is reused for the fragment's life and created on the first call.
        if (null == progressHUD) {
            progressHUD = ProgressHUD.show(context);
        } else {
            progressHUD.show();
        }
    }

    public static LoginFragment newInstance(int loginType) {
        Bundle bundle = new Bundle();
        bundle.putInt(pageName, loginType);
        LoginFragment f = new LoginFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyParentStep();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // parent step, update
            notifyParentStep();
        }
    }

    private void notifyParentStep() {
        if (getActivity() instanceof AccountTabSwitcher) {
            ((AccountTabSwitcher) getActivity()).selectTab(0);
        }
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRegisterSuccess(Bundle bundle) {
        navigateAfterLogin();
    }

    private void navigateAfterLogin() {
        // The finish-on-exit flag is turned off on an AccountActivity host before any route below
        // calls finish.
        if (getActivity() instanceof AccountActivity) {
            ((AccountActivity) getActivity()).setFinishOnExit(false);
        }
        if (loginType == 1) {
            // 登录页跳转到创建手势
            App.getInstance().getAppHelper().saveGesturePasswordUser(AppPreferences.getInstance().getUserInfo().getUserName());
            App.getInstance().setReloadPending(true);
            startActivity(new Intent(context, CreateGesturePasswordActivity.class));
            getActivity().finish();
        } else if (loginType == 2) {
            // 登录页跳转到首页
            if (!App.getInstance().getAppHelper().hasGesturePassword(AppPreferences.getInstance().getUserInfo().getUserName())) {
                Intent intent = new Intent(context, CreateGesturePasswordActivity.class);
                intent.putExtra("CreateGesturePasswordActivity", "leap.result");
                startActivity(intent);
                getActivity().finish();
            } else {
                // When a gesture password already exists, type 2 opens the home page while type 3
                // only finishes.
                startActivity(new Intent(context, HomePageActivity.class));
                getActivity().finish();
            }
        } else if (loginType == 3) {
            if (!App.getInstance().getAppHelper().hasGesturePassword(AppPreferences.getInstance().getUserInfo().getUserName())) {
                Intent intent = new Intent(context, CreateGesturePasswordActivity.class);
                intent.putExtra("CreateGesturePasswordActivity", "leap.result");
                startActivity(intent);
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @OnClick({R.id.login_register_btn, R.id.login_commit_btn, R.id.login_is_show_pwd_iv, R.id.login_no_memory_pwd_tv})
    public void onClick(View view) {
        // The enter and exit calls bracket the whole switch, so the tracing library sees every
        // click, including ids with no matching case.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.login_is_show_pwd_iv:
                if (!passwordVisible) {
                    //显示密码
                    passwordVisible = true;
                    loginPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginIsShowPwdIv.setImageResource(R.drawable.icon_hidden_n);
                } else {
                    // 隐藏密码
                    passwordVisible = false;
                    loginPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginIsShowPwdIv.setImageResource(R.drawable.icon_hidden_s);
                }
                break;
            case R.id.login_register_btn:
                // Register and forgot-password hand codes 2 and 5 only to a host implementing
                // OnResultListener; with any other host, the click just logs its event.
                if (getActivity() instanceof OnResultListener) {
                    ((OnResultListener) getActivity()).onResult(2, null);
                }
                MobclickAgent.onEvent(context, "Account_login_register_btn");
                break;
            case R.id.login_commit_btn:
                // Both values are trimmed, so leading and trailing spaces in the name or password
                // are dropped before login.
                presenter.login(loginNameEt.getText().toString().trim(), loginPwdEt.getText().toString().trim());
                MobclickAgent.onEvent(context, "Account_login_commit_btn");
                break;
            case R.id.login_no_memory_pwd_tv:
                if (getActivity() instanceof OnResultListener) {
                    ((OnResultListener) getActivity()).onResult(5, null);
                }
                MobclickAgent.onEvent(context, "Account_login_FIND_PWD_CHECK_PHONE_btn");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
