/*
 * Butter Knife binder that finds the toolbar, the title TextView and the content container by id
 * and assigns them to AccountActivity's fields. The fields are null until bind runs. The unbinder
 * holds only the target, because no listeners are bound here. It nulls the three fields once and
 * throws IllegalStateException on a repeated unbind.
 */
package com.vellara.android.activities.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AccountUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.account_title_tv, "field 'accountTitleTv'");
    target.accountTitleTv = finder.castView(view, R.id.account_title_tv, "field 'accountTitleTv'");
    view = finder.findRequiredView(source, R.id.account_toolbar, "field 'accountToolbar'");
    target.accountToolbar = finder.castView(view, R.id.account_toolbar, "field 'accountToolbar'");
    // The content_container view goes into the field named activityAccount; this is the container
    // the activity places its fragments in.
    view = finder.findRequiredView(source, R.id.content_container, "field 'activityAccount'");
    target.activityAccount = finder.castView(view, R.id.content_container, "field 'activityAccount'");
    return unbinder;
  }

  protected AccountUnbinder<T> createUnbinder(T target) {
    return new AccountUnbinder<T>(target);
  }

  protected static class AccountUnbinder<T extends AccountActivity> implements Unbinder {
    private T target;

    protected AccountUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.accountTitleTv = null;
      target.accountToolbar = null;
      target.activityAccount = null;
    }
  }
}
