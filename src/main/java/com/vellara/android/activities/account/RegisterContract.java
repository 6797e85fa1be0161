package com.vellara.android.activities.account;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.vellara.android.utils.base.BaseView;
import com.vellara.android.utils.base.Presenter;

public interface RegisterContract {
    interface RegisterView extends BaseView {
        /**
         * Called by the presenter's constructor so the presenter hands itself to the view.
         */
        void setPresenter(RegisterPresenter presenter);

        /**
         * The bundle is null for login, register and reset. After verifyFindPwdCode it carries the
         * token under RegisterPresenterImpl.TOKEN_KEY.
         */
        void onRegisterSuccess(Bundle bundle);
    }

    /**
     * codeType 0 means no code has been requested yet. Implementations reject it before any
     * request is made.
     */
    interface RegisterPresenter extends Presenter {
        /**
         * 登录
         *
         * @param account  用户帐号
         * @param password 用户密码
         */
        void login(@NonNull String account, @NonNull String password);

        /**
         * 检查验证码
         *
         * @param phone    手机号
         * @param code     验证码
         * @param codeType 验证码类型
         */
        void checkVerifyCode(@NonNull String phone, @NonNull String code, int codeType);

        /**
         * 注册
         *
         * @param phone    手机号
         * @param pwd      密码
         * @param code     验证码
         * @param codeType 验证码类型
         * @param userName 推荐人帐号
         */
        void register(@NonNull String phone, @NonNull String pwd, @NonNull String code, int codeType, @NonNull String userName);

        /**
         * 重置登录密码
         *
         * @param newLoginPwd     重置的密码
         * @param confirmationPwd 确认密码
         */
        void resetPassword(@NonNull String newLoginPwd, @NonNull String confirmationPwd);

        /**
         * 验证修改密码的验证码
         *
         * @param phone    手机号
         * @param code     验证码
         * @param codeType 验证码类型
         */
        void verifyFindPwdCode(@NonNull String phone, @NonNull String code, int codeType);
    }
}
