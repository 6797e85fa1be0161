/*
 * Binds UserFriendFragment's refresh layout field to its view by id and nulls it on unbind, which
 * may run only once.
 */
package com.vellara.android.activities.user.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class UserFriendFragment$$ViewBinder<T extends UserFriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    UserFriendFragment$$ViewBinder.UserFriendFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails, quoting the description string, if the layout has no view with this id or the view is
    // not a RefreshLayout.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected UserFriendFragment$$ViewBinder.UserFriendFragmentUnbinder<T> createUnbinder(T target) {
    return new UserFriendFragment$$ViewBinder.UserFriendFragmentUnbinder<T>(target);
  }

  protected static class UserFriendFragmentUnbinder<T extends UserFriendFragment> implements Unbinder {
    private T target;

    protected UserFriendFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.swipeRefresh = null;
    }
  }
}
