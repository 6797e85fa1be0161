/*
 * First step of password recovery: the user enters a phone number and the code sent to it.
 * initView creates a RegisterPresenterImpl for this view, sets the code button's request types,
 * and gives the button the voice-notice text view. initData copies each phone edit into the code
 * button. Apply sends the phone, code and validate type to verifyFindPwdCode. On success,
 * onRegisterSuccess passes the bundle to the host's onResult with MODE_RESET_PASSWORD, which
 * AccountActivity maps to FindPasswordByUpdatePwdFragment. On resume or when shown again, it sets
 * the host title to MODE_FIND_PASSWORD and reports page views to Umeng.
 */
package com.vellara.android.activities.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.R;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.OnResultListener;
import com.vellara.android.view.GetValidateButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码:校验手机号
 */
public class FindPasswordByCheckedPhoneFragment extends MVPBaseFragment<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {

    /**
     * Page name for Umeng start and end reporting.
     */
    private static final String TAG = "FindPasswordByCheckedPh";

    // 手机号
    @BindView(R.id.find_pwd_name_et)
    EditText findPwdNameEt;
    // 验证码
    @BindView(R.id.find_pwd_code_et)
    EditText findPwdCodeEt;
    // 获取验证码按钮
    @BindView(R.id.find_pwd_validate_btn)
    GetValidateButton findPwdValidateBtn;
    // 语音通知提示
    @BindView(R.id.find_pwd_language_tv)
    TextView findPwdLanguageTv;
    // 申请按钮
    @BindView(R.id.find_pwd_apply_btn)
    Button findPwdApplyBtn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_paswword_checked_phone;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {

    }

    @Override
    public void initView() {


        // The instance is not kept; presenter is assigned only in setPresenter.
        new RegisterPresenterImpl(this, context);

        // 设置获取验证码的请求类型
        findPwdValidateBtn.setValidateType(14, 15);

        // 设置语音类型提示
        findPwdValidateBtn.setVideoSendText(findPwdLanguageTv);
    }

    @Override
    protected void initData() {

        // 监听输入手机号
        findPwdNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 监听输入手机号,将手机号写入验证码按钮
                findPwdValidateBtn.setPhoneNumber(findPwdNameEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            notifyActivityTitle();
        }
    }

    /**
     * 通知activity更新头部标题栏
     */
    private void notifyActivityTitle() {
        if (getActivity() instanceof AccountTabSwitcher) {
            ((AccountTabSwitcher) getActivity()).selectTab(AccountActivity.MODE_FIND_PASSWORD);
        }
    }

    public static FindPasswordByCheckedPhoneFragment newInstance() {
        // The arguments bundle is empty, and getArgumentsData ignores it in any case.
        Bundle args = new Bundle();
        FindPasswordByCheckedPhoneFragment fragment = new FindPasswordByCheckedPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * 跳转到设置密码页面
     * @param bundle
     */
    @Override
    public void onRegisterSuccess(Bundle bundle) {
        // If the host does not implement OnResultListener, a successful check causes no
        // navigation.
        if (getActivity() instanceof OnResultListener) {
            ((OnResultListener) getActivity()).onResult(AccountActivity.MODE_RESET_PASSWORD, bundle);
        }
    }


    @OnClick(R.id.find_pwd_apply_btn)
    public void onClick() {
        // The phone is read from the field at click time, not from any saved state, so the request
        // matches what is on screen.
        presenter.verifyFindPwdCode(findPwdNameEt.getText().toString(), findPwdCodeEt.getText().toString(), findPwdValidateBtn.getValidateType());
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyActivityTitle();
        // Pairs with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
