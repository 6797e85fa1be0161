/*
 * Connects WebViewActivity's annotated fields to the views in its layout and routes clicks on the
 * two clickable views to its onClick method, then undoes both on unbind. bind looks up each
 * required view, casts it into the target field, and records each clickable view on the unbinder
 * so its listener can be removed later. unbind may be called only once.
 */
package com.vellara.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.state.StateLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as it is bound;
    // subclasses may override createUnbinder to supply their own unbinder.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = (LinearLayout) finder.castView(view, R.id.left_layout, "field 'leftLayout'");
    unbinder.leftLayoutView = view;
    // The debouncing listener drops rapid repeat taps. Both clickable views share the target's
    // single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_close_layout, "field 'leftCloseLayout' and method 'onClick'");
    target.leftCloseLayout = (TextView) finder.castView(view, R.id.left_close_layout, "field 'leftCloseLayout'");
    unbinder.leftCloseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The state layout gets no listener, so it is not kept on the unbinder and only its field is
    // cleared later.
    target.stateLayout = (StateLayout) finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    return unbinder;
  }
  protected BindingUnbinder<T> createUnbinder(T target) {
                return new BindingUnbinder<>(target);
            }

  protected static class BindingUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    View leftLayoutView;

    View leftCloseLayoutView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of touching
      // the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      leftLayoutView.setOnClickListener(null);
      target.leftLayout = null;

      leftCloseLayoutView.setOnClickListener(null);
      target.leftCloseLayout = null;

      target.stateLayout = null;
    }
  }
}
