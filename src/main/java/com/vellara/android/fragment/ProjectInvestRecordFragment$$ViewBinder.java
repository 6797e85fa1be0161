/*
 * Fills the stateLayout and investRecordList fields of a ProjectInvestRecordFragment by finding
 * each view by id in the given source and casting it to the field's type. bind returns an unbinder
 * that keeps the fragment. unbind sets both fields to null and then drops the fragment, so it can
 * run only once, and a second call throws.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ProjectInvestRecordFragment$$ViewBinder<T extends ProjectInvestRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProjectInvestRecordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup, and the text names the field so a failure can say which view is
    // missing.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.invest_record_list, "field 'investRecordList'");
    target.investRecordList = finder.castView(view, R.id.invest_record_list, "field 'investRecordList'");
    return unbinder;
  }

  protected ProjectInvestRecordUnbinder<T> createUnbinder(T target) {
    return new ProjectInvestRecordUnbinder<T>(target);
  }

  protected static class ProjectInvestRecordUnbinder<T extends ProjectInvestRecordFragment> implements Unbinder {
    private T target;

    protected ProjectInvestRecordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is set to null after the first unbind, so this guard turns a repeat call into
      // an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      this.target = null;
    }

    /**
     * Protected so a subclass can clear more fields while the target is still held.
     */
    protected void unbindViews(T target) {
      target.stateLayout = null;
      target.investRecordList = null;
    }
  }
}
