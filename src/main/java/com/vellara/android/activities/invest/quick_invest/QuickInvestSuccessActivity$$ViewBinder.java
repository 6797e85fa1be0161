/*
 * Butterknife-style binder for QuickInvestSuccessActivity: bind looks up the required list view in
 * the source and assigns it to the activity, then returns an unbinder that later clears that
 * field.
 */
package com.vellara.android.activities.invest.quick_invest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class QuickInvestSuccessActivity$$ViewBinder<T extends QuickInvestSuccessActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the field description when the id is absent from the source, so
    // the layout must contain invest_quick_lv.
    target.investQuickLv = finder.castView(finder.findRequiredView(source, R.id.invest_quick_lv, "field 'investQuickLv'"), R.id.invest_quick_lv, "field 'investQuickLv'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends QuickInvestSuccessActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference marks the bindings as cleared and lets the activity be released.
      target = null;
    }

    protected void unbindViews(T target) {
      target.investQuickLv = null;
    }
  }
}
