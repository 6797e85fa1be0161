/*
 * Binds the seven views of an investment record row to the ViewHolder's fields and clears them
 * again later. bind looks up each view by id in source, casts it to the field's type and stores it
 * on the holder. It then returns an unbinder that keeps the same holder. The first call to unbind
 * nulls all seven fields, and a second call throws IllegalStateException.
 */
package com.vellara.android.activities.invest.project_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ProjectInvestRecordAdapterByListView$ViewHolder$$ViewBinder<T extends ProjectInvestRecordAdapterByListView.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so a caller gets it
    // only when every required view was found.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field in the error Finder raises when the id is absent from
    // source. The same text is passed to castView for a type mismatch.
    view = finder.findRequiredView(source, R.id.project_investment_user_name_tv, "field 'projectInvestmentUserNameTv'");
    target.projectInvestmentUserNameTv = finder.castView(view, R.id.project_investment_user_name_tv, "field 'projectInvestmentUserNameTv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_user_system_iv, "field 'projectInvestmentRecordUserSystemIv'");
    target.projectInvestmentRecordUserSystemIv = finder.castView(view, R.id.project_investment_record_user_system_iv, "field 'projectInvestmentRecordUserSystemIv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_first_iv, "field 'projectInvestmentRecordFirstIv'");
    target.projectInvestmentRecordFirstIv = finder.castView(view, R.id.project_investment_record_first_iv, "field 'projectInvestmentRecordFirstIv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_activities_iv, "field 'projectInvestmentRecordActivitiesIv'");
    target.projectInvestmentRecordActivitiesIv = finder.castView(view, R.id.project_investment_record_activities_iv, "field 'projectInvestmentRecordActivitiesIv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_last_iv, "field 'projectInvestmentRecordLastIv'");
    target.projectInvestmentRecordLastIv = finder.castView(view, R.id.project_investment_record_last_iv, "field 'projectInvestmentRecordLastIv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_amount_tv, "field 'projectInvestmentRecordAmountTv'");
    target.projectInvestmentRecordAmountTv = finder.castView(view, R.id.project_investment_record_amount_tv, "field 'projectInvestmentRecordAmountTv'");
    view = finder.findRequiredView(source, R.id.project_investment_record_date_tv, "field 'projectInvestmentRecordDateTv'");
    target.projectInvestmentRecordDateTv = finder.castView(view, R.id.project_investment_record_date_tv, "field 'projectInvestmentRecordDateTv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that also clears its own extra fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends ProjectInvestRecordAdapterByListView.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, which limits unbind to one call per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference releases the holder and arms the check above for any repeated call.
      target = null;
    }

    /**
     * Only the holder's fields are nulled; the row views themselves are not touched.
     */
    protected void clearFields(T target) {
      target.projectInvestmentUserNameTv = null;
      target.projectInvestmentRecordUserSystemIv = null;
      target.projectInvestmentRecordFirstIv = null;
      target.projectInvestmentRecordActivitiesIv = null;
      target.projectInvestmentRecordLastIv = null;
      target.projectInvestmentRecordAmountTv = null;
      target.projectInvestmentRecordDateTv = null;
    }
  }
}
