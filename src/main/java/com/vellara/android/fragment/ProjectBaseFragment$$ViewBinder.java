/*
 * Binds the fragment's view fields to the views found by id in its layout, and routes clicks on
 * three of them to the fragment's onClick. bind looks up each required view, casts it to the
 * field's type and stores it on the target. It returns an unbinder that holds the target and the
 * three clickable views. unbind must follow bind and may run only once: it clears the three click
 * listeners, nulls every bound field and then drops the target, so a second call throws
 * IllegalStateException. createUnbinder lets a subclass supply its own unbinder.
 */
package com.vellara.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

/**
 * Binder for ProjectBaseFragment or any subclass of it; every view it binds is required, so a
 * layout missing one of these ids fails the whole bind.
 */
public class ProjectBaseFragment$$ViewBinder<T extends ProjectBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each of the three clickable views, which are needed both as a field value and as
    // the view that receives a listener.
    View view;
    // Each binding is a findRequiredView followed by castView; the quoted description names the
    // field in the error raised when the view is absent or has the wrong type.
    target.projectNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_name_tv, "field 'projectNameTv'"), R.id.project_name_tv, "field 'projectNameTv'");
    target.projectCreditRateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_credit_rate_tv, "field 'projectCreditRateTv'"), R.id.project_credit_rate_tv, "field 'projectCreditRateTv'");
    target.projectRewardRateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_reward_rate_tv, "field 'projectRewardRateTv'"), R.id.project_reward_rate_tv, "field 'projectRewardRateTv'");
    target.projectTimeLimitTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_time_limit_tv, "field 'projectTimeLimitTv'"), R.id.project_time_limit_tv, "field 'projectTimeLimitTv'");
    // The description also names method onClick because this view gets a click listener as well as
    // a field.
    view = finder.findRequiredView(source, R.id.project_time_limit_prompt_iv, "field 'projectTimeLimitPromptIv' and method 'onClick'");
    target.projectTimeLimitPromptIv = (ImageView) finder.castView(view, R.id.project_time_limit_prompt_iv, "field 'projectTimeLimitPromptIv'");
    // Kept on the unbinder so that unbindFields can detach the listener even after the fragment's
    // field has been nulled.
    unbinder.timeLimitPromptView = view;
    // The listener only forwards the view to target.onClick, which tells the three sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectSecurityPromptTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_security_prompt_tv, "field 'projectSecurityPromptTv'"), R.id.project_security_prompt_tv, "field 'projectSecurityPromptTv'");
    target.projectSecurityPromptIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.project_security_prompt_iv, "field 'projectSecurityPromptIv'"), R.id.project_security_prompt_iv, "field 'projectSecurityPromptIv'");
    target.projectProgressTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_progress_tv, "field 'projectProgressTv'"), R.id.project_progress_tv, "field 'projectProgressTv'");
    target.projectProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.project_progress_bar, "field 'projectProgressBar'"), R.id.project_progress_bar, "field 'projectProgressBar'");
    target.projectActivitiesLv = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.project_activities_group, "field 'projectActivitiesLv'"), R.id.project_activities_group, "field 'projectActivitiesLv'");
    target.projectCollectionAmountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_collection_amount_tv, "field 'projectCollectionAmountTv'"), R.id.project_collection_amount_tv, "field 'projectCollectionAmountTv'");
    target.projectCollectBalanceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_collect_balance_tv, "field 'projectCollectBalanceTv'"), R.id.project_collect_balance_tv, "field 'projectCollectBalanceTv'");
    target.projectReceivableTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_receivable_tv, "field 'projectReceivableTv'"), R.id.project_receivable_tv, "field 'projectReceivableTv'");
    target.projectInterestMethodsTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_interest_methods_tv, "field 'projectInterestMethodsTv'"), R.id.project_interest_methods_tv, "field 'projectInterestMethodsTv'");
    target.projectCollectionFinalDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_collection_final_date, "field 'projectCollectionFinalDate'"), R.id.project_collection_final_date, "field 'projectCollectionFinalDate'");
    target.projectBaseProjectNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_base_project_name_tv, "field 'projectBaseProjectNameTv'"), R.id.project_base_project_name_tv, "field 'projectBaseProjectNameTv'");
    view = finder.findRequiredView(source, R.id.project_base_project_info_group, "field 'projectBaseProjectInfoGroup' and method 'onClick'");
    target.projectBaseProjectInfoGroup = (LinearLayout) finder.castView(view, R.id.project_base_project_info_group, "field 'projectBaseProjectInfoGroup'");
    unbinder.baseProjectInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View, so no cast is needed.
    target.projectBaseProjectInfoDividerV = finder.findRequiredView(source, R.id.project_base_project_info_divider_v, "field 'projectBaseProjectInfoDividerV'");
    view = finder.findRequiredView(source, R.id.project_security_prompt_group, "field 'projectSecurityPromptGroup' and method 'onClick'");
    target.projectSecurityPromptGroup = (RelativeLayout) finder.castView(view, R.id.project_security_prompt_group, "field 'projectSecurityPromptGroup'");
    unbinder.securityPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.projectBaseInfoShowStatusTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.project_base_info_show_status_tv, "field 'projectBaseInfoShowStatusTv'"), R.id.project_base_info_show_status_tv, "field 'projectBaseInfoShowStatusTv'");
    target.projectBaseInfoShowStatusIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.project_base_info_show_status_iv, "field 'projectBaseInfoShowStatusIv'"), R.id.project_base_info_show_status_iv, "field 'projectBaseInfoShowStatusIv'");
    target.baseView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.base_view, "field 'baseView'"), R.id.base_view, "field 'baseView'");
    return unbinder;
  }

  /**
   * Override point: a subclass binder can return a subclass of ViewBinderUnbinder whose
   * unbindFields also clears its own fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Returned by bind; it holds the target until unbind and the three views that were given
   * listeners.
   */
  protected static class ViewBinderUnbinder<T extends ProjectBaseFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private T target;

    /**
     * The view bound to projectTimeLimitPromptIv; kept so its listener can be removed.
     */
    View timeLimitPromptView;

    View baseProjectInfoView;

    View securityPromptView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails fast rather than nulling fields on a fragment that may have been
      // bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Cleared last, so unbindFields still receives the live target.
      target = null;
    }

    /**
     * Each clickable view loses its listener just before its field is nulled, so a late click
     * cannot reach onClick through a released view.
     */
    protected void unbindFields(T target) {
      target.projectNameTv = null;
      target.projectCreditRateTv = null;
      target.projectRewardRateTv = null;
      target.projectTimeLimitTv = null;
      timeLimitPromptView.setOnClickListener(null);
      target.projectTimeLimitPromptIv = null;
      target.projectSecurityPromptTv = null;
      target.projectSecurityPromptIv = null;
      target.projectProgressTv = null;
      target.projectProgressBar = null;
      target.projectActivitiesLv = null;
      target.projectCollectionAmountTv = null;
      target.projectCollectBalanceTv = null;
      target.projectReceivableTv = null;
      target.projectInterestMethodsTv = null;
      target.projectCollectionFinalDate = null;
      target.projectBaseProjectNameTv = null;
      baseProjectInfoView.setOnClickListener(null);
      target.projectBaseProjectInfoGroup = null;
      target.projectBaseProjectInfoDividerV = null;
      securityPromptView.setOnClickListener(null);
      target.projectSecurityPromptGroup = null;
      target.projectBaseInfoShowStatusTv = null;
      target.projectBaseInfoShowStatusIv = null;
      target.baseView = null;
    }
  }
}
