/*
 * Binds the earnings screen's pull-to-refresh list, looked up by the friend_list id, into
 * userFriendList and returns an unbinder that nulls the field once on unbind.
 */
package com.vellara.android.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;

public class EarningsRecordInfoActivity$$ViewBinder<T extends EarningsRecordInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    EarningsRecordInfoUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when friend_list is absent, so the activity never receives a null
    // list here.
    target.userFriendList = finder.castView(finder.findRequiredView(source, R.id.friend_list, "field 'userFriendList'"), R.id.friend_list, "field 'userFriendList'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder returned by bind.
   */
  protected EarningsRecordInfoUnbinder<T> createUnbinder(T target) {
    return new EarningsRecordInfoUnbinder<T>(target);
  }

  protected static class EarningsRecordInfoUnbinder<T extends EarningsRecordInfoActivity> implements Unbinder {
    private T target;

    protected EarningsRecordInfoUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of nulling the already-released field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.userFriendList = null;
    }
  }
}
