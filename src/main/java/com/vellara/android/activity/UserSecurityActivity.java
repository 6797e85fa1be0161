/*
 * Shows the account-security menu as a RecyclerView of four options: masked login phone, change
 * password, change phone number and gesture password. initData builds the list and adapter, and
 * initView attaches the click handler to that adapter, so initData has to run first. onResume then
 * refreshes only the phone row's prompt from cached user info. Position numbers in the click
 * handler follow the order options are added, and the phone row at position 0 has no action.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.AppPreferences;
import com.vellara.android.activities.gesture.GesturesManagerActivity;
import com.vellara.android.adapter.OptionAdapter;
import com.vellara.android.bean.OptionInfo;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.common.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户安全
 */
public class UserSecurityActivity extends ToolbarBaseActivity {



    // UI引用声明
    @BindView(R.id.user_security_recycler)
    RecyclerView userSecurityRecycler;
    private OptionInfo phoneOption;
    private List<OptionInfo> optionList;
    private OptionAdapter optionAdapter;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_user_security;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected String getToolbarTitle(Button btn_title_right) {
        return "账户安全";
    }

    @Override
    public void initData() {
        // Kept in a field so onResume can update this row's prompt in place.
        phoneOption = new OptionInfo(
                1, "登录名", 1, ValidateUtils.maskPhone(AppPreferences.getInstance().getUserInfo().getMobilePhone()), true);

        // The list, adapter and layout manager are set up only while optionList is still null.
        if (optionList == null) {
            optionList = new ArrayList<>();
            optionList.add(phoneOption);
            optionList.add(new OptionInfo("修改登录密码", 1));
            optionList.add(new OptionInfo("更换手机号", 1, 1));
            optionList.add(new OptionInfo("手势密码", 1));

            optionAdapter = new OptionAdapter(optionList, this);
            userSecurityRecycler.setLayoutManager(new LinearLayoutManager(this));
            userSecurityRecycler.setAdapter(optionAdapter);
        }
    }

    @Override
    protected void initView() {
        optionAdapter.setItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int position) {
                // Positions follow insertion order: 1 change password, 2 change phone, 3 gesture
                // password; any other position, including 0, does nothing.
                switch (position) {
                    case 1:
                        navigateTo(ModifyPwdActivity.class);
                        MobclickAgent.onEvent(getContext(), "ModifyPwdActivity_button");
                        break;
                    case 2:
                        // An unverified phone (0) opens the replace screen with no extras; any
                        // other value passes true under the key "ReplacePhoneActivity".
                        if (AppPreferences.getInstance().getUserInfo().getIsCheckPhone() == 0) {
                            // 手机号未验证
                            navigateTo(ReplacePhoneActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("ReplacePhoneActivity", true);
                            navigateTo(ReplacePhoneActivity.class, bundle);
                        }
                        MobclickAgent.onEvent(getContext(), "ReplacePhoneActivity_button");
                        break;
                    case 3:
                        navigateTo(GesturesManagerActivity.class);
                        MobclickAgent.onEvent(getContext(), "GesturesManagerActivity_button");
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates phoneOption's prompt with the masked phone, then passes position 0, the row
        // holding phoneOption, and the RecyclerView to the adapter's bindVisibleItem.
        if (AppPreferences.getInstance().getUserInfo() != null) {
            phoneOption.setPrompt(ValidateUtils.maskPhone(AppPreferences.getInstance().getUserInfo().getMobilePhone()));
            optionAdapter.bindVisibleItem(0, userSecurityRecycler);
        }
    }
}
