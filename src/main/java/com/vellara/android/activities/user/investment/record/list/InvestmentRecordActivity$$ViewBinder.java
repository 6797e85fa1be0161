/*
 * Binds the activity's tab layout field. bind looks up the required view with id
 * investment_record_tab, casts it to AutoTabLayout, stores it in mTab and returns an unbinder that
 * holds the activity. Calling unbind later sets mTab back to null and drops the activity
 * reference.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.AutoTabLayout;

public class InvestmentRecordActivity$$ViewBinder<T extends InvestmentRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InvestmentRecordActivity$$ViewBinder.BindingUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.investment_record_tab, "field 'mTab'");
    target.mTab = (AutoTabLayout) finder.castView(view, R.id.investment_record_tab, "field 'mTab'");
    return unbinder;
  }

  protected InvestmentRecordActivity$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
    return new InvestmentRecordActivity$$ViewBinder.BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends InvestmentRecordActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the field
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTab = null;
    }
  }
}
