/*
 * Binds the fragment's list and state views by resource ID onto its two fields and returns an
 * unbinder that nulls those same two fields. Each returned unbinder can be used once, and a second
 * unbind throws.
 */
package com.vellara.android.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.state.StateLayout;

public class AvailableConsumingTicketsListFragment$$ViewBinder<T extends AvailableConsumingTicketsListFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Overriding createUnbinder lets a subclass return a FragmentUnbinder subclass whose
    // unbindFields clears more fields.
    AvailableConsumingTicketsListFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the ID is absent from source, and castView fails when the view
    // is not of the field's type; the quoted text names the field in those errors.
    target.giftBagList = finder.castView(finder.findRequiredView(source, R.id.gift_bag_list, "field 'giftBagList'"), R.id.gift_bag_list, "field 'giftBagList'");
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    return unbinder;
  }

  protected AvailableConsumingTicketsListFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(
      T target) {
    return new AvailableConsumingTicketsListFragment$$ViewBinder.FragmentUnbinder<>(target);
  }

  /**
   * Simple unbinder that has a strong reference to the target View and immediately nulls any
   * strongly referenced Views when unbind is called.
   */
  protected static class FragmentUnbinder<T extends AvailableConsumingTicketsListFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because the line after unbindFields nulls target, this guard rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.giftBagList = null;
      target.stateLayout = null;
    }
  }
}
