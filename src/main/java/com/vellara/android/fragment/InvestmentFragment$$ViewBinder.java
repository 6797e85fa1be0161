/*
 * Binds the fragment's investmentRefresh field to the view with id investment_refresh and clears
 * it again on unbind. bind finds the required view, casts it to RefreshLayout and returns an
 * unbinder that holds the fragment. That unbinder nulls the field, then drops its own reference.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.adapter.RefreshLayout;

public class InvestmentFragment$$ViewBinder<T extends InvestmentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error Butter Knife raises when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.investment_refresh, "field 'investmentRefresh'");
    target.investmentRefresh = (RefreshLayout) finder.castView(view, R.id.investment_refresh, "field 'investmentRefresh'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends InvestmentFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.investmentRefresh = null;
    }
  }
}
