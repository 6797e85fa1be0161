/*
 * Fills the view fields of an InvestProjectListAdapter.Holder from a row layout and returns an
 * Unbinder that clears them again. bind looks up each of the fourteen ids in the source, casts the
 * view to the field's type and stores it on the target. The HolderUnbinder is made first and keeps
 * the same target, so a single unbind call nulls every field that bind set. Adding a view field to
 * Holder means adding a line to both bind and clearFields, or the field is either never filled or
 * never cleared.
 */
package com.vellara.android.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class InvestProjectListAdapter$Holder$$ViewBinder<T extends InvestProjectListAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup and holds the target; it is only ever created
    // through createUnbinder, which is protected, so a subclass can return its own HolderUnbinder.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // The divider is stored as a plain View, so no cast is needed; the message string names the
    // field in the error raised when the id is missing from the layout.
    target.investmentDividerV = finder.findRequiredView(source, R.id.investment_divider_v, "field 'investmentDividerV'");
    // Every other field passes the found view through castView, which converts it to the declared
    // field type (ImageView, TextView, LinearLayout or ProgressBar) and reuses the same id and
    // field name if the type does not match.
    target.investmentProjectLabelIv = finder.castView(finder.findRequiredView(source, R.id.investment_project_label_iv, "field 'investmentProjectLabelIv'"), R.id.investment_project_label_iv, "field 'investmentProjectLabelIv'");
    target.investmentNameTv = finder.castView(finder.findRequiredView(source, R.id.investment_name_tv, "field 'investmentNameTv'"), R.id.investment_name_tv, "field 'investmentNameTv'");
    target.investmentRewardGroup = finder.castView(finder.findRequiredView(source, R.id.investment_reward_group, "field 'investmentRewardGroup'"), R.id.investment_reward_group, "field 'investmentRewardGroup'");
    target.investmentProjectCreditRateTv = finder.castView(finder.findRequiredView(source, R.id.investment_project_credit_rate_tv, "field 'investmentProjectCreditRateTv'"), R.id.investment_project_credit_rate_tv, "field 'investmentProjectCreditRateTv'");
    target.investmentProjectRewardRateTv = finder.castView(finder.findRequiredView(source, R.id.investment_project_reward_rate_tv, "field 'investmentProjectRewardRateTv'"), R.id.investment_project_reward_rate_tv, "field 'investmentProjectRewardRateTv'");
    target.investmentDateTv = finder.castView(finder.findRequiredView(source, R.id.investment_date_tv, "field 'investmentDateTv'"), R.id.investment_date_tv, "field 'investmentDateTv'");
    target.investmentDateToolsTv = finder.castView(finder.findRequiredView(source, R.id.investment_date_tools_tv, "field 'investmentDateToolsTv'"), R.id.investment_date_tools_tv, "field 'investmentDateToolsTv'");
    target.investmentAmountTv = finder.castView(finder.findRequiredView(source, R.id.investment_amount_tv, "field 'investmentAmountTv'"), R.id.investment_amount_tv, "field 'investmentAmountTv'");
    target.investmentAmountToolsTv = finder.castView(finder.findRequiredView(source, R.id.investment_amount_tools_tv, "field 'investmentAmountToolsTv'"), R.id.investment_amount_tools_tv, "field 'investmentAmountToolsTv'");
    target.investmentBlueProgressBar = finder.castView(finder.findRequiredView(source, R.id.investment_blue_progress_bar, "field 'investmentBlueProgressBar'"), R.id.investment_blue_progress_bar, "field 'investmentBlueProgressBar'");
    target.investmentGrayProgressBar = finder.castView(finder.findRequiredView(source, R.id.investment_gray_progress_bar, "field 'investmentGrayProgressBar'"), R.id.investment_gray_progress_bar, "field 'investmentGrayProgressBar'");
    target.investmentProgressTv = finder.castView(finder.findRequiredView(source, R.id.investment_progress_tv, "field 'investmentProgressTv'"), R.id.investment_progress_tv, "field 'investmentProgressTv'");
    target.investmentStateTv = finder.castView(finder.findRequiredView(source, R.id.investment_state_tv, "field 'investmentStateTv'"), R.id.investment_state_tv, "field 'investmentStateTv'");
    return unbinder;
  }

  protected InvestProjectListAdapter$Holder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  /**
   * The target field also serves as the bound/unbound flag: it is non-null from construction until
   * the first unbind.
   */
  protected static class HolderUnbinder<T extends InvestProjectListAdapter.Holder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder works only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference is what makes the check above fire on any later call.
      target = null;
    }

    /**
     * Sets back to null the same fourteen fields that bind filled; the fields do not depend on
     * each other, so their order does not matter.
     */
    protected void clearFields(T target) {
      target.investmentDividerV = null;
      target.investmentProjectLabelIv = null;
      target.investmentNameTv = null;
      target.investmentRewardGroup = null;
      target.investmentProjectCreditRateTv = null;
      target.investmentProjectRewardRateTv = null;
      target.investmentDateTv = null;
      target.investmentDateToolsTv = null;
      target.investmentAmountTv = null;
      target.investmentAmountToolsTv = null;
      target.investmentBlueProgressBar = null;
      target.investmentGrayProgressBar = null;
      target.investmentProgressTv = null;
      target.investmentStateTv = null;
    }
  }
}
