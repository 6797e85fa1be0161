/*
 * Fills the projectInfoGroup and stateLayout fields of a ProjectInfoFragment by finding each view
 * by id in the given source and casting it to the field's type. The unbinder returned by bind
 * keeps the fragment until unbind clears both fields. After that, the unbinder holds no fragment,
 * so a second unbind throws.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ProjectInfoFragment$$ViewBinder<T extends ProjectInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProjectInfoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup, and the text names the field so a failure can say which view is
    // missing.
    view = finder.findRequiredView(source, R.id.project_info_group, "field 'projectInfoGroup'");
    target.projectInfoGroup = finder.castView(view, R.id.project_info_group, "field 'projectInfoGroup'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    return unbinder;
  }

  protected ProjectInfoUnbinder<T> createUnbinder(T target) {
    return new ProjectInfoUnbinder<T>(target);
  }

  protected static class ProjectInfoUnbinder<T extends ProjectInfoFragment> implements Unbinder {
    private T target;

    protected ProjectInfoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran once, so calling it again fails instead of clearing
      // fields silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.projectInfoGroup = null;
      target.stateLayout = null;
    }
  }
}
