/*
 * Shows an about screen with a toolbar title, the installed app version, a three-row option list
 * and a copyable public-account label. initData fills in the version and builds the list and
 * adapter. initView then attaches a row click handler that maps positions 0, 1 and 2 to a store
 * listing and two web pages opened in WebViewActivity. The position switch relies on the row order
 * in optionList, so the two must change together.
 */
package com.vellara.android.activities.user.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.R;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.adapter.OptionAdapter;
import com.vellara.android.bean.OptionInfo;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.http.api.BaseUrlConfig;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends ToolbarBaseActivity {

    public static final String ABOUT_TITLE = "关于示例金融";
    /**
     * Each path is appended to BaseUrlConfig's URL when its row is tapped. The two paths differ
     * only in the type query value.
     */
    public static final String SERVICE_AGREEMENT_PATH = "/getHtmlForApp?type=1";
    public static final String PRIVACY_POLICY_PATH = "/getHtmlForApp?type=2";

    @BindView(R.id.version_name_tv)
    TextView versionNameTv;
    @BindView(R.id.about_lt)
    RecyclerView aboutLt;

    private List<OptionInfo> optionList;
    private OptionAdapter optionAdapter;
    @BindView(R.id.public_number_tv)
    TextView publicNumberTv;


    /**
     * Returns the layout resource id for this screen.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_about;
    }

    @Override
    public void getIntentData(Bundle extras) {

    }

    @Override
    public void initData() {
        try {
            // Flags 0 requests only basic package info. A versionName of 2.3.1 is shown as V2.3.1.
            // If the lookup throws, the text view keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNameTv.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The null checks stop the list and adapter from being rebuilt if initData runs again, so
        // rows are not duplicated. The layout manager and adapter are still reattached on every
        // call.
        if (optionList == null) {
            optionList = new ArrayList<>();
            OptionInfo optionInfo1 = new OptionInfo("去评分", 1);
            OptionInfo optionInfo2 = new OptionInfo("服务协议", 1);
            OptionInfo optionInfo3 = new OptionInfo("隐私政策", 1);
            optionList.add(optionInfo1);
            optionList.add(optionInfo2);
            optionList.add(optionInfo3);
        }
        if (optionAdapter == null) {
            optionAdapter = new OptionAdapter(optionList, this);
        }
        aboutLt.setLayoutManager(new LinearLayoutManager(this));
        aboutLt.setAdapter(optionAdapter);


    }

    @Override
    protected void initView() {
        // optionAdapter is only created in initData, so initData must run before this method or
        // this line throws NullPointerException.
        optionAdapter.setItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int position) {
                switch (position) {
                    case 0://去评分
                        // The market URI asks an installed store app to show this package's
                        // listing. With no handler, startActivity throws
                        // ActivityNotFoundException, which is caught, so the tap then does
                        // nothing.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1://服务协议
                        Bundle bundle1 = new Bundle();
                        // The URL is built when the row is tapped, so it uses whatever base URL
                        // BaseUrlConfig holds at that moment. The two extras give WebViewActivity
                        // the page address and its name.
                        bundle1.putString("vellara.extra.web_url", BaseUrlConfig.getInstance().getUrl() + SERVICE_AGREEMENT_PATH);
                        bundle1.putString("vellara.extra.web_name", "服务协议");
                        navigateTo(WebViewActivity.class, bundle1);
                        break;
                    case 2://隐私政策
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("vellara.extra.web_url", BaseUrlConfig.getInstance().getUrl() + PRIVACY_POLICY_PATH);
                        bundle2.putString("vellara.extra.web_name", "隐私政策");
                        navigateTo(WebViewActivity.class, bundle2);
                        break;
                }
            }
        });
    }

    @Override
    protected String getToolbarTitle(Button right) {
        return ABOUT_TITLE;
    }


    /**
     * Copies a fixed account name to the clipboard and confirms with a toast. The view binder
     * wires this method to taps on public_number_tv.
     */
    @OnClick(R.id.public_number_tv)
    public void onClick() {
        AppUtils.copyToClipboard("financeexample", this);
        showToast("已复制");
    }
}
