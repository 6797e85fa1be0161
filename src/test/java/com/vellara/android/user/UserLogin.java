package com.vellara.android.user;

import android.content.Intent;
import android.widget.EditText;

import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.format.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Logs a user in through the app's own login screen (AccountActivity, login mode 0). */
final class UserLogin {
    private UserLogin() {
    }

    static void login() throws Exception {
        login(AppTest.DEMO_PHONE, AppTest.DEMO_PASSWORD);
    }

    static void login(String phone, String password) throws Exception {
        AccountActivity a = AppTest.start(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        ((EditText) a.findViewById(R.id.login_name_et)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText(password);
        a.findViewById(R.id.login_commit_btn).performClick();
        try {
            AppTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return AppUtils.isLoggedIn();
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("login failed; last toast: " + AppTest.lastToast());
        }
    }
}
