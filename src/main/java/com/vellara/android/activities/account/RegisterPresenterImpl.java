/*
 * Validates account form input, builds encrypted request parameters and posts them to the account
 * API. It covers login, code check, registration, recovery-code check and password reset. Each
 * public method stops at the first failed check with setAmountHint and makes no request; otherwise
 * it signs the parameters, adds the subscription to the base presenter and, on success, reports to
 * the view through onRegisterSuccess. The login, code-check and register paths also store the
 * returned session through saveUserSession. resetPassword sends tokenId, which only the
 * three-argument constructor sets.
 */
package com.vellara.android.activities.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.bean.BaseResultData;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper.AccountValidator;

import java.util.LinkedHashMap;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    public static final String TOKEN_KEY = "TOKEN";
    /**
     * Token sent by resetPassword; it is null when the presenter is built with the two-argument
     * constructor.
     */
    private String tokenId;

    public RegisterPresenterImpl(RegisterContract.RegisterView registerView, Context context) {
        super(registerView);
        // The presenter registers itself with the view inside the constructor, so creating it is
        // enough to wire the two together.
        registerView.setPresenter(this);
        this.context = context;
    }

    /**
     * Same wiring as the constructor above, plus the token that resetPassword sends.
     */
    public RegisterPresenterImpl(RegisterContract.RegisterView registerNextView, Context context, String tokenId) {
        super(registerNextView);
        registerNextView.setPresenter(this);
        this.context = context;
        this.tokenId = tokenId;
    }

    @Override
    public void login(@NonNull String account, @NonNull String password) {
        // Only the password is checked here; the account reaches the server without local
        // validation.
        String errorHint = AccountValidator.validatePassword(password);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        // LinkedHashMap keeps insertion order, so RequestSigner receives the parameters in the
        // order they are put.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userName", CryptoUtils.encryptWithUserKey(account));
        params.put("userPwd", CryptoUtils.encryptWithUserKey(password));
        String clientid = PushManager.getInstance().getClientid(context);
        // The push client id is optional and is left out of the request when empty.
        if (!ValidateUtils.isEmpty((Object) clientid)) {
            params.put("deviceTokens", clientid);
        }
        AppPreferences prefs = AppPreferences.getInstance();
        // The typed phone is stored as user info before the request is made, so it stays in
        // preferences even if the login fails.
        UserInfo user = new UserInfo();
        user.setMobilePhone(account);
        prefs.setUserInfo(user);
        params.put("uuid", CryptoUtils.encryptWithUserKey(AppUtils.getDeviceId2(context)));
        // On success the session is saved and the view is told with a null bundle, so it receives
        // no extra data.
        addSubscription(apiClient.post(RequestSigner.createSignedRequest("userLogin", params, false))
                .compose(ResponseTransformers.<UserDatas>apiModelTransformerWithCallback(view))
                .subscribe(new HttpSubscriber<UserDatas>(context, true) {
                    @Override
                    protected void onSuccess(UserDatas userData) {
                        saveUserSession(userData);
                        view.onRegisterSuccess(null);
                    }
                }));
    }

    @Override
    public void checkVerifyCode(@NonNull String phone, @NonNull String code, int codeType) {
        String errorHint = AccountValidator.validatePhone(phone);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        // The checks run phone, then code, then code type, so only the first problem is shown.
        errorHint = AccountValidator.validateCode(code);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        // A zero type means no code has been fetched yet, and the hint asks the user to get one.
        if (codeType == 0) {
            setAmountHint("请获取验证码!");
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("sendTarget", CryptoUtils.encryptWithUserKey(phone));
        params.put("verificateCode", code);
        params.put("verificateCodeType", 18);
        String clientid = PushManager.getInstance().getClientid(context);
        if (!ValidateUtils.isEmpty((Object) clientid)) {
            params.put("deviceTokens", clientid);
        }
        params.put("uuid", CryptoUtils.encryptWithUserKey(AppUtils.getDeviceId2(context)));
        addSubscription(apiClient.post(RequestSigner.createLoginRequest("checkVerificateCode", params))
                .compose(ResponseTransformers.<UserDatas>apiModelTransformerWithCallback(view))
                .subscribe(new HttpSubscriber<UserDatas>(context, true) {
                    @Override
                    protected void onSuccess(UserDatas userData) {
                        saveUserSession(userData);
                        view.onRegisterSuccess(null);
                    }
                }));
    }

    @Override
    public void register(@NonNull String phone, @NonNull String pwd, @NonNull String code, int codeType, @NonNull String userName) {
        // validateLoginForm checks the phone and password together before the code is looked at.
        String errorHint = AccountValidator.validateLoginForm(phone, pwd);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        errorHint = AccountValidator.validateCode(code);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        if (codeType == 0) {
            setAmountHint("请获取验证码!");
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("mobilePhone", CryptoUtils.encryptWithUserKey(phone));
        params.put("verificateCode", code);
        params.put("verificateCodeType", codeType);
        params.put("userPassword", CryptoUtils.encryptWithUserKey(pwd));
        // The referrer is optional: an empty string adds no recommendUser key.
        if (!TextUtils.isEmpty(userName)) {
            params.put("recommendUser", CryptoUtils.encryptWithUserKey(userName));
        }
        String clientid = PushManager.getInstance().getClientid(context);
        if (!ValidateUtils.isEmpty((Object) clientid)) {
            params.put("deviceTokens", clientid);
        }
        // The device id is encrypted with the same key as the phone and password before it is
        // sent.
        params.put("uuid", CryptoUtils.encryptWithUserKey(AppUtils.getDeviceId2(context)));
        addSubscription(apiClient.post(RequestSigner.createSignedRequest("register", params,false))
                .compose(ResponseTransformers.<UserDatas>apiModelTransformerWithCallback(view))
                .subscribe(new HttpSubscriber<UserDatas>(context, true) {
                    @Override
                    protected void onSuccess(UserDatas userData) {
                        // The new-person guide config is marked as registered, and one is created
                        // when none is stored, before the session is saved and the form is left.
                        BaseConfig newPersonGuide = GuideManager.getNewPersonGuide();
                        if (newPersonGuide == null) {
                            BaseConfig newConfig = new BaseConfig();
                            newConfig.setRegister(true);
                            GuideManager.setNewPersonGuide(newConfig);
                        } else {
                            newPersonGuide.setRegister(true);
                            GuideManager.setNewPersonGuide(newPersonGuide);
                        }
                        saveUserSession(userData);
                        view.onRegisterSuccess(null);
                    }
                }));
    }

    @Override
    public void verifyFindPwdCode(@NonNull String phone, @NonNull String code, int codeType) {

        String errorHint = AccountValidator.validatePhone(phone);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        errorHint = AccountValidator.validateCode(code);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        if (codeType == 0) {
            setAmountHint("请获取验证码！");
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("mobilePhone", CryptoUtils.encryptWithUserKey(phone));
        params.put("verificateCode", code);
        params.put("verificateCodeType", codeType);
        addSubscription(apiClient.postForResult(RequestSigner.createLoginRequest("findPwdByMobilePhone", params))
                .compose(ResponseTransformers.<BaseResultData>apiModelTransformer())
                .subscribe(new HttpSubscriber<BaseResultData>(context, true) {
                    @Override
                    protected void onSuccess(BaseResultData baseResultData) {
                        view.showContent();
                        Bundle extra = new Bundle();
                        // Success returns a token rather than a session, so no session is saved;
                        // the token is passed to the view under TOKEN_KEY.
                        extra.putString(TOKEN_KEY, baseResultData.getTokenID());
                        view.onRegisterSuccess(extra);
                    }
                }));
    }

    @Override
    public void resetPassword(@NonNull String newLoginPwd, @NonNull String confirmationPwd) {

        // The checks run in this order: empty new password, empty confirmation, password rules,
        // then equality. For example, a valid new password with a differing confirmation passes
        // the first three checks and shows the mismatch hint.
        if (TextUtils.isEmpty(newLoginPwd)) {
            setAmountHint("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmationPwd)) {
            setAmountHint("请再次输入密码");
            return;
        }
        String errorHint = AccountValidator.validatePassword(newLoginPwd);
        if (!TextUtils.isEmpty(errorHint)) {
            setAmountHint(errorHint);
            return;
        }
        if (!newLoginPwd.equals(confirmationPwd)) {
            setAmountHint("两次输入的密码不一致，请重新输入");
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // tokenId is sent as it stands: it is the value from the three-argument constructor, and
        // null otherwise.
        params.put("tokenID", tokenId);
        params.put("newLoginPwd", CryptoUtils.encryptWithUserKey(newLoginPwd));
        // The update is sent as a PUT; on success the view shows its content and is told with a
        // null bundle.
        addSubscription(apiClient.put(RequestSigner.createSignedRequest("findPwdUpdateLoginPwd", params,false))
                .compose(ResponseTransformers.<ApiModel>apiModelTransformerCallbackOnly(view))
                .subscribe(new HttpSubscriber<ApiModel>(context, true) {
                    @Override
                    protected void onSuccess(ApiModel baseResultData) {
                        view.showContent();
                        view.onRegisterSuccess(null);
                    }
                }));

    }

    /**
     * Copies the asset, login id and base info from the response into preferences and records the
     * user name as the last login user. getBaseInfo must be non-null, or the last step throws.
     */
    private void saveUserSession(UserDatas user) {
        AppPreferences prefs = AppPreferences.getInstance();
        AppPreferences.setCachedAsset(user.getAsset());
        prefs.setLoginId(user.getLoginID());
        prefs.setUserInfo(user.getBaseInfo());
        prefs.setLastLoginUser(user.getBaseInfo().getUserName());
    }
}
