package com.vellara.android.records;

import com.vellara.android.GuideManager;
import com.vellara.android.account.Login;
import com.vellara.android.bean.BaseConfig;

/** Logs in through the app's own login screen, with the new-person guide overlays marked as seen. */
final class RecordsLogin {
    private RecordsLogin() {
    }

    static void login(String phone, String password) throws Exception {
        BaseConfig guide = new BaseConfig();
        guide.setNewHandGuideArray(new boolean[]{true, true, true, true, true, true});
        GuideManager.setNewPersonGuide(guide);
        Login.as(phone, password);
    }
}
