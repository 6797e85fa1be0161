/*
 * Binds the fragment's six view fields by id and gives the two buttons debounced click listeners,
 * each forwarding to the fragment's onClick. bind fills the fields in order and records both
 * button views in a ViewUnbinder. That unbinder later removes those listeners and nulls every
 * bound field. unbind may run once per bind; a second call throws IllegalStateException.
 */
package com.vellara.android.activities.invest.investment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;

public class InvestExperienceFragment$$ViewBinder<T extends InvestExperienceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the button views can be stored on it as they are found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id here must exist in the fragment's layout.
    target.investmentBalanceAmountTv = finder.castView(finder.findRequiredView(source, R.id.investment_balance_amount_tv, "field 'investmentBalanceAmountTv'"), R.id.investment_balance_amount_tv, "field 'investmentBalanceAmountTv'");
    target.investmentUserBalancePromptTv = finder.castView(finder.findRequiredView(source, R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'"), R.id.investment_user_balance_prompt_tv, "field 'investmentUserBalancePromptTv'");
    target.investmentMoneyEt = finder.castView(finder.findRequiredView(source, R.id.investment_money_et, "field 'investmentMoneyEt'"), R.id.investment_money_et, "field 'investmentMoneyEt'");
    View view;
    view = finder.findRequiredView(source, R.id.investment_all_btn, "field 'investmentAllBtn' and method 'onClick'");
    target.investmentAllBtn = finder.castView(view, R.id.investment_all_btn, "field 'investmentAllBtn'");
    unbinder.allButton = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.investmentProfitTv = finder.castView(finder.findRequiredView(source, R.id.investment_profit_tv, "field 'investmentProfitTv'"), R.id.investment_profit_tv, "field 'investmentProfitTv'");
    view = finder.findRequiredView(source, R.id.investment_btn, "field 'investmentBtn' and method 'onClick'");
    target.investmentBtn = finder.castView(view, R.id.investment_btn, "field 'investmentBtn'");
    unbinder.investButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder subclass.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends InvestExperienceFragment> implements Unbinder {
    private T target;

    View allButton;

    View investButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after release is what makes a second unbind fail instead of touching views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored button views, not from the target fields, which are
     * nulled in the same pass.
     */
    protected void releaseViews(T target) {
      target.investmentBalanceAmountTv = null;
      target.investmentUserBalancePromptTv = null;
      target.investmentMoneyEt = null;
      allButton.setOnClickListener(null);
      target.investmentAllBtn = null;
      target.investmentProfitTv = null;
      investButton.setOnClickListener(null);
      target.investmentBtn = null;
    }
  }
}
