/*
 * Looks up the fragment's list view and state layout by resource id in the given source and stores
 * them on the target's fields, then returns an unbinder that later clears the same two fields. The
 * unbinder holds the target only until its first unbind call. A second call throws, and other
 * fields on the fragment are left alone.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ConsumingTicketsListFragment$$ViewBinder<T extends ConsumingTicketsListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description if the id is absent. castView converts
    // the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.gift_bag_list, "field 'giftBagList'");
    target.giftBagList = finder.castView(view, R.id.gift_bag_list, "field 'giftBagList'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    return unbinder;
  }

  /** Creates a unbinder for the specified fragment. */
  protected FragmentUnbinder<T> createUnbinder(final T target) {
    return new FragmentUnbinder<T>(target);
  }

  /** Simply unbinds views when the fragment is destroyed. */
  protected static class FragmentUnbinder<T extends ConsumingTicketsListFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    /** Clears all non-hierarchy fields on the specified fragment. */
    protected void clearFields(T target) {
      target.giftBagList = null;
      target.stateLayout = null;
    }
  }
}
