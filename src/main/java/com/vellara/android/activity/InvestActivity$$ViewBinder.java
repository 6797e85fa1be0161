/*
 * Butter Knife view binder for InvestActivity. bind looks up each of the five required views by id
 * in the source, casts it to its field type and assigns it to the activity, then returns an
 * unbinder holding that activity. unbind nulls the same five fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.vellara.android.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.auto.AutoToolbar;

public class InvestActivity$$ViewBinder<T extends InvestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InvestActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports an error naming the field if the id is not in the layout. statusBar
    // is a plain View, so it needs no cast.
    target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.toolbarNavIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_nav_iv, "field 'toolbarNavIv'"), R.id.toolbar_nav_iv, "field 'toolbarNavIv'");
    target.toolbar = (AutoToolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.fragmentContent = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fragment_content, "field 'fragmentContent'"), R.id.fragment_content, "field 'fragmentContent'");
    target.mainLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected InvestActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new InvestActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends InvestActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    protected void releaseViews(T target) {
      target.statusBar = null;
      target.toolbarNavIv = null;
      target.toolbar = null;
      target.fragmentContent = null;
      target.mainLayout = null;
    }
  }
}
