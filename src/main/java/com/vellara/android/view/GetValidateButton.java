/*
 * A countdown button that asks the server to send a phone verification code by SMS or, through an
 * optional linked TextView, by voice. A click passes through requstCode, which validates the phone
 * number and picks the code type from the clicked view. It then calls
 * InvokeHttpRequestForGetValidateCode, which starts the 120-second TimeCount and posts the
 * request. parseResponseJsonForGetValidateCode either leaves the countdown running or restores the
 * button. mIsClick is shared by all three steps as a re-entry guard: it is cleared when a request
 * begins and set again on every early exit, parse or parse failure. setValidateType must be called
 * with non-zero types before clicking.
 */
package com.vellara.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.ToastHelper;
import com.vellara.android.utils.input.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Title: GetValidateButton.java
 * @Package com.vellara.android.view
 * @Description: 获取验证码、语音验证码的控件
 */
@NBSInstrumented
public class GetValidateButton extends Button implements View.OnClickListener {
    /**
     * 总时间
     */
    private static final long TOTLE_TIME = 120000;
    /**
     * 时间单位
     */
    private static final long TIME = 1000;
    /**
     * 关联需要Focus的EditText
     */
    private EditText mValidateEdit;
    /**
     * 计时器
     */
    private TimeCount mTimeCount;
    /**
     * 初始文字
     */
    private String mValidateText;

    /**
     * Phone number checked in requstCode when mIsCheckPhone is true, and sent AES-encrypted as
     * sendTarget; when it is null or empty, sendTarget is left out of the request.
     */
    private String mPhoneNumber;
    /**
     * 短信验证码类型
     **/
    private int mSMSType;
    /**
     * 语音验证码类型
     **/
    private int mVideoType;
    /**
     * 当前点击的验证码类型
     **/
    private int mValidateType;
    /**
     * 是否点击按钮验证手机号
     **/
    private boolean mIsCheckPhone = true;
    /**
     * 是否可点击
     **/
    private boolean mIsClick = true;

    public GetValidateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GetValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetValidateButton(Context context) {
        super(context);
    }

    /**
     * Runs only when the button is inflated from a layout, so a button built in code gets no
     * timer, no saved label and no click listener.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout's label is kept so the button can be restored after a countdown; if it is
        // empty, the tv_validate string is used instead.
        mValidateText = getText().toString();
        mTimeCount = new TimeCount(TOTLE_TIME, TIME);
        this.setOnClickListener(this);
    }

    /**
     * Returns false while a request is being prepared or is in flight; both click listeners check
     * it before calling requstCode.
     */
    public boolean isClick() {
        return mIsClick;
    }

    /**
     * 设置短信、语音验证码类型
     **/
    public void setValidateType(int smsType, int VideoType) {
        // A type of zero counts as unset; InvokeHttpRequestForGetValidateCode refuses to send when
        // the chosen type is zero.
        mSMSType = smsType;
        mVideoType = VideoType;
    }

    /**
     * The older screens' name for setValidateType.
     */
    public void setValidateTypes(int smsType, int videoType) {
        setValidateType(smsType, videoType);
    }

    /**
     * Holds the type chosen by the last click, either mSMSType or mVideoType; it is zero before
     * any click.
     */
    public int getValidateType() {
        return mValidateType;
    }

    /**
     * 设置手机号码
     **/
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * @return void
     * @Description: 调用HTTP获取验证码
     */
    private void InvokeHttpRequestForGetValidateCode() {
        // The view's context must be an Activity whose Application is App, or these casts throw.
        if (!((App) ((Activity) getContext()).getApplication()).isNetworkAvailable()) {
            ViewUtils.showToast(getContext(), R.string.network_not_connected);
            mIsClick = true;
            return;
        }
        if (mValidateType == 0) {
            ViewUtils.showToast(getContext(), R.string.msg_validate_error_type);
            mIsClick = true;
            return;
        }
        // The countdown starts before the request is sent, so the button is disabled while the
        // request is pending. Cancelling first means a repeat request resets it to the full 120
        // seconds.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.start();
        }
        // 发起HTTP请求获取验证码，类型另判
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        String loginID = AppPreferences.getInstance().getLoginId();
        if (!ValidateUtils.isEmpty((Object) loginID)) {
            params.put("loginID", loginID);
        }
        if (!ValidateUtils.isEmpty((Object) mPhoneNumber)) {
            // If encryption throws, the request is still sent, with an empty sendTarget.
            try {
                params.put("sendTarget",
                        CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), mPhoneNumber));
            } catch (Exception e) {
                params.put("sendTarget", "");
                e.printStackTrace();
            }
        }
        params.put("verificateCodeType", mValidateType);
        // Any exception thrown while parsing the response sets mIsClick again and shows a
        // data-handling toast, so the button does not stay locked.
        ApiCaller.request(getContext(), Function.sendVerificateCode, params, new StringCallback() {
            @Override
            public void onResult(String result) {
                try {
                    parseResponseJsonForGetValidateCode(result);
                } catch (Exception e) {
                    mIsClick = true;
                    e.printStackTrace();
                    ToastManager.getInstance(getContext()).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                }
            }
        });
    }

    /**
     * @param jsonString
     * @return void
     * @Description: 解析HTTP返回数据
     */
    private void parseResponseJsonForGetValidateCode(String jsonString) throws Exception {
        // The guard is reset first, so every parsed response allows another click, whichever
        // branch follows.
        mIsClick = true;
        Gson gson = new Gson();
        TotalResultObject<Object> result = gson.fromJson(jsonString, new TypeToken<TotalResultObject<Object>>() {
        }.getType());
        // When ApiCaller.handleResult returns true, the server message is toasted and the
        // countdown keeps running. Otherwise the countdown is stopped and the button restored,
        // just as TimeCount.onFinish does.
        if (ApiCaller.handleResult(getContext(), result)) {
            ViewUtils.showToast(getContext(), result.getResultMessage());
            return;
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
            setText(TextUtils.isEmpty(mValidateText) ? getResources().getString(R.string.tv_validate) : mValidateText);
            setEnabled(true);
            setSelected(false);
        }
    }

    /**
     * Unlike the App check in the request method, this uses NetworkUtils and shows a fixed text
     * toast.
     */
    public boolean isNetwork() {
        boolean isNetwork = NetworkUtils.isNetworkAvailable();
        if (!isNetwork) {
            ToastHelper.show(getContext(), "网络连接失败，请检查网络设置");
        }
        return isNetwork;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // A click goes ahead only when no request is pending and the network is up.
        if (isClick() && isNetwork()) {
            requstCode(v);
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    private void requstCode(View v) {
        // 用户点击获取验证码按钮，触发HTTP网络请求
        mIsClick = false;
        if (mIsCheckPhone) { // 是否点击验证手机号验证
            setSelected(true);
            // An empty number and a badly formatted number each give their own toast and set
            // mIsClick again.
            if (ValidateUtils.isEmpty((Object) mPhoneNumber)) {
                ViewUtils.showToast(v.getContext(), R.string.msg_register_phone_empty);
                mIsClick = true;
                return;
            } else if (!ValidateUtils.isValidPhone(mPhoneNumber)) {
                ViewUtils.showToast(v.getContext(), R.string.msg_register_phone_format);
                mIsClick = true;
                return;
            }
        }

        // The clicked view is treated as the voice trigger when its id matches mVideoSend's id;
        // every other click selects the SMS type.
        if (mVideoSend != null && mVideoSend.getId() == v.getId()) {
            // 已点语音验证码，等待倒计时完毕再点，防止重复点击
            if (mValidateType == mVideoType && !isEnabled()) {
                return;
            }
            mValidateType = mVideoType;
        } else {
            mValidateType = mSMSType;
        }

        // With no SMS type configured and a zero chosen type, the click stops here and the guard
        // is reset.
        if (mValidateType == 0 && mSMSType == 0) {
            if (mValidateType == 0) {
                ToastHelper.show(v.getContext(), "请获取验证码!");
                mIsClick = true;
                return;
            }
        }

        // The focus, clearing and layout steps below run even if the request method returned early
        // on a network or type check.
        InvokeHttpRequestForGetValidateCode();
        if (mValidateEdit != null) {
            mValidateEdit.requestFocus();
            mValidateEdit.setText("");
        }
        // The voice option hidden by setVideoLayout is shown after the first code request.
        if (mVideoLayout != null && !mVideoLayout.isShown()) {
            mVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置关联需要Focus的EditText
     */
    public void setRelationEditText(EditText editText) {
        mValidateEdit = editText;
    }

    /**
     * Ticks once per second for TOTLE_TIME, showing the whole seconds left and keeping the button
     * disabled. onFinish restores the saved label and the enabled, unselected state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setText(TextUtils.isEmpty(mValidateText) ? getResources().getString(R.string.tv_validate) : mValidateText);
            setEnabled(true);
            setSelected(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left shows as 45秒.
            setText(millisUntilFinished / 1000 + "秒");
            setEnabled(false);
        }
    }

    /**
     * 语音验证码
     **/
    private TextView mVideoSend;

    /**
     * Clicks on this view go to requstCode with the TextView as v, so the id check there picks the
     * voice type. This listener checks isClick but not isNetwork.
     */
    public void setVideoSendText(TextView textView) {
        mVideoSend = textView;
        mVideoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                if (isClick())
                    requstCode(v);

                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * When false, the phone number is not validated, and a null or empty number just leaves
     * sendTarget out.
     */
    public void setIsCheckPhone(boolean isCheckPhone) {
        mIsCheckPhone = isCheckPhone;
    }

    /**
     * 语音验证布局
     **/
    View mVideoLayout;

    /**
     * Hides the voice layout straight away; requstCode makes it visible after a request.
     */
    public void setVideoLayout(View layout) {
        mVideoLayout = layout;
        if (mVideoLayout != null) {
            mVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * After this call, mTimeCount is null, so later requests run without a countdown and the
     * response no longer restores the label. With mVideoSend null, every click is treated as SMS.
     */
    public void cancelTimeThread() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        if (mVideoLayout != null) {
            mVideoLayout = null;
        }
        if (mVideoSend != null) {
            mVideoSend = null;
        }
    }
}
