/*
 * Shows the signed-in user's profile: masked phone, avatar, bank card count, and real-name and
 * email verification state, all read from cached AppPreferences data on every onResume. When a
 * verification is missing, a styled reward hint built from system parameters fills that row
 * instead. Clicks on the avatar and three rows open the avatar picker, the bank card manager,
 * identity verification or email verification. The certified and emailChecked flags, set during
 * refresh, decide where those clicks go and what flag they pass on. portraitUpdated stops later
 * refreshes from reloading the avatar over one the picker has just set.
 */
package com.vellara.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.bank.manager.BankcardManagerActivity;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.dialog.PermissionHelper;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.input.AvatarPicker;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人信息
 */
@NBSInstrumented
public class UserInfoActivity extends ToolbarBaseActivity {



    /**
     * Created in initData, used by the avatar click and onActivityResult, and released in
     * onDestroy.
     */
    private AvatarPicker photoPicker;

    // UI引用声明
    @BindView(R.id.user_portrait_icon)
    ImageView userPortraitIcon;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_bank_tv)
    TextView userBankTv;
    @BindView(R.id.user_bank_group)
    RelativeLayout userBankGroup;
    @BindView(R.id.user_identity_tv)
    TextView userIdentityTv;
    @BindView(R.id.user_identity_group)
    RelativeLayout userIdentityGroup;
    @BindView(R.id.user_email_tv)
    TextView userEmailTv;
    @BindView(R.id.user_email_group)
    RelativeLayout userEmailGroup;


    /**
     * certified and emailChecked reflect the cached user info as of the last refreshUserInfo.
     * portraitUpdated becomes true after the first onActivityResult and is never reset.
     */
    private boolean certified, emailChecked, portraitUpdated;

    @Override
    public int checkGesturePassword() {
        // Returns the layout resource id for this screen.
        return R.layout.activity_user_info;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected String getToolbarTitle(Button btn_title_right) {
        return "个人信息";
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        photoPicker = AvatarPicker.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, not once, means changes made on the verification or bank
        // screens show up when the user comes back here.
        refreshUserInfo();
    }

    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        // The result is used without a null check, so cached user info must exist before this
        // screen resumes.
        UserInfo info = AppPreferences.getInstance().getUserInfo();
        userPhone.setText(ValidateUtils.maskPhone(info.getMobilePhone()));
        if (!portraitUpdated) {
            // 加载头像
            ImageLoader.load(this, info.getHeadPortraitAddr(), userPortraitIcon);
        }

        // 加载系统配置参数
        SystemParamsData data = AppPreferences.getInstance().getSystemParams();

        // With zero cards the row keeps its layout text; otherwise a count of 2 shows as "2张".
        if (info.getBindBankCardCount() != 0) {
            userBankTv.setText(info.getBindBankCardCount() + "张");
        }

        // Only 0 counts as uncertified; any other value shows the masked name. A name such as
        // "ABC" becomes "A" + "**" = "A**". The name must be non-empty for substring(0, 1).
        if (info.getIsCertify() == 0) {
            showRewardHint(data, 0);
            certified = false;
        } else {
            certified = true;
            userIdentityTv.setText(info.getRealName().substring(0, 1) + maskRealName(info.getRealName()));
        }

        // As with certification, only 0 means unverified and shows the reward hint; any other
        // value shows the masked email.
        if (info.getIsCheckEmail() == 0) {
            emailChecked = false;
            showRewardHint(data, 1);
        } else {
            emailChecked = true;
            userEmailTv.setText(MoneyFormatter.maskEmail(info.getEmail()));
        }
    }

    /**
     * Returns one '*' for each character after the first, so a name of length 1 yields an empty
     * string.
     */
    private String maskRealName(String realName) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < realName.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }

    /**
     * 显示奖励提示
     * @param data  系统配置参数
     * @param type  奖励类型：0 - 实名认证 1 - 邮箱验证
     */
    private void showRewardHint(SystemParamsData data, int type) {
        // With null data no hint is set, and the row keeps whatever text it already had.
        if (data != null) {
            if (type == 0) {
                String reward = String.valueOf(data.getRealnameCertificationRewardTyjAmount());
                SpannableString span = new SpannableString("送" + reward + "体验金");
                // Index 0 of the span is "送", so the range 1..reward.length()+1 covers exactly the
                // reward text. For example, reward "50" gives "送50体验金" and n = 3, which styles the
                // characters at 1 and 2.
                styleRewardHint(reward.length()+1, span);
                userIdentityTv.setText(span);
            }
            if (type == 1) {
                String reward = String.valueOf(data.getActivationEmailRewardTyjAmount());
                SpannableString span = new SpannableString("送" + reward + "体验金");
                styleRewardHint(reward.length()+1, span);
                userEmailTv.setText(span);
            }
        }
    }

    /**
     * 奖励提示：样式设置
     * @param n     样式结束位置
     * @param span  文本内容
     */
    private void styleRewardHint(int n, SpannableString span) {
        // All three spans cover [1, n) with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
        // edge does not pick up the style. The size span's second argument true makes its size a
        // dip value.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_new_theme_color)), 1, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 1, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.pxToDp(35.0F), true), 1, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.user_portrait_icon, R.id.user_bank_group, R.id.user_identity_group, R.id.user_email_group})
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch, so every branch is traced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.user_portrait_icon:
                // The picker opens directly only when camera, read-storage and write-storage are
                // all granted; otherwise a permission request is made. The analytics event is
                // logged either way.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    photoPicker.showPickDialog();
                else
                    requestCameraPermission(); // 相机权限申请
                MobclickAgent.onEvent(getContext(), "camera_button");
                break;
            case R.id.user_bank_group:
                // An uncertified user gets a toast and is sent to identity verification instead of
                // the bank card screen.
                if (certified) {
                    navigateTo(BankcardManagerActivity.class);
                } else {
                    showToast("请先完成实名认证");
                    openAuthenticateId();
                }
                MobclickAgent.onEvent(getContext(), "my_bank_button");
                break;
            case R.id.user_identity_group:
                openAuthenticateId();
                MobclickAgent.onEvent(getContext(), "authenticate_id_button");
                break;
            case R.id.user_email_group:
                Bundle bundle = new Bundle();
                // The extra's key is the target activity's class name, and its value tells that
                // screen whether the email is already verified.
                bundle.putBoolean("CheckMailActivity", emailChecked);
                navigateTo(CheckMailActivity.class, bundle);
                MobclickAgent.onEvent(getContext(), "bind_email_button");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 实名认证
     */
    private void openAuthenticateId() {
        Bundle bundle = new Bundle();
        // Passes the current certified state under a key named after the target activity; used
        // both from the identity row and from the bank row when uncertified.
        bundle.putBoolean("AuthenticateIDActivity", certified);
        navigateTo(AuthenticateIDActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker together with the avatar view, and portraitUpdated is
        // set whatever the request or result code.
        photoPicker.onActivityResult(userPortraitIcon, requestCode, resultCode, data);
        portraitUpdated = true;
    }

    /**
     * 获取相机使用权限
     */
    private void requestCameraPermission() {
        // Below Android M nothing is requested and the picker does not open. On M and above, it
        // opens only if the callback reports success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper.requestPermission(this, PermissionHelper.TYPE_CAMERA, new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean succeed) {
                    if (succeed) {
                        photoPicker.showPickDialog();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // photoPicker is only set in initData, so the check covers a destroy that happens before
        // that.
        if (photoPicker != null) {
            photoPicker.release();
        }
        super.onDestroy();
    }
}
