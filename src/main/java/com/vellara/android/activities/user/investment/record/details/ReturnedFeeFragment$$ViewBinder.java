/*
 * Binds the fragment's one list view by id when bind is called, and returns an unbinder that sets
 * that field back to null; unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ReturnedFeeFragment$$ViewBinder<T extends ReturnedFeeFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mTransferReturnFeeLv = finder.castView(finder.findRequiredView(source, R.id.transfer_return_fee_lv, "field 'mTransferReturnFeeLv'"), R.id.transfer_return_fee_lv, "field 'mTransferReturnFeeLv'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends ReturnedFeeFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a repeated unbind fails loudly
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTransferReturnFeeLv = null;
    }
  }
}
