/*
 * Binds nine views of the quick-invest screen to the activity's fields. Four of them, the top-up
 * button, the all button, the investment group and the agreement text, are also wired to the
 * activity's onClick through debouncing listeners. For each of those four, bind records the view
 * on the unbinder and sets a listener that forwards the click. unbind first detaches the four
 * listeners, then nulls every bound field, and it may run only once.
 */
package com.vellara.android.activities.invest.quick_invest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class QuickInvestActivity$$ViewBinder<T extends QuickInvestActivity> implements ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be saved on it as that view is bound.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.investment_balance_project_tv, "field 'investmentBalanceProjectTv'");
    target.investmentBalanceProjectTv = finder.castView(view, R.id.investment_balance_project_tv, "field 'investmentBalanceProjectTv'");
    view = finder.findRequiredView(source, R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'");
    target.investmentUserBalancePromptTv = finder.castView(view, R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'");
    view = finder.findRequiredView(source, R.id.investment_top_up_btn, "field 'investmentTopUpBtn' and method 'onClick'");
    target.investmentTopUpBtn = finder.castView(view, R.id.investment_top_up_btn, "field 'investmentTopUpBtn'");
    // Saved on the unbinder so clearFields can remove the listener from the view directly, without
    // going through the target's field.
    unbinder.topUpView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // finished with the previous one. This keeps a double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_money_et, "field 'investmentMoneyEt'");
    target.investmentMoneyEt = finder.castView(view, R.id.investment_money_et, "field 'investmentMoneyEt'");
    view = finder.findRequiredView(source, R.id.investment_all_btn, "field 'investmentAllBtn' and method 'onClick'");
    target.investmentAllBtn = finder.castView(view, R.id.investment_all_btn, "field 'investmentAllBtn'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.investment_progress_bar, "field 'investmentProgressBar'");
    target.investmentProgressBar = finder.castView(view, R.id.investment_progress_bar, "field 'investmentProgressBar'");
    view = finder.findRequiredView(source, R.id.investment_tv, "field 'investmentTv'");
    target.investmentTv = finder.castView(view, R.id.investment_tv, "field 'investmentTv'");
    view = finder.findRequiredView(source, R.id.investment_group, "field 'investmentGroup' and method 'onClick'");
    target.investmentGroup = finder.castView(view, R.id.investment_group, "field 'investmentGroup'");
    unbinder.groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_agreement_tv, "field 'quickAgreementTv' and method 'onClick'");
    target.quickAgreementTv = finder.castView(view, R.id.quick_agreement_tv, "field 'quickAgreementTv'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends QuickInvestActivity> implements Unbinder {
    private T target;

    View topUpView;

    View allView;

    View groupView;

    View agreementView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run; calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Removing the listeners from the saved views stops those views from keeping a path to the
     * target through the forwarded onClick calls.
     */
    protected void clearFields(T target) {
      target.investmentBalanceProjectTv = null;
      target.investmentUserBalancePromptTv = null;
      // topUpView and the other saved views are set only in bind, so clearFields depends on bind
      // having completed.
      topUpView.setOnClickListener(null);
      target.investmentTopUpBtn = null;
      target.investmentMoneyEt = null;
      allView.setOnClickListener(null);
      target.investmentAllBtn = null;
      target.investmentProgressBar = null;
      target.investmentTv = null;
      groupView.setOnClickListener(null);
      target.investmentGroup = null;
      agreementView.setOnClickListener(null);
      target.quickAgreementTv = null;
    }
  }
}
