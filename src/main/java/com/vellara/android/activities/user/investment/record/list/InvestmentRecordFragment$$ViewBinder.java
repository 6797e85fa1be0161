/*
 * Binds the fragment's list field. bind finds the required view with id investment_record_list,
 * casts it to RefreshLayout and stores it in investmentRecordList, then returns an unbinder that
 * keeps the fragment. Unbinding sets that field back to null so the fragment no longer holds the
 * view.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.adapter.RefreshLayout;

public class InvestmentRecordFragment$$ViewBinder<T extends InvestmentRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InvestmentRecordFragment$$ViewBinder.BindingUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.investment_record_list, "field 'investmentRecordList'");
    target.investmentRecordList = (RefreshLayout) finder.castView(view, R.id.investment_record_list, "field 'investmentRecordList'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears more fields.
   */
  protected InvestmentRecordFragment$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
    return new InvestmentRecordFragment$$ViewBinder.BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends InvestmentRecordFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.investmentRecordList = null;
    }
  }
}
