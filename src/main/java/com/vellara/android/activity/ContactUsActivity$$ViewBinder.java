/*
 * Binds the contact screen's single RecyclerView from the source into contactUsRecyclerView and
 * returns an unbinder that nulls the field once on unbind.
 */
package com.vellara.android.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ContactUsUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if contact_us_recycler_view is missing, so binding does not finish
    // with a null field.
    target.contactUsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.contact_us_recycler_view, "field 'contactUsRecyclerView'"), R.id.contact_us_recycler_view, "field 'contactUsRecyclerView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply an unbinder that releases more views.
   */
  protected ContactUsUnbinder<T> createUnbinder(T target) {
    return new ContactUsUnbinder<T>(target);
  }

  protected static class ContactUsUnbinder<T extends ContactUsActivity> implements Unbinder {
    private T target;

    protected ContactUsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws IllegalStateException instead of clearing the field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.contactUsRecyclerView = null;
    }
  }
}
