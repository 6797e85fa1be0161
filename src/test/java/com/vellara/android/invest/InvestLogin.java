package com.vellara.android.invest;

import android.content.Intent;
import android.widget.EditText;

import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.format.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Logs the seeded user in through the app's own login screen (AccountActivity, login mode 0). */
final class InvestLogin {
    private InvestLogin() {
    }

    static void login() throws Exception {
        AccountActivity a = AppTest.start(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        ((EditText) a.findViewById(R.id.login_name_et)).setText(AppTest.DEMO_PHONE);
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText(AppTest.DEMO_PASSWORD);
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
