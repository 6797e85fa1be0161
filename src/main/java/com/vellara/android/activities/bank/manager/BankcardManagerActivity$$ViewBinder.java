/*
 * Butter Knife binding code for BankcardManagerActivity. bind finds the recycler, the add-card
 * button and the state layout in source, assigns them to the activity's fields and routes button
 * clicks to onClick. It returns an unbinder that later clears those fields and the button's
 * listener. findRequiredView fails when an id is absent, and the quoted field description is used
 * in its error.
 */
package com.vellara.android.activities.bank.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.state.StateLayout;

public class BankcardManagerActivity$$ViewBinder<T extends BankcardManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BankcardUnbinder<T> unbinder = createUnbinder(target);
    target.bankRecycler = finder.castView(finder.findRequiredView(source, R.id.bank_recycler, "field 'bankRecycler'"), R.id.bank_recycler, "field 'bankRecycler'");
    View view;
    view = finder.findRequiredView(source, R.id.bank_btn, "field 'bankBtn' and method 'onClick'");
    target.bankBtn = finder.castView(view, R.id.bank_btn, "field 'bankBtn'");
    unbinder.bankBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps don't launch the add-card screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.bankStateLayout = finder.castView(finder.findRequiredView(source, R.id.bank_stateLayout, "field 'bankStateLayout'"), R.id.bank_stateLayout, "field 'bankStateLayout'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected BankcardUnbinder<T> createUnbinder(T target) {
    return new BankcardUnbinder<T>(target);
  }

  protected static class BankcardUnbinder<T extends BankcardManagerActivity> implements Unbinder {
    private T target;

    View bankBtnView;

    protected BankcardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.bankRecycler = null;

      // Removing the listener stops the button from holding the activity through the anonymous
      // click handler.
      bankBtnView.setOnClickListener(null);
      target.bankBtn = null;

      target.bankStateLayout = null;
    }
  }
}
