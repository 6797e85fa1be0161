package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellara.android.utils.model.AppConstants.IntentKeys;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.base.BaseActivity;

/**
 * A prompt over the current screen. "message_type" 5 (push): the account has logged in on a new
 * device; the user may log in again here. 4 (after an investment): a gift
 * ticket was received, which the user may go and look at.
 */
public class NewDeviceLoginDialogActivity extends BaseActivity implements View.OnClickListener {

    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_login_dialog);
        setFinishOnTouchOutside(false);
        messageType = getIntent().getIntExtra("message_type", 5);

        TextView titleTv = (TextView) findViewById(R.id.new_device_title_tv);
        TextView messageTv = (TextView) findViewById(R.id.new_device_message_tv);
        Button cancelBtn = (Button) findViewById(R.id.new_device_cancel_btn);
        Button confirmBtn = (Button) findViewById(R.id.new_device_confirm_btn);
        if (messageType == 4) {
            titleTv.setText("恭喜您");
            messageTv.setText("本次投资获得了礼包，快去看看吧");
            cancelBtn.setText("知道了");
            confirmBtn.setText("查看礼包");
        } else {
            titleTv.setText("下线通知");
            messageTv.setText("您的账号已在新设备上登录，如非本人操作，请重新登录并及时修改密码");
            cancelBtn.setText("取消");
            confirmBtn.setText("重新登录");
        }
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_device_confirm_btn) {
            if (messageType == 4) {
                startActivity(new Intent(this, MyConsumingTicketsActivity.class));
            } else {
                // As on a login timeout: the session is dropped and Back from login logs out.
                AppPreferences.getInstance().clearSession();
                Intent intent = new Intent(this, AccountActivity.class);
                intent.putExtra(IntentKeys.LAUNCH_MODE_KEY, IntentKeys.LEAP_TASK);
                startActivity(intent);
            }
        }
        finish();
    }
}
