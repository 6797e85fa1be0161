/*
 * Lists five contact options in a RecyclerView and acts on taps by list position. initData builds
 * the list and adapter once, and initView attaches the tap listener to that adapter. Because
 * initView reads optionAdapter, which only initData assigns, initData must run first. Position 0
 * opens the service-phone dialog, positions 1 to 3 copy the option's string to the clipboard, and
 * position 4 starts a customer-service chat, asking first through a dialog when a required app
 * package is missing. Each tap also records an analytics event.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.adapter.OptionAdapter;
import com.vellara.android.bean.OptionInfo;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.format.QqChatStarter;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.AppConstants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于xx(联系xx)
 */

public class ContactUsActivity extends ToolbarBaseActivity {


    @BindView(R.id.contact_us_recycler_view)
    RecyclerView contactUsRecyclerView;
    //optionList 选项列表，optionAdapter 适配器
    private List<OptionInfo> optionList;

    private OptionAdapter optionAdapter;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void getIntentData(Bundle intent) {

    }

    @Override
    protected String getToolbarTitle(Button rightBtn) {
        return "";
    }

    @Override
    public void initData() {
        // The null check stops a repeated initData call from rebuilding the list and replacing the
        // adapter.
        if (optionList == null) {
            optionList = new ArrayList<>();
            // Insertion order fixes the positions handled in initView's switch, so reordering or
            // adding options here requires matching changes to those cases.
            optionList.add(new OptionInfo("", getResources().getString(R.string.us_phone)));//0，联系电话
            optionList.add(new OptionInfo("", getResources().getString(R.string.practice_QQ)));//1，实习qq
            optionList.add(new OptionInfo("", getResources().getString(R.string.expert_QQ)));//2，专家qq
            optionList.add(new OptionInfo("", getResources().getString(R.string.us_wx)));//3，微信
            optionList.add(new OptionInfo("", getResources().getString(R.string.us_qq)));//4，在线客服qq
            optionAdapter = new OptionAdapter(optionList, this);
            contactUsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            contactUsRecyclerView.setAdapter(optionAdapter);
        }
    }

    //调用客服电话
    private void callService() {
        // ACTION_CALL dials directly rather than opening the dialer, which Android allows only
        // with the call-phone permission.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("" + getString(R.string.service_phone)));
        startActivity(intent);
    }

    @Override
    protected void initView() {
        optionAdapter.setItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int position) {
                // Positions outside 0 to 4 match no case and do nothing.
                switch (position) {
                    case 0://联系电话
                        DialogHelper.callServicePhone(ContactUsActivity.this);
                        MobclickAgent.onEvent(getContext(), "contact_us_deal_phone_button");
                        break;
                    case 1://实习qq
                        openQq(getResources().getString(R.string.practice_QQ));
                        MobclickAgent.onEvent(getContext(), "contact_us_qq_first_button");
                        break;
                    case 2://专家qq
                        openQq(getResources().getString(R.string.expert_QQ));
                        MobclickAgent.onEvent(getContext(), "contact_us_qq_second_button");
                        break;
                    case 3://微信
                        openQq(getResources().getString(R.string.us_wx));
                        MobclickAgent.onEvent(getContext(), "contact_us_we_chat_button");
                        break;
                    case 4://在线客服
                        openCustomerServiceQq();
                        MobclickAgent.onEvent(getContext(), "contact_us_open_qq_button");
                        break;
                }
            }
        });
    }

    private void openQq(String qqNumber) {
        // Copies the given string to the clipboard and shows a toast rather than opening another
        // app.
        AppUtils.copyToClipboard(qqNumber, ContactUsActivity.this);
        ViewUtils.showToast(ContactUsActivity.this, "");
    }

    /**
     * 进入客服qq
     */
    private void openCustomerServiceQq() {
        // This event is logged in addition to the position-4 event in initView, so one tap records
        // two events.
        MobclickAgent.onEvent(ContactUsActivity.this, "home_customer_service");
        // When the package is missing, the chat starts only from the dialog's onNext; onFinish
        // does nothing, so dismissing the dialog ends the flow.
        if (!AppUtils.isPackageInstalled(this, "com.tencent.mobileqq")) {
            DialogHelper.showButtonDialog(ContactUsActivity.this,
                    "",
                    "",
                    new String[]{"", ""}, new DialogHelper.DialogCallback() {
                        @Override
                        public void onNext() {
                            QqChatStarter.getInstance(ContactUsActivity.this, AppConstants.appIds).startChat();
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            QqChatStarter.getInstance(ContactUsActivity.this, AppConstants.appIds).startChat();
        }
    }


}
