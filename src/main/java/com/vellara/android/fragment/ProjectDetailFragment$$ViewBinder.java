/*
 * Fills the tab strip and pager fields of a ProjectDetailFragment by finding each view by id in
 * the given source and casting it to the field's type. bind returns an unbinder that holds the
 * fragment. Calling its unbind once sets both fields back to null and drops the fragment, and a
 * second call throws.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ProjectDetailFragment$$ViewBinder<T extends ProjectDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProjectDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup, and the quoted text names the field so a failure can say which
    // view is missing.
    view = finder.findRequiredView(source, R.id.project_detail_tab, "field 'projectDetailTab'");
    target.projectDetailTab = finder.castView(view, R.id.project_detail_tab, "field 'projectDetailTab'");
    view = finder.findRequiredView(source, R.id.project_detail_pager, "field 'projectDetailPager'");
    target.projectDetailPager = finder.castView(view, R.id.project_detail_pager, "field 'projectDetailPager'");
    return unbinder;
  }

  protected ProjectDetailUnbinder<T> createUnbinder(T target) {
    return new ProjectDetailUnbinder<T>(target);
  }

  protected static class ProjectDetailUnbinder<T extends ProjectDetailFragment> implements Unbinder {
    private T target;

    protected ProjectDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind may run only once, because the target is set to null at the end and a repeat call
      // then finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      this.target = null;
    }

    /**
     * Protected so a subclass can clear more fields, which are still reset while the target is
     * held.
     */
    protected void unbindViews(T target) {
      target.projectDetailTab = null;
      target.projectDetailPager = null;
    }
  }
}
