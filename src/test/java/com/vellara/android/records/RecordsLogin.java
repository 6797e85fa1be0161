package com.vellara.android.records;

import android.widget.Button;
import android.widget.EditText;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.BaseConfig;

import java.util.concurrent.Callable;

/** Logs in through the app's own login screen, with the new-person guide overlays marked as seen. */
final class RecordsLogin {
    private RecordsLogin() {
    }

    static void login(String phone, String password) throws Exception {
        // The preference singleton outlives a test's application; start from this test's store.
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BaseConfig guide = new BaseConfig();
        guide.setNewHandGuideArray(new boolean[]{true, true, true, true, true, true});
        GuideManager.setNewPersonGuide(guide);
        AccountActivity account = AppTest.start(AccountActivity.class);
        ((EditText) account.findViewById(R.id.login_name_et)).setText(phone);
        ((EditText) account.findViewById(R.id.login_pwd_et)).setText(password);
        ((Button) account.findViewById(R.id.login_commit_btn)).performClick();
        AppTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppPreferences.getInstance().getLoginId().length() > 0;
            }
        });
    }
}
