package com.vellara.android.account;

import android.content.Intent;
import android.widget.EditText;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.format.AppUtils;

import java.util.concurrent.Callable;

/** Logs a user in through the app's own login screen (AccountActivity + LoginFragment). */
public final class Login {
    private Login() {
    }

    /** Types phone and password into LoginFragment, taps login and waits until the session is stored. */
    public static void as(String phone, String password) throws Exception {
        enableClicks();
        AppPreferences.getInstance().clearSession(); // a late reply of the last test may have stored a loginID
        AccountActivity a = AppTest.start(AccountActivity.class, new Intent());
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
            throw new AssertionError("login of " + phone + " failed: " + AppTest.lastToast());
        }
        // Let the login screen's own follow-ups run, then drop the screens it opened (the gesture offer), so
        // that the caller's next look at the started screens sees only what the caller opened.
        for (int i = 0; i < 25; i++) {
            AppTest.idle();
            Thread.sleep(20);
        }
        while (AppTest.nextStarted(a) != null) {
            AppTest.idle();
        }
    }

    /**
     * Butter Knife's @OnClick ignores taps while its static debounce flag is off; the flag comes back
     * on through a posted runnable, which a test that ends right after a tap leaves unrun, and the
     * flag outlives the test.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Logs the seeded demo user in. */
    public static void demo() throws Exception {
        as(AppTest.DEMO_PHONE, AppTest.DEMO_PASSWORD);
    }
}
