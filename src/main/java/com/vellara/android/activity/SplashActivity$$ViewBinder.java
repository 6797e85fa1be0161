/*
 * Binds the splash_bg image view into SplashActivity's mImageView and returns an unbinder that
 * nulls it once; a second unbind throws.
 */
package com.vellara.android.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SplashUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the layout has no splash_bg view, so the field is non-null after
    // bind.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.splash_bg, "field 'mImageView'"), R.id.splash_bg, "field 'mImageView'");
    return unbinder;
  }

  protected SplashUnbinder<T> createUnbinder(T target) {
    return new SplashUnbinder<T>(target);
  }

  protected static class SplashUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected SplashUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after release, so this guard makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T _target) {
      _target.mImageView = null;
    }
  }
}
