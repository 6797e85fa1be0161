/*
 * Wires InvestMainFragment's view fields and click handling to its inflated layout, and undoes
 * that wiring later. bind looks up each required view by id in source through the Finder, casts it
 * to the field's type and stores it on the target. Four of those views also get a debouncing click
 * listener that forwards to target.onClick. The returned ViewUnbinder keeps those four views so
 * that unbind can detach their listeners and null every field set here. bind must run before
 * unbind, and unbind may run only once per binding.
 */
package com.vellara.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.view.state.StateLayout;

/**
 * The type parameter lets a subclass of InvestMainFragment reuse these bindings. Every field
 * assigned below must stay visible to this package.
 */
public class InvestMainFragment$$ViewBinder<T extends InvestMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, and
    // castView throws when the view is not of the field's type, so a mismatched layout fails here
    // at bind time rather than leaving a null field.
    target.investmentBalanceAmountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_balance_amount_tv, "field 'investmentBalanceAmountTv'"), R.id.investment_balance_amount_tv, "field 'investmentBalanceAmountTv'");
    target.investmentUserBalancePromptTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'"), R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'");
    // This view is both a field and a click source, so it is held in view, cast for the field,
    // then kept on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.investment_top_up_layout, "field 'investmentTopUpTv' and method 'onClick'");
    target.investmentTopUpTv = (TextView) finder.castView(view, R.id.investment_top_up_layout, "field 'investmentTopUpTv'");
    unbinder.topUpView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    target.investmentMoneyEt = (EditTextWithDelete) finder.castView(finder.findRequiredView(source, R.id.investment_money_et, "field 'investmentMoneyEt'"), R.id.investment_money_et, "field 'investmentMoneyEt'");
    view = finder.findRequiredView(source, R.id.investment_all_btn, "field 'investmentAllTv' and method 'onClick'");
    target.investmentAllTv = (TextView) finder.castView(view, R.id.investment_all_btn, "field 'investmentAllTv'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.consumingTicketsLabel = (TextView) finder.castView(finder.findRequiredView(source, R.id.consuming_tickets_label, "field 'consumingTicketsLabel'"), R.id.consuming_tickets_label, "field 'consumingTicketsLabel'");
    target.consumingTicketsTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.consuming_tickets_tv, "field 'consumingTicketsTv'"), R.id.consuming_tickets_tv, "field 'consumingTicketsTv'");
    // The field is a plain View, so no cast is needed.
    target.consumingTicketsIcon = finder.findRequiredView(source, R.id.consuming_tickets_icon, "field 'consumingTicketsIcon'");
    view = finder.findRequiredView(source, R.id.consuming_tickets_layout, "field 'consumingTicketsLayout' and method 'onClick'");
    target.consumingTicketsLayout = (LinearLayout) finder.castView(view, R.id.consuming_tickets_layout, "field 'consumingTicketsLayout'");
    unbinder.consumingTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.consumingTicketsProfitTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.consuming_tickets_profit_tv, "field 'consumingTicketsProfitTv'"), R.id.consuming_tickets_profit_tv, "field 'consumingTicketsProfitTv'");
    target.investmentProfitTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_profit_tv, "field 'investmentProfitTv'"), R.id.investment_profit_tv, "field 'investmentProfitTv'");
    target.investmentActivitiesRewardTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_activities_reward_tv, "field 'investmentActivitiesRewardTv'"), R.id.investment_activities_reward_tv, "field 'investmentActivitiesRewardTv'");
    view = finder.findRequiredView(source, R.id.investment_btn, "field 'investmentBtn' and method 'onClick'");
    target.investmentBtn = (Button) finder.castView(view, R.id.investment_btn, "field 'investmentBtn'");
    unbinder.investView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateLayout = (StateLayout) finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.investmentConsumingTicketsProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.investment_consuming_tickets_progress_bar, "field 'investmentConsumingTicketsProgressBar'"), R.id.investment_consuming_tickets_progress_bar, "field 'investmentConsumingTicketsProgressBar'");
    target.investmentInterestTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_interest_tv, "field 'investmentInterestTv'"), R.id.investment_interest_tv, "field 'investmentInterestTv'");
    target.investmentXActivitiesTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.investment_x_activities_tv, "field 'investmentXActivitiesTv'"), R.id.investment_x_activities_tv, "field 'investmentXActivitiesTv'");
    // Returned so the holder can later clear, through unbind, every reference set above.
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can return its own ViewUnbinder with extra cleanup.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that got listeners; the other views need no handle
   * because only their fields are cleared.
   */
  protected static class ViewUnbinder<T extends InvestMainFragment> implements Unbinder {
    View topUpView;

    View allView;

    View consumingTicketsView;

    View investView;

    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the held views rather than through the target's fields,
     * because those fields are nulled in this same pass. bind must have set all four held views
     * before this runs.
     */
    protected void unbindViews(T target) {
      target.investmentBalanceAmountTv = null;
      target.investmentUserBalancePromptTv = null;
      topUpView.setOnClickListener(null);
      target.investmentTopUpTv = null;
      target.investmentMoneyEt = null;
      allView.setOnClickListener(null);
      target.investmentAllTv = null;
      target.consumingTicketsLabel = null;
      target.consumingTicketsTv = null;
      target.consumingTicketsIcon = null;
      consumingTicketsView.setOnClickListener(null);
      target.consumingTicketsLayout = null;
      target.consumingTicketsProfitTv = null;
      target.investmentProfitTv = null;
      target.investmentActivitiesRewardTv = null;
      investView.setOnClickListener(null);
      target.investmentBtn = null;
      target.stateLayout = null;
      target.investmentConsumingTicketsProgressBar = null;
      target.investmentInterestTv = null;
      target.investmentXActivitiesTv = null;
    }
  }
}
