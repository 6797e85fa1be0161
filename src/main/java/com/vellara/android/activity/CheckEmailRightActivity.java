/*
 * Confirmation screen that shows the stored e-mail address, masked by MoneyFormatter.maskEmail,
 * with a button that closes the screen.
 */
package com.vellara.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.model.MoneyFormatter;

/**
 * 邮箱验证成功: shown once CheckMailActivity has bound the email, with the stored address.
 */
public class CheckEmailRightActivity extends ToolbarBaseActivity {

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_check_email_right;
    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        return "邮箱验证";
    }

    @Override
    protected void initView() {
        TextView emailTv = (TextView) findViewById(R.id.check_email_right_email_tv);
        // Reads the stored user's e-mail when the view is built, so a user must already be stored
        // when this screen opens.
        emailTv.setText(MoneyFormatter.maskEmail(AppPreferences.getInstance().getUserInfo().getEmail()));
        findViewById(R.id.check_email_right_finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
