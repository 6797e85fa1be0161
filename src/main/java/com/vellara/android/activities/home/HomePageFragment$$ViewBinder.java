/*
 * Binds a home-page fragment to its inflated layout in the Butter Knife style. bind finds each
 * required view by id through the Finder and casts it into the matching field of the target. On
 * six clickable views it installs a debouncing listener that forwards every click to the target's
 * single onClick. Those six views are also stored on the returned ViewUnbinder, which later
 * removes their listeners and nulls every bound field. Call bind once per inflated layout before
 * the fields are used, and call unbind only once after that, because a second unbind throws.
 */
package com.vellara.android.activities.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

/**
 * Fields are bound in declaration order. When an id is absent, findRequiredView throws, so bind
 * stops at the first missing view and every later field stays unset.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the Finder's error message. It names both the field
    // and the click method tied to this id.
    view = finder.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'onClick'");
    target.floatView = finder.castView(view, R.id.float_view, "field 'floatView'");
    // This reference is kept so that clearViews can detach the listener through the view itself,
    // not through the target's field.
    unbinder.floatViewRef = view;
    // The debouncing wrapper turns a burst of rapid repeat taps into a single doClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    // Views without a click handler are found and cast in one expression and need no reference on
    // the unbinder.
    target.homeBanner = finder.castView(finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'"), R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.home_announcement_iv, "field 'homeAnnouncementIv' and method 'onClick'");
    target.homeAnnouncementIv = finder.castView(view, R.id.home_announcement_iv, "field 'homeAnnouncementIv'");
    unbinder.announcementViewRef = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_safety_group, "field 'homeSafetyGroup' and method 'onClick'");
    target.homeSafetyGroup = finder.castView(view, R.id.home_safety_group, "field 'homeSafetyGroup'");
    unbinder.safetyViewRef = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_experience_group, "field 'homeExperienceGroup' and method 'onClick'");
    target.homeExperienceGroup = finder.castView(view, R.id.home_experience_group, "field 'homeExperienceGroup'");
    unbinder.experienceViewRef = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_friend_group, "field 'homeFriendGroup' and method 'onClick'");
    target.homeFriendGroup = finder.castView(view, R.id.home_friend_group, "field 'homeFriendGroup'");
    unbinder.friendViewRef = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.homeInvestmentProjectNoticeStatusIv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_notice_status_iv, "field 'homeInvestmentProjectNoticeStatusIv'"), R.id.home_investment_project_notice_status_iv, "field 'homeInvestmentProjectNoticeStatusIv'");
    target.homeInvestmentProjectNameTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_name_tv, "field 'homeInvestmentProjectNameTv'"), R.id.home_investment_project_name_tv, "field 'homeInvestmentProjectNameTv'");
    target.homeInvestmentProjectCreditRateTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_credit_rate_tv, "field 'homeInvestmentProjectCreditRateTv'"), R.id.home_investment_project_credit_rate_tv, "field 'homeInvestmentProjectCreditRateTv'");
    target.homeInvestmentProjectRewardRateTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_reward_rate_tv, "field 'homeInvestmentProjectRewardRateTv'"), R.id.home_investment_project_reward_rate_tv, "field 'homeInvestmentProjectRewardRateTv'");
    target.homeInvestmentProjectDateTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_date_tv, "field 'homeInvestmentProjectDateTv'"), R.id.home_investment_project_date_tv, "field 'homeInvestmentProjectDateTv'");
    target.homeInvestmentProjectMoneyTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_money_tv, "field 'homeInvestmentProjectMoneyTv'"), R.id.home_investment_project_money_tv, "field 'homeInvestmentProjectMoneyTv'");
    target.homeInvestmentProjectSumTv = finder.castView(finder.findRequiredView(source, R.id.home_investment_project_sum_tv, "field 'homeInvestmentProjectSumTv'"), R.id.home_investment_project_sum_tv, "field 'homeInvestmentProjectSumTv'");
    view = finder.findRequiredView(source, R.id.home_invest_btn, "field 'homeInvestBtn' and method 'onClick'");
    target.homeInvestBtn = finder.castView(view, R.id.home_invest_btn, "field 'homeInvestBtn'");
    unbinder.investViewRef = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.appTotalSafeDaysTv = finder.castView(finder.findRequiredView(source, R.id.app_total_safe_days_tv, "field 'appTotalSafeDaysTv'"), R.id.app_total_safe_days_tv, "field 'appTotalSafeDaysTv'");
    target.appTotalMoneyTv = finder.castView(finder.findRequiredView(source, R.id.app_total_money_tv, "field 'appTotalMoneyTv'"), R.id.app_total_money_tv, "field 'appTotalMoneyTv'");
    target.contentContainer = finder.castView(finder.findRequiredView(source, R.id.content_home_page, "field 'contentContainer'"), R.id.content_home_page, "field 'contentContainer'");
    target.prtFrameLayout = finder.castView(finder.findRequiredView(source, R.id.prt_Frame_layout, "field 'prtFrameLayout'"), R.id.prt_Frame_layout, "field 'prtFrameLayout'");
    target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
    // The caller must keep this Unbinder to release the bindings when the view goes away.
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can return its own ViewUnbinder subtype
   * with extra cleanup.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, along with the six views whose click listeners must be
   * removed.
   */
  protected static class ViewUnbinder<T extends HomePageFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private T target;

    /**
     * These are package-private so the enclosing binder can fill them in during bind.
     */
    View floatViewRef;
    View announcementViewRef;
    View safetyViewRef;
    View experienceViewRef;
    View friendViewRef;
    View investViewRef;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call would otherwise pass a null target into clearViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearViews writes through the target, so the target is released only after clearViews
      // returns.
      clearViews(target);
      target = null;
    }

    /**
     * For each clickable view the listener is detached first and then the field is nulled. After
     * this the views no longer call back into the fragment, and the fragment no longer holds the
     * views.
     */
    protected void clearViews(T target) {
      floatViewRef.setOnClickListener(null);
      target.floatView = null;
      target.homeBanner = null;
      announcementViewRef.setOnClickListener(null);
      target.homeAnnouncementIv = null;
      safetyViewRef.setOnClickListener(null);
      target.homeSafetyGroup = null;
      experienceViewRef.setOnClickListener(null);
      target.homeExperienceGroup = null;
      friendViewRef.setOnClickListener(null);
      target.homeFriendGroup = null;
      target.homeInvestmentProjectNoticeStatusIv = null;
      target.homeInvestmentProjectNameTv = null;
      target.homeInvestmentProjectCreditRateTv = null;
      target.homeInvestmentProjectRewardRateTv = null;
      target.homeInvestmentProjectDateTv = null;
      target.homeInvestmentProjectMoneyTv = null;
      target.homeInvestmentProjectSumTv = null;
      investViewRef.setOnClickListener(null);
      target.homeInvestBtn = null;
      target.appTotalSafeDaysTv = null;
      target.appTotalMoneyTv = null;
      target.contentContainer = null;
      target.prtFrameLayout = null;
      target.headView = null;
    }
  }
}
