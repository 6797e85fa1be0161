/*
 * Finds the consuming_tab and consuming_viewpager views in the given source and assigns them to
 * MyConsumingTicketsActivity's fields, using the required-view lookup for each. No listeners are
 * attached, so the returned unbinder only nulls the two fields. It holds the target until unbind,
 * and a second unbind throws because the first one clears that reference.
 */
package com.vellara.android.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class MyConsumingTicketsActivity$$ViewBinder<T extends MyConsumingTicketsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MyConsumingTicketsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.consuming_tab, "field 'consumingTab'");
    target.consumingTab = finder.castView(view, R.id.consuming_tab, "field 'consumingTab'");
    view = finder.findRequiredView(source, R.id.consuming_viewpager, "field 'consumingViewPage'");
    target.consumingViewPage = finder.castView(view, R.id.consuming_viewpager, "field 'consumingViewPage'");
    return unbinder;
  }

  protected MyConsumingTicketsUnbinder<T> createUnbinder(T target) {
    return new MyConsumingTicketsUnbinder<T>(target);
  }

  protected static class MyConsumingTicketsUnbinder<T extends MyConsumingTicketsActivity> implements Unbinder {
    private T target;

    protected MyConsumingTicketsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target is what makes a repeated unbind fail at the null check instead of
      // touching the fields again.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.consumingTab = null;
      target.consumingViewPage = null;
    }
  }
}
