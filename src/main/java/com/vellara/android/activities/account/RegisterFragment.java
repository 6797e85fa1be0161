/*
 * Shows the phone-registration form and hands its input to a RegisterPresenter that it creates
 * itself in initView. The presenter reports back through onRegisterSuccess, which opens
 * gesture-password setup and finishes the host activity. The agreement and login prompts are
 * clickable spans whose listeners open web pages or ask the host activity to switch screens.
 * Visibility changes keep the host's tab selection on this page. Analytics page-start and page-end
 * calls are paired in onResume and onPause.
 */
package com.vellara.android.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.OnResultListener;
import com.vellara.android.view.GetValidateButton;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class RegisterFragment extends MVPBaseFragment<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {
    public static final String AGREEMENT_PROMPT = "注册即表示您已同意《服务协议》和《隐私规则》";
    public static final String LOGIN_PROMPT = "已有帐号？登录";
    /**
     * The view binder fills these fields and nulls them again on unbind, so they are only usable
     * between binding and unbinding.
     */
    @BindView(R.id.login_is_show_pwd_iv)
    ImageView loginIsShowPwdIv;
    @BindView(R.id.login_validate_btn)
    GetValidateButton loginValidateBtn;
    @BindView(R.id.register_language_tv)
    TextView registerLanguageTv;
    @BindView(R.id.recommend_user_et)
    EditText recommendUserEt;
    @BindView(R.id.register_agreement_tv)
    TextView registerAgreementTv;
    @BindView(R.id.register_commit_btn)
    Button loginCommitBtn;
    @BindView(R.id.register_login_prompt_tv)
    TextView registerLoginPromptTv;
    @BindView(R.id.register_name_et)
    EditText registerNameEt;
    @BindView(R.id.register_pwd_et)
    EditText registerPwdEt;
    @BindView(R.id.register_code_et)
    EditText registerCodeEt;
    /**
     * Starts false, so the first tap on the toggle reveals the password.
     */
    private boolean passwordVisible;

    private static final String TAG = "RegisterFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_layout;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {

    }

    @Override
    public void initView() {
        //注册的
        loginValidateBtn.setValidateType(16, 17);
        loginValidateBtn.setVideoSendText(registerLanguageTv);
        // The constructor calls setPresenter(this), so the new presenter ends up in the presenter
        // field and needs no assignment here.
        new RegisterPresenterImpl(this, getActivity());
        String text = "注册即表示您已同意《服务协议》和《隐私规则》";
        // The span offsets depend on the exact text. In this 22-character string, index 9 to 15
        // (end exclusive) covers 《服务协议》 and 16 to 22 covers 《隐私规则》. Editing the text means
        // recounting both ranges.
        SpannableString spanS = new SpannableString(text);
        // 《服务协议》和《隐私规则》在文本中的位置
        spanS.setSpan(new ListenerClickableSpan(agreementClickListener), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanS.setSpan(new ListenerClickableSpan(privacyClickListener), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerAgreementTv.setText(spanS);
        // LinkMovementMethod is what delivers taps on the spans to their onClick; without it the
        // spans would only be drawn coloured.
        registerAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        String text1 = "已有帐号？登录";
        SpannableString spanL = new SpannableString(text1);
        // Starting at 5 skips 已有帐号？, so only 登录 (indices 5 and 6) is clickable.
        spanL.setSpan(new ListenerClickableSpan(loginClickListener), 5, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerLoginPromptTv.setText(spanL);
        registerLoginPromptTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Every edit of the phone field is pushed into the validate button, so the button always
        // holds the number as currently typed.
        registerNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginValidateBtn.setPhoneNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The bundle is empty, and getArgumentsData reads nothing from it.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        selectRegisterTab();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so becoming visible again must reselect
        // the tab here as well.
        if (!hidden) {
            selectRegisterTab();
        }
    }

    private void selectRegisterTab() {
        // Hosts that do not implement AccountTabSwitcher are skipped, so the fragment still works
        // in any activity.
        if (getActivity() instanceof AccountTabSwitcher) {
            ((AccountTabSwitcher) getActivity()).selectTab(2);
        }
    }

    View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            openPrivacyPolicy();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            openServiceAgreement();
            NBSEventTraceEngine.onClickEventExit();
        }
    };
     /**
      * A tap on 登录 in the prompt span asks the host, if it implements OnResultListener, to handle
      * result 0 with no data.
      */
     View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (getActivity() instanceof OnResultListener) {
                ((OnResultListener) getActivity()).onResult(0, null);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter registerPresenter) {
        presenter = registerPresenter;
    }

    @Override
    public void onRegisterSuccess(Bundle extraData) {
        // The presenter here calls this after each successful request, with or without a token
        // bundle; extraData is not read.
        if (getActivity() instanceof AccountActivity) {
            ((AccountActivity) getActivity()).setFinishOnExit(false);
        }
        // Gesture-password setup is opened and then the host is finished, so pressing back does
        // not return to the form.
        Intent intent = new Intent(context, CreateGesturePasswordActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick({R.id.login_is_show_pwd_iv, R.id.register_commit_btn, R.id.register_login_prompt_tv})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            //密码的是否可见
            case R.id.login_is_show_pwd_iv:
                // The visible state uses HideReturnsTransformationMethod to show plain text; the
                // hidden state restores PasswordTransformationMethod masking.
                if (!passwordVisible) {
                    passwordVisible = true;
                    registerPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginIsShowPwdIv.setImageResource(R.drawable.icon_hidden_n);
                } else {
                    passwordVisible = false;
                    registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginIsShowPwdIv.setImageResource(R.drawable.icon_hidden_s);
                }
                break;
                //注册
            case R.id.register_commit_btn:


                // Phone, password and code are trimmed, but the referrer account is sent exactly
                // as typed. The code type comes from the validate button, and the presenter
                // rejects zero.
                presenter.register(registerNameEt.getText().toString().trim(), registerPwdEt.getText().toString().trim(), registerCodeEt.getText().toString().trim(), loginValidateBtn.getValidateType(), recommendUserEt.getText().toString());

                MobclickAgent.onEvent(context, "Account_login_FIND_PWD_CHECK_PHONE_btn");
                break;
                //登录
            case R.id.register_login_prompt_tv:
                // This is the same host callback as the login span, reached when the prompt view
                // itself is clicked.
                if (getActivity() instanceof OnResultListener) {
                    ((OnResultListener) getActivity()).onResult(0, null);
                }
                MobclickAgent.onEvent(context, "Account_register_login_btn");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openServiceAgreement() {
        // The page URL is the configured base URL plus /getHtmlForApp with type=1 for the service
        // agreement; the privacy page below uses type=2.
        String url = BaseUrlConfig.getInstance().getUrl() + "/getHtmlForApp?type=1";
        Bundle args = new Bundle();
        args.putString("vellara.extra.web_url", url);
        args.putString("vellara.extra.web_name", "服务协议");
        navigateTo(WebViewActivity.class, args);
        MobclickAgent.onEvent(context, "Account_register_CLAUSE_URL_btn");
    }

    private void openPrivacyPolicy() {
        String url = BaseUrlConfig.getInstance().getUrl() + "/getHtmlForApp?type=2";
        Bundle args = new Bundle();
        args.putString("vellara.extra.web_url", url);
        args.putString("vellara.extra.web_name", "隐私政策");
        navigateTo(WebViewActivity.class, args);
        MobclickAgent.onEvent(context, "Account_register_PRIVACY_CLAUSE_btn");
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, so each page start has a matching end.
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * A clickable span that forwards taps to a plain View.OnClickListener, so the same listener
     * objects can serve as span handlers.
     */
    @NBSInstrumented
    class ListenerClickableSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;

        ListenerClickableSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            clickListener.onClick(widget);
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The span is drawn without an underline in the accent colour. The colour is read
            // through the enclosing fragment's getResources, so the fragment must be attached when
            // the text is drawn.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.colorAccent));
        }
    }

}
