/*
 * Binds an InvestSuccessActivity to its inflated layout. bind looks up each required view by id
 * and casts it into the matching activity field. For the four clickable views it also attaches a
 * debouncing listener that forwards to the activity's single onClick, and records the view on a
 * ViewUnbinder, which bind returns. A later unbind call detaches those listeners and nulls every
 * field bind set, and it may succeed only once.
 */
package com.vellara.android.activities.invest.invest_success;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder; the fields it writes are
 * package-private in the activity, so this class must stay in the same package.
 */
public class InvestSuccessActivity$$ViewBinder<T extends InvestSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be stored on it the moment
    // its listener is attached; createUnbinder is the hook a subclass can override to return its
    // own unbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView stops binding with an error quoting the given description when the id is
    // not found in source, so a layout lacking any of these ids fails here instead of leaving a
    // null field.
    target.investSuccessIv = finder.castView(finder.findRequiredView(source, R.id.invest_success_iv, "field 'investSuccessIv'"), R.id.invest_success_iv, "field 'investSuccessIv'");
    target.investSuccessPromptTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_prompt_tv, "field 'investSuccessPromptTv'"), R.id.invest_success_prompt_tv, "field 'investSuccessPromptTv'");
    target.investSuccessAmountTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_amount_tv, "field 'investSuccessAmountTv'"), R.id.invest_success_amount_tv, "field 'investSuccessAmountTv'");
    // One View instance serves three purposes here: it is cast into the field, kept on the
    // unbinder and given a listener, which is why the description names both the field and the
    // method.
    view = finder.findRequiredView(source, R.id.invest_share_iv, "field 'investSuccessLetterIv' and method 'onClick'");
    target.investSuccessLetterIv = finder.castView(view, R.id.invest_share_iv, "field 'investSuccessLetterIv'");
    unbinder.shareIconView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once;
    // every listener passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.investSuccessInterestYieldTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_interest_yield_tv, "field 'investSuccessInterestYieldTv'"), R.id.invest_success_interest_yield_tv, "field 'investSuccessInterestYieldTv'");
    target.investSuccessInterestTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_interest_tv, "field 'investSuccessInterestTv'"), R.id.invest_success_interest_tv, "field 'investSuccessInterestTv'");
    target.investSuccessServiceFeeTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_service_fee_tv, "field 'investSuccessServiceFeeTv'"), R.id.invest_success_service_fee_tv, "field 'investSuccessServiceFeeTv'");
    target.investSuccessGiftYieldTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_gift_yield_tv, "field 'investSuccessGiftYieldTv'"), R.id.invest_success_gift_yield_tv, "field 'investSuccessGiftYieldTv'");
    target.investSuccessExpectYieldTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_expect_yield_tv, "field 'investSuccessExpectYieldTv'"), R.id.invest_success_expect_yield_tv, "field 'investSuccessExpectYieldTv'");
    target.investSuccessActivitiesPromptTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_activities_prompt_tv, "field 'investSuccessActivitiesPromptTv'"), R.id.invest_success_activities_prompt_tv, "field 'investSuccessActivitiesPromptTv'");
    // The button gets its listener whether or not the activity later hides it, so it responds as
    // soon as it is made visible.
    view = finder.findRequiredView(source, R.id.invest_success_finish_activities_btn, "field 'investSuccessFinishActivitiesBtn' and method 'onClick'");
    target.investSuccessFinishActivitiesBtn = finder.castView(view, R.id.invest_success_finish_activities_btn, "field 'investSuccessFinishActivitiesBtn'");
    unbinder.finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_success_next_invest_btn, "field 'investSuccessNextInvestBtn' and method 'onClick'");
    target.investSuccessNextInvestBtn = finder.castView(view, R.id.invest_success_next_invest_btn, "field 'investSuccessNextInvestBtn'");
    unbinder.nextInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.investSuccessGiftYieldGroup = finder.castView(finder.findRequiredView(source, R.id.invest_success_gift_yield_group, "field 'investSuccessGiftYieldGroup'"), R.id.invest_success_gift_yield_group, "field 'investSuccessGiftYieldGroup'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarIcon = finder.castView(finder.findRequiredView(source, R.id.toolbar_icon, "field 'toolbarIcon'"), R.id.toolbar_icon, "field 'toolbarIcon'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.investSuccessSaturdayRewardTv = finder.castView(finder.findRequiredView(source, R.id.invest_success_saturday_reward_tv, "field 'investSuccessSaturdayRewardTv'"), R.id.invest_success_saturday_reward_tv, "field 'investSuccessSaturdayRewardTv'");
    // Each clickable view needs its own unbinder field because the local view variable is reused
    // for the next lookup.
    view = finder.findRequiredView(source, R.id.toolbar_letter_group, "field 'toolbarLetterGroup' and method 'onClick'");
    target.toolbarLetterGroup = finder.castView(view, R.id.toolbar_letter_group, "field 'toolbarLetterGroup'");
    unbinder.letterGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Default factory; bind always goes through it rather than calling the constructor directly.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four clickable views; a null target marks the bindings as already
   * cleared.
   */
  protected static class ViewUnbinder<T extends InvestSuccessActivity> implements Unbinder {
    private T target;

    /**
     * This field and the three below are filled by bind right after the matching listener is
     * attached, and are read only in releaseViews to detach it.
     */
    View shareIconView;

    View finishButtonView;

    View nextInvestView;

    View letterGroupView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding is cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews has used it as its argument; clearing it first would leave
      // releaseViews nothing to null.
      this.target = null;
    }

    /**
     * Detaching the listeners drops their references to the target, and nulling the fields drops
     * the activity's references to the views, so neither side keeps the other alive through these
     * bindings.
     */
    protected void releaseViews(T target) {
      target.investSuccessIv = null;
      target.investSuccessPromptTv = null;
      target.investSuccessAmountTv = null;
      shareIconView.setOnClickListener(null);
      target.investSuccessLetterIv = null;
      target.investSuccessInterestYieldTv = null;
      target.investSuccessInterestTv = null;
      target.investSuccessServiceFeeTv = null;
      target.investSuccessGiftYieldTv = null;
      target.investSuccessExpectYieldTv = null;
      target.investSuccessActivitiesPromptTv = null;
      finishButtonView.setOnClickListener(null);
      target.investSuccessFinishActivitiesBtn = null;
      nextInvestView.setOnClickListener(null);
      target.investSuccessNextInvestBtn = null;
      target.investSuccessGiftYieldGroup = null;
      target.toolbarTitle = null;
      target.toolbarIcon = null;
      target.toolbar = null;
      target.investSuccessSaturdayRewardTv = null;
      letterGroupView.setOnClickListener(null);
      target.toolbarLetterGroup = null;
    }
  }
}
