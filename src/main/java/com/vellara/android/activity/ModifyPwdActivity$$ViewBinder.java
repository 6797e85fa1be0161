/*
 * Attaches ModifyPwdActivity's dial_phone view to its dialPhone field and to its onClick method,
 * then returns an unbinder that undoes both. The unbinder keeps the target and the found view, so
 * unbindViews can remove the listener and null the field. A second unbind call throws, because the
 * first one sets the stored target to null.
 */
package com.vellara.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ModifyPwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dial_phone, "field 'dialPhone' and method 'onClick'");
    target.dialPhone = finder.castView(view, R.id.dial_phone, "field 'dialPhone'");
    unbinder.dialPhoneView = view;
    // The debouncing listener forwards each accepted click to the activity's no-argument onClick
    // and drops the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ModifyPwdUnbinder<T> createUnbinder(T target) {
    return new ModifyPwdUnbinder<T>(target);
  }

  protected static class ModifyPwdUnbinder<T extends ModifyPwdActivity> implements Unbinder {
    private T target;
    View dialPhoneView;

    protected ModifyPwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      dialPhoneView.setOnClickListener(null);
      target.dialPhone = null;
    }
  }
}
