/*
 * Binds the fragment's two buttons at runtime: bind looks up each required view, casts it into the
 * target's field, keeps the raw view in an InnerUnbinder and routes its clicks to the target's
 * onClick. The returned unbinder later undoes exactly these steps, so bind must run before unbind,
 * and unbind may run only once.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class TransferRightFragment$$ViewBinder<T extends TransferRightFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each block below can record its view in it.
    TransferRightFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    finder: {
      View view;
      view = finder.findRequiredView(source, R.id.transfer_right_look, "field 'mTransferRightLook' and method 'onClick'");
      target.mTransferRightLook = finder.castView(view, R.id.transfer_right_look, "field 'mTransferRightLook'");
      unbinder.lookView = view;
      // Repeated taps are filtered by the debouncing listener before onClick runs; both buttons
      // share one target method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    finder: {
      View view;
      view = finder.findRequiredView(source, R.id.transfer_right_return, "field 'mTransferRightReturn' and method 'onClick'");
      target.mTransferRightReturn = finder.castView(view, R.id.transfer_right_return, "field 'mTransferRightReturn'");
      unbinder.returnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    return unbinder;
  }

  protected TransferRightFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new TransferRightFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransferRightFragment> implements Unbinder {
    private T target;

    View lookView;

    View returnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the bindings are cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Detaches the listeners from the stored views and nulls the target's fields, so the views no
     * longer call into the fragment.
     */
    protected void clearFields(T target) {
      lookView.setOnClickListener(null);
      target.mTransferRightLook = null;
      returnView.setOnClickListener(null);
      target.mTransferRightReturn = null;
    }
  }
}
