/*
 * Binds the home screen's bottom navigation view into HomePageActivity.homeBottomTab and returns
 * an Unbinder that clears that field again. bind looks the view up in the source by id, casts it
 * to the field's type and stores it. unbind may run only once: it drops its target reference, so a
 * second call throws.
 */
package com.vellara.android.activities.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HomePageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_bottom_tab, "field 'homeBottomTab'");
    target.homeBottomTab = finder.castView(view, R.id.home_bottom_tab, "field 'homeBottomTab'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected HomePageUnbinder<T> createUnbinder(T target) {
    return new HomePageUnbinder<>(target);
  }

  protected static class HomePageUnbinder<T extends HomePageActivity> implements Unbinder {
    private T target;

    protected HomePageUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.homeBottomTab = null;
    }
  }
}
