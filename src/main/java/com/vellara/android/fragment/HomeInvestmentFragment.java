/*
 * Hosts the investment home screen: a ViewPager of three InvestmentFragment pages tied to a
 * TabLayout, plus a quick-invest button that is visible only on the middle page. initView builds
 * the pages, may jump to the last page and show a guide overlay, and adjusts the tab indicator on
 * the first draw. initData installs a page listener that toggles the button, logs an analytics
 * event and may show a second overlay. The boolean flags stop each of these one-time actions from
 * repeating, because pre-draw callbacks fire on every frame. The DialogCallback methods show or
 * hide the network prompt bar.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.invest.quick_invest.QuickInvestActivity;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.input.GuideOverlay;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.ValidationHelper;
import com.vellara.android.view.status.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页投资界面
 */
public class HomeInvestmentFragment extends ButterKnifeBaseFragment implements DialogHelper.DialogCallback {
    /**
     * These are page types passed to InvestmentFragment.newInstance, not pager indexes; for
     * example, page 1 is built with type 4.
     */
    public static final int TYPE_PROJECT_LIST = 1;
    public static final int TYPE_NEW_HAND = 2;
    public static final int TYPE_SMALL_INVEST = 4;
    public static final int TYPE_TRANSFER_ZONE = 3;

    /**
     * These are pager indexes that must follow the order used in initView: 0 is the project list,
     * 1 is the middle page, and 2 is the transfer zone.
     */
    private static final int PAGE_PROJECT = 0;
    private static final int PAGE_TRANSFER = 2;
    private static final String PAGE_NAME = "HomeInvestmentFragment";
    /**
     * The title order must match the fragment order in initView, because the adapter pairs them by
     * position.
     */
    public static final String[] tabTitles = new String[]{
            "项目列表",
            "微小宝",
            "转让专区"
    };
    @BindView(R.id.investment_tab)
    TabLayout investmentTab;
    @BindView(R.id.investment_view_page)
    ViewPager investmentViewPage;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.network_prompt_bar)
    LinearLayout networkPromptBar;
    @BindView(R.id.one_press_all_invest_btn)
    TextView onePressAllInvestBtn;

    /**
     * Each flag is set the first time its pre-draw action runs, so the action runs once for each
     * fragment instance.
     */
    private boolean investTabDrawn;
    private boolean wxbGuideShown;
    private boolean transferGuideShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_investment;
    }

    @Override
    public void getArgumentsData(Bundle data) {

    }

    @Override
    public void initView() {
        StatusBarUtil.addStatusBar(context, statusBar, null, ContextCompat.getColor(context, R.color.colorPrimary));
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvestmentFragment.newInstance(TYPE_PROJECT_LIST));//项目列表
        fragments.add(InvestmentFragment.newInstance(TYPE_SMALL_INVEST));//微小宝
        fragments.add(InvestmentFragment.newInstance(TYPE_TRANSFER_ZONE));//转让专区
        investmentViewPage.setAdapter(new TabFragmentPageAdapter(getChildFragmentManager(), fragments, tabTitles));
        investmentTab.setupWithViewPager(investmentViewPage);
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // rebuild them.
        investmentViewPage.setOffscreenPageLimit(fragments.size());
        // This runs after the adapter is set, because showGuideIfNeeded calls setCurrentItem.
        showGuideIfNeeded();
        // This listener is never removed; investTabDrawn limits the indicator adjustment to the
        // first draw. Returning true lets each draw proceed.
        investmentTab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!investTabDrawn) {
                    investTabDrawn = true;
                    ViewUtils.adjustTabIndicator(investmentTab);
                }
                return true;
            }
        });
    }

    private void showGuideIfNeeded() {
        // Without guide data there is nothing to decide, so no page jump and no overlay happen.
        if (GuideManager.getNewPersonGuide() == null ||
                 GuideManager.getNewPersonGuide().getNewHandGuideArray() == null) {
            return;
        }
        // The guide is skipped only when the fragment is attached and getGuideItem(1) reports
        // true.
        if (isAdded() && GuideManager.getNewPersonGuide().getGuideItem(1)) {
            return;
        }
        // The pager switches to the transfer page first, so the overlay appears over that page.
        investmentViewPage.setCurrentItem(PAGE_TRANSFER);
        investmentTab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!transferGuideShown) {
                    transferGuideShown = true;
                    // The overlay is created only for its constructor's effect; the instance is
                    // not kept.
                    new GuideOverlay(context, 2);
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with onPageEnd in onPause, so page time is counted only while the fragment is
        // resumed.
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    protected void initData() {
        investmentViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Pages 0 and 2 hide the quick-invest button; page 1 shows it and may show its
                // guide.
                switch (position) {
                    case PAGE_PROJECT:
                        onePressAllInvestBtn.setVisibility(View.GONE);
                        MobclickAgent.onEvent(context, "home_invest_list");
                        break;
                    case PAGE_TRANSFER:
                        onePressAllInvestBtn.setVisibility(View.GONE);
                        MobclickAgent.onEvent(context, "home_invest_list_transfer");
                        break;
                    // The literal 1 is the middle page, which is the only case that makes the
                    // button visible.
                    case 1:
                        onePressAllInvestBtn.setVisibility(View.VISIBLE);
                        if (GuideManager.getNewPersonGuide() == null || GuideManager.getNewPersonGuide().getNewHandGuideArray() == null) {
                        	// Each early return calls the exit hook first, so every enter call is
                        	// matched by an exit.
                        	NBSEventTraceEngine.onPageSelectedExit();
                        	return;
                        }
                        if (isAdded() && GuideManager.getNewPersonGuide().isInvestmentGuide()) {
                        	NBSEventTraceEngine.onPageSelectedExit();
                        	return;
                        }
                        // This re-selects page 1 while it is already selected, before the overlay
                        // is attached.
                        investmentViewPage.setCurrentItem(1);
                        onePressAllInvestBtn.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself on its first call, and wxbGuideShown
                                // still blocks later listeners added when the page is selected
                                // again.
                                onePressAllInvestBtn.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (!wxbGuideShown) {
                                    wxbGuideShown = true;
                                    new GuideOverlay(context, 3);
                                }
                                return true;
                            }
                        });
                        MobclickAgent.onEvent(context, "home_invest_list_wxb");
                        break;
                    // Any position beyond the three pages hides the button.
                    default:
                        onePressAllInvestBtn.setVisibility(View.GONE);
                        break;
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onNext() {
        // onNext shows the network prompt bar, and onFinish hides it again.
        networkPromptBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        networkPromptBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.one_press_all_invest_btn)
    public void onClick() {
        // The user is sent to quick invest only when the login check returns true; otherwise
        // nothing more happens here.
        if (ValidationHelper.AccountValidator.checkLoginAndNavigate(context)) {
            navigateTo(QuickInvestActivity.class);
        }
    }
}
