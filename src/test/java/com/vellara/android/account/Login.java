package com.vellara.android.account;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;

import java.util.concurrent.Callable;

/** Logs a user in through the app's own login screen (AccountActivity + LoginFragment). */
public final class Login {
    private Login() {
    }

    /** Types phone and password into LoginFragment, taps login and waits until the session is stored. */
    public static void as(String phone, String password) throws Exception {
        AccountActivity a = AppTest.start(AccountActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.login_name_et)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText(password);
        a.findViewById(R.id.login_commit_btn).performClick();
        try {
            AppTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !TextUtils.isEmpty(AppPreferences.getInstance().getLoginId());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("login of " + phone + " failed: " + AppTest.lastToast());
        }
    }

    /** Logs the seeded demo user in. */
    public static void demo() throws Exception {
        as(AppTest.DEMO_PHONE, AppTest.DEMO_PASSWORD);
    }
}
