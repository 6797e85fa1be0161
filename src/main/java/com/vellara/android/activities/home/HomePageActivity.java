/*
 * Runs the app's main screen, which has three tab fragments (home, investment, user) under a
 * bottom navigation bar. A tab code of 1 to 3 can come from the launch intent, a new intent, an
 * activity result, a saved fragment class name or a tap. Each path calls showTab to create or
 * reuse the fragment and selectBottomTab to move the check mark to index code minus one. At start
 * the screen also registers push and network callbacks and checks for updates. On each resume it
 * may offer a registration guide dialog to a logged-in user whose asset data is cached.
 */
package com.vellara.android.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.fragment.HomeInvestmentFragment;
import com.vellara.android.fragment.HomeUserFragment;
import com.vellara.android.receiver.NetworkReceiver;
import com.vellara.android.utils.base.BaseFragment;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.common.OnResultListener;
import com.vellara.android.utils.dialog.AppUpdater;
import com.vellara.android.utils.dialog.BackExitHelper;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.format.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class HomePageActivity extends ButterKnifeBaseActivity
        implements OnResultListener, NetworkReceiver.NetworkStateListener {

    /**
     * Bundle key that onSaveInstanceState writes the shown fragment's class name under and
     * restoreFragmentState reads back.
     */
    private static final String FRAGMENT_TAG_KEY = "Main_Fragment";
    private BackExitHelper backPressHandler;

    /**
     * Each show method creates its fragment lazily. After recreation, restoreFragmentState
     * recovers the fragment from the fragment manager by its class-name tag.
     */
    private HomePageFragment homePageFragment;
    private HomeInvestmentFragment investmentFragment;
    private HomeUserFragment userFragment;


    @BindView(R.id.home_bottom_tab)
    BottomNavigationView homeBottomTab;
    /**
     * Menu item that is currently checked. It stays null until the first selectBottomTab call, and
     * that call unchecks item 0 instead.
     */
    private MenuItem checkedMenuItem;


    @Override
    public int checkGesturePassword() {
        return R.layout.activity_home_page;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    /**
     * Runs startup setup first, then picks the tab to show from saved state or the launch intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        initComponents();
        restoreFragmentState(savedInstanceState);
    }

    private void restoreFragmentState(Bundle savedInstanceState) {

        // The fields are refilled from fragments the fragment manager kept, so the show methods
        // reuse those instances rather than creating new ones.
        if (savedInstanceState != null) {
            if (investmentFragment == null) {
                investmentFragment = (HomeInvestmentFragment) fragmentManager.findFragmentByTag(HomeInvestmentFragment.class.getName());
            }
            if (homePageFragment == null) {
                homePageFragment = (HomePageFragment) fragmentManager.findFragmentByTag(HomePageFragment.class.getName());
            }
            if (userFragment == null) {
                userFragment = (HomeUserFragment) fragmentManager.findFragmentByTag(HomeUserFragment.class.getName());
            }

            // The saved class name picks the tab. For example, HomeInvestmentFragment gives
            // showTab(2) and bottom index 1. A missing or unrecognised name shows no tab.
            String fragmentName = savedInstanceState.getString(FRAGMENT_TAG_KEY);
            if (!TextUtils.isEmpty(fragmentName)) {
                if (fragmentName.equals(HomePageFragment.class.getName())) {
                    showTab(1);
                    selectBottomTab(0);
                } else if (fragmentName.equals(HomeInvestmentFragment.class.getName())) {
                    showTab(2);
                    selectBottomTab(1);
                } else if (fragmentName.equals(HomeUserFragment.class.getName())) {
                    showTab(3);
                    selectBottomTab(2);
                }
            }
        } else {
            // The extra maps code to index code - 1, so 3 shows the user tab and checks index 2.
            // With no extra the value is -1: the home tab is shown and the bottom check is left as
            // it is.
            int menu = getIntent().getIntExtra("vellara.extra.main_menu_code", -1);
            if (menu != -1) {
                showTab(menu);
                selectBottomTab(menu - 1);
            } else {
                showTab(1);
            }
        }

    }

    private void initComponents() {
        //1.注册个推推送
        PushManager.getInstance().initialize(this.getApplicationContext());

        // 加载欢迎界面图片 和 检查更新升级
        AppUpdater.getInstance().checkUpdate(this, false);

        AppUtils.loadWelcomePage(this);

        loadUserInfo();

        // Built on the inherited handler; onBackPressed depends on this helper existing.
        backPressHandler = new BackExitHelper(handler, this);

        // Pairs with removeListener in onDestroy, so network callbacks stop reaching this activity
        // once it is destroyed.
        NetworkReceiver.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkReceiver.removeListener(this);
    }


    @Override
    protected void initView() {

        // Shows the tapped tab and checks its item by hand, then returns false.
        // BottomNavigationView therefore does not mark the item selected itself, and the check
        // state is kept only through selectBottomTab and checkedMenuItem.
        homeBottomTab.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.menu_home_item:
                        showHomeTab();
                        selectBottomTab(0);
                        break;

                    case R.id.menu_invest_item:
                        showInvestmentTab();
                        selectBottomTab(1);
                        break;

                    case R.id.menu_me_item:
                        showUserTab();
                        selectBottomTab(2);

                        break;
                }

                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        if (intent != null) {
            // The fragment and the bottom check state are switched here; a missing extra (-1) keeps the current tab.
            int menuCode = intent.getIntExtra("vellara.extra.main_menu_code", -1);

            if (menuCode != -1) {
                showTab(menuCode);
                // showTab ignores codes outside 1 to 3, and this range check skips the check-mark
                // update for them, so a code such as 5 changes neither the fragment nor the bottom
                // bar.
                if (menuCode >= 1 && menuCode <= 3) {
                    selectBottomTab(menuCode - 1);
                }
            }
        }
    }

    /**
     * 显示我的界面
     */
    private void showUserTab() {

        // Creates the fragment on first use and reuses it afterwards, then switches to it and logs
        // a tab event to the analytics library; the other two show methods follow the same
        // pattern.
        if (userFragment == null) {
            userFragment = new HomeUserFragment();
        }

        switchFragment(userFragment);


        // 事件统计
        MobclickAgent.onEvent(getContext(), "tab_user_button");
    }

    public void showInvestmentTab() {

        if (investmentFragment == null) {
            investmentFragment = new HomeInvestmentFragment();
        }

        switchFragment(investmentFragment);

        MobclickAgent.onEvent(getContext(), "tab_invest_button");
    }

    private void showHomeTab() {

        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
        }
        switchFragment(homePageFragment);

        MobclickAgent.onEvent(getContext(), "tab_home_button");
    }

    /**
     * Delegates to the inherited two-argument switchFragment, passing the support fragment
     * manager.
     */
    @Override
    public void switchFragment(BaseFragment fragment) {

        switchFragment(getSupportFragmentManager(), fragment);
    }


    /**
     * 执行回退扼制
     */
    @Override
    public void onBackPressed() {
        // The back press reaches default handling only when the helper returns true; otherwise it
        // is consumed here.
        if (backPressHandler.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only result code 8193 with data and a tab code 1 to 3 switches tabs. The check state is
        // set before the fragment is shown.
        if (resultCode == 8193 && data != null) {
            int nextTab = data.getIntExtra("vellara.extra.main_menu_code", -1);
            if (nextTab < 1 || nextTab > 3) {
                return;
            }

            selectBottomTab(nextTab - 1);

            showTab(nextTab);
        }
    }

    /**
     * 选择底部的TAB显示状态
     *
     * @param location 当前选择的TAB的索引值
     */
    private void selectBottomTab(int location) {

        // Unchecks the previously checked item, or item 0 if nothing has been tracked yet.
        // Example: selectBottomTab(2) as the first call unchecks item 0, checks item 2 and
        // remembers item 2 for the next call.
        if (checkedMenuItem != null) {
            checkedMenuItem.setChecked(false);
        } else {
            homeBottomTab.getMenu().getItem(0).setChecked(false);
        }

        MenuItem menuItem = homeBottomTab.getMenu().getItem(location);

        menuItem.setChecked(true);

        checkedMenuItem = menuItem;
    }


    @Override
    protected void onResume() {
        // The guide check runs on every resume, and system parameters are reloaded each time as
        // well.
        super.onResume();

        //检查新手引导
        checkRegisterGuide();

        // 加载系统参数
        AppUtils.loadSystemParams(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 显示一个TAB
     *
     * @param code TAB 的CODE
     */
    public void showTab(int code) {

        // Code 1 is home, 2 is investment and 3 is user; any other code leaves the current
        // fragment unchanged.
        switch (code) {
            case 1:
                showHomeTab();
                break;

            case 2:
                showInvestmentTab();
                break;

            case 3:
                showUserTab();
                break;
        }

    }


    /**
     * 预加载用户信息
     */
    private void loadUserInfo() {

        // 检查是否登陆了，并没有缓存
        if (AppUtils.isLoggedIn() && AppPreferences.getCachedAsset() == null) {
            // A listener is registered only when the user is logged in and no asset data is
            // cached. Its onNext runs the guide check again, and that check needs cached asset
            // data before it shows anything.
            AppPreferences.getInstance().setMessageListener(new DialogHelper.DialogCallback() {
                @Override
                public void onNext() {
                    checkRegisterGuide();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 检查新手指导
     *
     * @return true 表示显示了弹框
     */
    private boolean checkRegisterGuide() {
        boolean isShow = false;

        BaseConfig config = GuideManager.getNewPersonGuide();

        if (config != null && AppUtils.isLoggedIn() && AppPreferences.getCachedAsset() != null) {

            if (config.isRegister() && config.getGuideItem(2)) {
                // 检查完成注册
                DialogUtils.PromoDialogs.createRegisterDialog(getContext(), false, new DialogHelper.DialogCallback() {
                    @Override
                    public void onNext() {
                        // Confirming with no stored experience investment code does nothing;
                        // otherwise the project detail screen opens with that code.
                        if (!TextUtils.isEmpty(AppPreferences.getInstance().getExperienceInvestmentCode())) {
                            // 跳转到详情
                            Intent intent = new Intent(getContext(), ProjectDetailActivity.class);
                            intent.putExtra("investmentCode", AppPreferences.getInstance().getExperienceInvestmentCode());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

                // After the dialog is created, the register flag is cleared and the config is
                // stored back through GuideManager. The returned true reports that the dialog was
                // shown.
                config.setRegister(false);
                GuideManager.setNewPersonGuide(config);
                isShow = true;
            }
        }

        return isShow;
    }

    @Override
    public void onResult(int actionType, Bundle data) {

        // Only action type 1 triggers a guide check; other types are ignored.
        switch (actionType) {
            case 1:

                checkRegisterGuide();
                break;
        }
    }

    @Override
    public void onNetworkChanged(boolean isOn) {

        // An update check runs only when the network comes back on, with the same arguments as the
        // startup check.
        if (isOn) {
            AppUpdater.getInstance().checkUpdate(this, false);
        }
    }

    /**
     * Saves the class name of the inherited currentFragment under FRAGMENT_TAG_KEY.
     * restoreFragmentState compares that name against the three tab fragment classes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //将当前fragment的类名存到bundle里，fragmentManager查询得到
        outState.putString(FRAGMENT_TAG_KEY, currentFragment.getClass().getName());
        super.onSaveInstanceState(outState);

    }
}
