/*
 * Binds UserFriendAndRewardActivity's tab layout and view pager fields to their views by id, and
 * nulls them again on unbind.
 */
package com.vellara.android.activities.user.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class UserFriendAndRewardActivity$$ViewBinder<T extends UserFriendAndRewardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    UserFriendAndRewardActivity$$ViewBinder.UserFriendAndRewardActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required: a missing id or a view of another type makes bind fail, quoting the
    // description string.
    view = finder.findRequiredView(source, R.id.friend_tab, "field 'friendTab'");
    target.friendTab = finder.castView(view, R.id.friend_tab, "field 'friendTab'");
    view = finder.findRequiredView(source, R.id.friend_page, "field 'friendPage'");
    target.friendPage = finder.castView(view, R.id.friend_page, "field 'friendPage'");
    return unbinder;
  }

  protected UserFriendAndRewardActivity$$ViewBinder.UserFriendAndRewardActivityUnbinder<T> createUnbinder(T target) {
    return new UserFriendAndRewardActivity$$ViewBinder.UserFriendAndRewardActivityUnbinder<T>(target);
  }

  protected static class UserFriendAndRewardActivityUnbinder<T extends UserFriendAndRewardActivity> implements Unbinder {
    private T target;

    protected UserFriendAndRewardActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * No listeners were attached in bind, so only the two fields need clearing.
     */
    protected void unbindViews(T target) {
      target.friendTab = null;
      target.friendPage = null;
    }
  }
}
