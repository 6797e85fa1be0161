/*
 * Verification-code login screen for an abnormal login. initView creates a RegisterPresenterImpl
 * for this view and sets the code button's request types. If the saved account's mobile field is
 * numeric, it pre-fills and locks the phone field; if not, it takes the phone from typed input.
 * The commit button sends the phone, the entered code and the button's validate type to
 * presenter.checkVerifyCode. A success callback navigates to HomePageActivity. On resume or when
 * shown again, it asks the host to show the abnormal-login title, and it reports page start and
 * end to Umeng.
 */
package com.vellara.android.activities.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.GetValidateButton;
import com.umeng.analytics.MobclickAgent;

public class AbnormalLoginFragment extends MVPBaseFragment<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {

    private static final String TAG = "AbnormalLoginFragment";
    // 登录的手机号
    @BindView(R.id.login_name_et)
    EditText loginNameEt;
    // 验证码
    @BindView(R.id.login_code_et)
    EditText loginCodeEt;
    @BindView(R.id.login_validate_btn)
    GetValidateButton loginValidateBtn;
    @BindView(R.id.register_commit_btn)
    Button loginCommitBtn;
    /**
     * The phone sent on commit. It is set only inside initView's user branches, so it stays null
     * when no saved user exists.
     */
    private String phoneNumber;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_abnoraml;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {

    }

    @Override
    public void initView() {

        // The instance is not kept here. The presenter field is assigned only through
        // setPresenter.
        new RegisterPresenterImpl(this, context);

        // 设置发送验证码的类型
        loginValidateBtn.setValidateType(18, 0);

        // 获取用户账户信息
        UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
        // With no saved user, the phone field keeps its layout state and no watcher is added, so
        // phoneNumber stays null.
        if (userInfo != null) {
            try {
                // 测试当前账户是否为手机号
                Long longNumber = Long.valueOf(userInfo.getMobilePhone());
                // Only the displayed text is formatted. The button and phoneNumber get the raw
                // digits, so requests carry the unformatted number.
                loginNameEt.setText(MoneyFormatter.formatPhoneNumber(userInfo.getMobilePhone()));
                loginValidateBtn.setPhoneNumber(userInfo.getMobilePhone());
                phoneNumber = userInfo.getMobilePhone();
                loginNameEt.setEnabled(false);
            } catch (NumberFormatException exception) {
                LogUtils.info("非电话号码账户，数据转换异常");
                // 账户不是手机号时,输入手机号后写入验证码按钮
                loginNameEt.setEnabled(true);
                loginNameEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each keystroke updates the button's phone and phoneNumber, so both hold
                        // the current field text when commit is tapped.
                        loginValidateBtn.setPhoneNumber(loginNameEt.getText().toString());
                        phoneNumber = charSequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }

        }

        // 弹出键盘
        ViewUtils.showKeyboard(loginCodeEt);

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            notifyActivityTitle();
        }
    }

    /**
     * 通知activity更新标题栏
     */
    private void notifyActivityTitle() {
        // Only hosts that implement AccountTabSwitcher get the title update; any other host is
        // skipped.
        if (getActivity() instanceof AccountTabSwitcher) {
            ((AccountTabSwitcher) getActivity()).selectTab(AccountActivity.MODE_ABNORMAL_LOGIN);
        }
    }

    public static AbnormalLoginFragment newInstance(int mode) {
        Bundle args = new Bundle();
        // The mode is stored under the class's simple name. This fragment's empty getArgumentsData
        // does not read it.
        args.putInt(AbnormalLoginFragment.class.getSimpleName(), mode);
        AbnormalLoginFragment fragment = new AbnormalLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onRegisterSuccess(Bundle bundle) {
        navigateTo(HomePageActivity.class);
    }

    @OnClick(R.id.register_commit_btn)
    public void onClick() {
        // 登录提交验证码
        presenter.checkVerifyCode(phoneNumber, loginCodeEt.getText().toString(), loginValidateBtn.getValidateType());
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyActivityTitle();
        // Starts Umeng page tracking under TAG; onPause ends it with the same name.
        MobclickAgent.onPageStart(TAG);//统计页面
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
