package com.vellara.android.activity;

import android.content.Intent;
import android.view.View;

import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.AppContext;
import com.vellara.android.UserSession;
import com.vellara.android.util.DialogBuilder;

/**
 * "打开" of the turn-on-gesture prompt: turns the gesture lock on, then opens the gesture
 * setting, or the creation of a gesture when the user has none yet.
 */
public class GestureOpenConfirmListener implements View.OnClickListener {

    private final SettingsActivity activity;
    private final DialogBuilder dialog;

    public GestureOpenConfirmListener(SettingsActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setGestureEnabled(true);
        String userName = UserSession.from(activity).getUserInfo().getUserName();
        if (AppContext.getInstance().getDataService().hasGesturePassword(userName)) {
            activity.openGestureSetting();
        } else {
            activity.startActivity(new Intent(activity, CreateGesturePasswordActivity.class));
        }
    }
}
