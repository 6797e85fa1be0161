/*
 * Binds the swipeRefresh field of a FundRecordActivity to its required view and returns an
 * unbinder that clears it again. unbind may run once; a second call throws IllegalStateException
 * because target has been set to null.
 */
package com.vellara.android.activities.user.fund_record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class FundRecordActivity$$ViewBinder<T extends FundRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FundRecordUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails the bind if the layout lacks R.id.swipeRefresh; castView then types
    // the view for the field.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected FundRecordUnbinder<T> createUnbinder(T target) {
    return new FundRecordUnbinder<>(target);
  }

  protected static class FundRecordUnbinder<T extends FundRecordActivity> implements Unbinder {
    private T target;

    protected FundRecordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.swipeRefresh = null;
    }
  }
}
