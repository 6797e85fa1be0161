/*
 * Binder for one list-row holder of QuickInvestSuccessActivity: bind finds the name and amount
 * text views in the row view and stores them on the holder. The returned unbinder nulls both
 * fields once, and any later unbind call throws.
 */
package com.vellara.android.activities.invest.quick_invest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class QuickInvestSuccessActivity$ViewHolder$$ViewBinder<T extends QuickInvestSuccessActivity.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Both lookups are required, so an item layout without either id fails at bind time and
    // reports the named field.
    target.quickItemNameTv = finder.castView(finder.findRequiredView(source, R.id.quick_item_name_tv, "field 'quickItemNameTv'"), R.id.quick_item_name_tv, "field 'quickItemNameTv'");
    target.quickItemAmountTv = finder.castView(finder.findRequiredView(source, R.id.quick_item_amount_tv, "field 'quickItemAmountTv'"), R.id.quick_item_amount_tv, "field 'quickItemAmountTv'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Keeps the holder only until unbind runs; createUnbinder can be overridden to supply a subclass
   * of it.
   */
  protected static class ViewHolderUnbinder<T extends QuickInvestSuccessActivity.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.quickItemNameTv = null;
      target.quickItemAmountTv = null;
    }
  }
}
