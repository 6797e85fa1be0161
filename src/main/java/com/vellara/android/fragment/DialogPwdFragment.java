/*
 * Asks the current user for the login password and checks it by sending a userLogin request.
 * onAttach takes the host as listener when it implements PasswordVerifyListener. onCreateView
 * inflates the layout, binds it with ButterKnife and shows the stored user name. A tap on confirm
 * runs verifyPassword, which disables the button, encrypts user name, password and device id, and
 * posts the request. Success or error both go to onVerified, which re-enables the button, clears
 * the field and tells the listener. onDestroyView unbinds the views, so a late reply must not
 * touch them.
 */
package com.vellara.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.ApiRequest;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.EditTextWithDelete;

/**
 * 登录密码验证对话框: the user who forgot the gesture enters the login password, which the server
 * checks by a login of the current user (userLogin). The host activity, as PasswordVerifyListener,
 * hears the outcome.
 */
public class DialogPwdFragment extends DialogFragment {

    TextView loginDialogUserName;
    EditTextWithDelete affirmPwdEdit;
    Button dialogBtnCancel;
    Button dialogBtnAffirm;

    private Unbinder unbinder;
    private PasswordVerifyListener listener;

    /**
     * The host's answer to a password check: passed is true when the server accepted it.
     */
    public interface PasswordVerifyListener {
        void onPasswordVerified(boolean passed);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, so onVerified drops
        // the result.
        if (context instanceof PasswordVerifyListener) {
            listener = (PasswordVerifyListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded instead of shown as a dialog, so the
        // title is removed only in dialog mode.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_pwd_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        UserInfo user = AppPreferences.getInstance().getUserInfo();
        // With no stored user, the name view keeps its layout text.
        if (user != null) {
            loginDialogUserName.setText(user.getUserName());
        }
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_affirm:
                verifyPassword(affirmPwdEdit.getText().toString());
                break;
        }
    }

    private void verifyPassword(String password) {
        // An empty field shows a toast and sends nothing, so the button stays enabled.
        if (TextUtils.isEmpty(password)) {
            ViewUtils.showToast(getActivity(), "请输入登录密码");
            return;
        }
        UserInfo user = AppPreferences.getInstance().getUserInfo();
        ApiRequest request = new ApiRequest("userLogin", false)
                .addParam("userName", CryptoUtils.encryptWithUserKey(user.getUserName()))
                .addParam("userPwd", CryptoUtils.encryptWithUserKey(password))
                .addParam("uuid", CryptoUtils.encryptWithUserKey(AppUtils.getDeviceId2(getActivity())));
        // Blocks a second tap until the reply arrives; onVerified turns it back on.
        dialogBtnAffirm.setEnabled(false);
        ApiCalls.ContentApi.postWithContext(getActivity(), request)
                .subscribe(new HttpSubscriber<ApiModel>(getActivity(), true) {
                    @Override
                    protected void onSuccess(ApiModel data) {
                        onVerified(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the base subscriber handles the error as
                        // usual, then the check is reported as failed.
                        super.onError(t);
                        onVerified(false);
                    }
                });
    }

    private void onVerified(boolean passed) {
        // unbind nulls the bound views, so this check skips them when the view was destroyed
        // before the reply.
        if (dialogBtnAffirm != null) {
            dialogBtnAffirm.setEnabled(true);
            // Clears the password after every attempt, whether it passed or failed.
            affirmPwdEdit.setText("");
        }
        if (listener != null) {
            listener.onPasswordVerified(passed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and nulling unbinder keeps a repeated onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
