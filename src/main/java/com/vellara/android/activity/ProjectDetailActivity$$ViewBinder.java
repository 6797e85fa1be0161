/*
 * Binds ProjectDetailActivity's view fields to the views found in the given source and wires the
 * invest button to the activity's onClick. It returns an unbinder that undoes both. bind must run
 * before the activity touches any of these fields, and each unbinder can be released once.
 */
package com.vellara.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the invest button can be recorded on it as soon as it is found.
    ProjectDetailActivity$$ViewBinder.ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string when the id is absent from the layout, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.project_info_content, "field 'projectInfoContent'");
    target.projectInfoContent = finder.castView(view, R.id.project_info_content, "field 'projectInfoContent'");
    view = finder.findRequiredView(source, R.id.project_detail_content, "field 'projectDetailContent'");
    target.projectDetailContent = finder.castView(view, R.id.project_detail_content, "field 'projectDetailContent'");
    view = finder.findRequiredView(source, R.id.project_info_drag_group, "field 'projectInfoDragGroup'");
    target.projectInfoDragGroup = finder.castView(view, R.id.project_info_drag_group, "field 'projectInfoDragGroup'");
    // One lookup serves both the field and the click handler, and the description names both uses.
    view = finder.findRequiredView(source, R.id.project_investment_btn, "field 'mInvestBtn' and method 'onClick'");
    target.mInvestBtn = finder.castView(view, R.id.project_investment_btn, "field 'mInvestBtn'");
    viewBinding.investButton = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.head_label_tv, "field 'headLabelTv'");
    target.headLabelTv = finder.castView(view, R.id.head_label_tv, "field 'headLabelTv'");
    view = finder.findRequiredView(source, R.id.head_label_group, "field 'headLabelGroup'");
    target.headLabelGroup = finder.castView(view, R.id.head_label_group, "field 'headLabelGroup'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // Assigned without castView because the field is declared as a plain View.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_nav_iv, "field 'toolbarNavIv'");
    target.toolbarNavIv = finder.castView(view, R.id.toolbar_nav_iv, "field 'toolbarNavIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_left_group, "field 'toolbarLeftGroup'");
    target.toolbarLeftGroup = finder.castView(view, R.id.toolbar_left_group, "field 'toolbarLeftGroup'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends ProjectDetailActivity> implements Unbinder {
    private T target;

    /**
     * Holds the same view as mInvestBtn so releaseViews can remove its click listener without
     * going through the activity's field.
     */
    View investButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of releasing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target makes this unbinder single-use and drops its reference to the
      // activity.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.projectInfoContent = null;
      target.projectDetailContent = null;
      target.projectInfoDragGroup = null;
      investButton.setOnClickListener(null);
      target.mInvestBtn = null;
      target.headLabelTv = null;
      target.headLabelGroup = null;
      target.statusBar = null;
      target.stateLayout = null;
      target.toolbarNavIv = null;
      target.toolbar = null;
      target.toolbarLeftGroup = null;
    }
  }
}
