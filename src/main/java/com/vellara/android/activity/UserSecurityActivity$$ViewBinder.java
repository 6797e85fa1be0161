/*
 * Binds the single RecyclerView of a UserSecurityActivity layout into its field and clears it on
 * unbind; no listeners are attached. The unbinder holds the target until the first unbind.
 */
package com.vellara.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class UserSecurityActivity$$ViewBinder<T extends UserSecurityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_security_recycler, "field 'userSecurityRecycler'");
    target.userSecurityRecycler = finder.castView(view, R.id.user_security_recycler, "field 'userSecurityRecycler'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends UserSecurityActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws instead of clearing fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.userSecurityRecycler = null;
    }
  }
}
