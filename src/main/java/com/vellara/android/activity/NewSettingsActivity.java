/*
 * Settings screen that shows eight fixed option rows in a RecyclerView and routes taps by row
 * position to other screens or actions. A logout button is shown only to logged-in users. initView
 * attaches listeners to the adapter that initData creates, so initData must run first. Clearing
 * the cache runs a timed progress dialog on a background thread and clears the disk cache on the
 * main thread when progress reaches 100. Update-check results arrive as messages on the activity's
 * handler, which rewrites the prompt on the update row.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.user.about.AboutActivity;
import com.vellara.android.adapter.OptionAdapter;
import com.vellara.android.bean.OptionInfo;
import com.vellara.android.bean.Update;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.dialog.AppUpdater;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.cache.CacheUtils;
import com.vellara.android.utils.cache.DiskCache;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewSettingsActivity extends ToolbarBaseActivity {

    /**
     * 关于我们
     */
    public final String ABOUT_US_URL = BaseUrlConfig.getInstance().getHeadUrl() + "wapNewSafety/getAboutUs";
    /**
     * 更新消息标识
     */
    public static final int MSG_UPDATE = 1;

    @BindView(R.id.settings_list)
    RecyclerView settingsList;

    @BindView(R.id.btnEnter)
    Button btnEnter;

    /**
     * The order in which rows are added fixes the click positions handled in initView and the
     * indexes 4 and 5 used for the cache and update rows.
     */
    private List<OptionInfo> options;

    private OptionInfo cacheOption;
    private OptionAdapter adapter;
    private DiskCache diskCache;
    private OptionInfo updateOption;
    private Button clearButton;
    private ProgressBar progressBar;
    /**
     * Written by the background loop in clearCache and read by the runnables it posts to the
     * handler.
     */
    private int progress;
    /**
     * Set when the progress dialog is dismissed, which ends the background loop early.
     */
    private boolean isStop;
    private TextView clearPromptView;
    private TextView progressText;

    @Override
    protected String getToolbarTitle(Button tv) {
        return "设置";
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        if (!AppUtils.isLoggedIn()) {
            btnEnter.setVisibility(View.GONE);
        }
        initOptions();
    }

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_new_settings;
    }

    protected void initOptions() {
        // Gives this activity's handler to the updater, the same handler that processes MSG_UPDATE
        // results.
        AppUpdater.getInstance().setHandler(handler);
        diskCache = CacheUtils.getDiskCache(this);
        AppPreferences prefs = AppPreferences.getInstance();
        // The list is built only once. A repeat call keeps the existing rows and adapter, but it
        // still re-registers the handler and reloads diskCache.
        if (options == null) {
            options = new ArrayList<>();
            options.add(new OptionInfo("账户安全", 1, 1));
            options.add(new OptionInfo(true, prefs.isPushTurnedOn2(this), 1, "通知设置"));
            options.add(new OptionInfo("意见反馈", 1));
            options.add(new OptionInfo("常见问题", 1));
            // Without a disk cache the row shows no size, and tapping it later shows an error
            // toast instead of clearing.
            if (diskCache == null) {
                cacheOption = new OptionInfo(1, "清除缓存", 1);
            } else {
                // The prompt shows the current cache size, for example 1536 bytes shows as "1.50
                // KB".
                cacheOption = new OptionInfo(1, "清除缓存", 1, formatSize(diskCache.getSize()));
            }
            options.add(cacheOption);
            updateOption = new OptionInfo("检查更新", 1);
            options.add(updateOption);
            options.add(new OptionInfo("关于示例平台", 1));
            options.add(new OptionInfo("公司简介", 1));

            adapter = new OptionAdapter(options, this);
            settingsList.setLayoutManager(new LinearLayoutManager(this));
            settingsList.setAdapter(adapter);
        }
    }

    @Override
    protected void initView() {
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                confirmLogout();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // clickPos follows the row order in initOptions. Position 1, the notification row, has no
        // case here.
        adapter.setItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int clickPos) {
                Bundle bundle = new Bundle();
                switch (clickPos) {
                    case 0:
                        // Account security opens only when requireLogin returns true, but the
                        // analytics event is logged either way.
                        if (UiHelper.requireLogin(NewSettingsActivity.this)) {
                            navigateTo(UserSecurityActivity.class);
                        }
                        MobclickAgent.onEvent(NewSettingsActivity.this, "menu_account_management");
                        break;
                    case 2:
                        navigateTo(FeedbackOpinionActivity.class);
                        MobclickAgent.onEvent(getContext(), "FeedbackOpinionActivity_button");
                        break;
                    case 3:
                        openFaq();
                        MobclickAgent.onEvent(getContext(), "FAQ_web_button");
                        break;
                    case 4:
                        if (diskCache != null) {
                            clearCache();
                        } else {
                            showToast("读取缓存出现错误...");
                        }
                        MobclickAgent.onEvent(getContext(), "read_cache_button");
                        break;
                    case 5:
                        checkForUpdate();
                        break;
                    case 6:
                        navigateTo(AboutActivity.class);
                        MobclickAgent.onEvent(getContext(), "AboutActivity_button");
                        break;
                    case 7:
                        bundle.putString("vellara.extra.web_url", ABOUT_US_URL);
                        bundle.putString("vellara.extra.web_name", "公司简介");
                        navigateTo(WebViewActivity.class, bundle);
                        MobclickAgent.onEvent(getContext(), "COMPANY_INFO_button");
                        break;
                }
            }
        });

        // Saves the push preference and confirms it with a toast. The position argument is not
        // used.
        adapter.setListener(new OptionAdapter.OnOptionCheckedListener() {
            @Override
            public void onOptionChecked(int position, boolean isChecked) {
                //设置通知开关
                AppPreferences.getInstance().setPushEnabled(isChecked, NewSettingsActivity.this);
                ViewUtils.showToast(NewSettingsActivity.this, isChecked ? "推送功能已打开" : "推送功能已关闭");
            }
        });
    }

    /**
     * Shows a custom progress dialog, then a background thread steps progress from 0 to 100 every
     * 50 ms (about 5 seconds) and posts each step to the handler. The cache is actually cleared
     * only when step 100 is reached.
     */
    private void clearCache() {
        // Reset so that a dialog opened after an earlier dismissed one can run its loop.
        isStop = false;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is set on the window after show, and the child views are then looked up from
        // that same window.
        window.setContentView(R.layout.dialog_progress_layout);
        window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
        progressBar = (ProgressBar) window.findViewById(R.id.clear_progress_bar);
        progressBar.setMax(100);
        clearButton = (Button) window.findViewById(R.id.clear_btn);
        clearPromptView = (TextView) window.findViewById(R.id.clear_prompt_tv);
        progressText = (TextView) window.findViewById(R.id.clear_progress_tv);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, by the button or otherwise, stops the loop. If it happens before
                // step 100, the cache is not cleared.
                isStop = true;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stop flag is checked once per step, so after a dismissal the loop finishes
                // at most the current step.
                for (int i = 0; i <= progressBar.getMax() && !isStop; i++) {
                    progress = i;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // View updates are posted to the handler so they run on its thread rather than
                    // on this background thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress < 100) {
                                progressBar.setProgress(progress);
                                progressText.setText(progress + "%");
                            } else {
                                // At exactly 100 the button switches to a confirm label and the
                                // cache is cleared. On success the row prompt becomes "0 B". On
                                // IOException the dialog shows a failure message and the row keeps
                                // its old size.
                                if (progress == 100) {
                                    progressBar.setProgress(progress);
                                    clearButton.setText("确定");
                                    progressText.setText(progress + "%");
                                    try {
                                        diskCache.clear();
                                        clearPromptView.setText("清除缓存完成");
                                        cacheOption.setPrompt("0 B");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        clearPromptView.setText("清除缓存失败");
                                    }
                                    // Row 4 is the cache row, and rebinding it redraws its size.
                                    adapter.bindVisibleItem(4, settingsList);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
        // The button can close the dialog at any point, which also sets isStop through the dismiss
        // listener.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Logs the analytics event, then logs out only if the user confirms. onFinish does nothing.
     */
    private void confirmLogout() {
        MobclickAgent.onEvent(getContext(), "logout_button");
        DialogHelper.showConfirmDialog(this, "", "您确定要退出当前账号？", true, new DialogHelper.DialogCallback() {
            @Override
            public void onNext() {
                AppUtils.logoutWithRedirect(NewSettingsActivity.this, true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void openFaq() {
        Intent it = new Intent(this, WebViewActivity.class);
        // The FAQ URL is built from the configured base URL and uses the same extra keys as the
        // company profile row.
        it.putExtra("vellara.extra.web_url", BaseUrlConfig.getInstance().getHeadUrl() + "wapHelp/queryLifeHelpCenterList");
        it.putExtra("vellara.extra.web_name", "常见问题");
        startActivity(it);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages of other types, or without an Update payload, are ignored.
            if (msg.what == MSG_UPDATE && msg.obj != null && msg.obj instanceof Update) {
                Update update = (Update) (msg.obj);
                try {
                    PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                    /* 如果更新接口返回的版本大于当前应用版本则显示更新提示 */
                    if (pi.versionCode < update.getVersionCode()) {
                        // Each branch rewrites row 5's prompt, either "New" in the theme color or
                        // the installed version name in the normal text color, and then rebinds
                        // only that row.
                        updateOption.setPrompt("New");
                        updateOption.setPromptColor(ContextCompat.getColor(NewSettingsActivity.this, R.color.app_theme_color));
                        // The list already holds this same object, so set changes nothing, and
                        // bindVisibleItem does the redraw.
                        options.set(5, updateOption);
                        adapter.bindVisibleItem(5, settingsList);
                    } else {
                        updateOption.setPrompt("当前版本: V" + pi.versionName);
                        updateOption.setPromptColor(ContextCompat.getColor(NewSettingsActivity.this, R.color.text_normal_color));
                        options.set(5, updateOption);
                        adapter.bindVisibleItem(5, settingsList);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    protected void checkForUpdate() {
        // With no network only a toast is shown. Otherwise the check is handed to AppUpdater,
        // which was given this activity's handler in initOptions.
        if (!((App) getApplication()).isNetworkAvailable()) {
            ViewUtils.showToast(this, R.string.network_not_connected);
        } else {
            AppUpdater.getInstance().checkUpdate(this, true);
        }
    }

    /**
     * Picks the largest 1024-based unit the size reaches, formatted with the default locale. For
     * example 500 gives "500 B", 1536 gives "1.50 KB", 157286400 gives "150 MB", and 3 × 1024³
     * gives "3.00 GB".
     */
    public static String formatSize(long size) {
        String retSize;
        float temp;
        long MB = 1024L * 1024L;
        long GB = MB * 1024L;
        if (size >= GB) {
            temp = (float) size / (float) GB;
            retSize = String.format("%.2f GB", temp);
        } else if (size >= MB) {
            temp = (float) size / (float) MB;
            // MB and KB values above 100 drop their decimals. Exactly 100 MB keeps two ("100.00
            // MB") because the test is strictly greater than 100.
            retSize = String.format((temp > 100) ? "%.0f MB" : "%.2f MB", temp);
        } else if (size >= 1024L) {
            temp = (float) size / (float) 1024L;
            retSize = String.format((temp > 100) ? "%.0f KB" : "%.2f KB", temp);
        } else {
            // Anything below 1024, including zero or a negative size, prints as a whole byte
            // count, for example 0 gives "0 B".
            retSize = String.format("%d B", size);
        }
        return retSize;
    }
}
