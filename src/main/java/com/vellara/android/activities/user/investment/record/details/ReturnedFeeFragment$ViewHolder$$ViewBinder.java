/*
 * Connects every view field of the fee-list row holder to its view inside one inflated row, and
 * later clears those fields again. bind looks up each view in the source by id, casts it to the
 * field's declared type where that type is narrower than View, and returns a HolderUnbinder that
 * remembers the holder. Calling unbind on that object nulls the same fields and drops the holder,
 * so it works once and a second call throws. Keep the lookups in bind and the list in clearFields
 * matched field for field.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

/**
 * The bound on T lets one binder serve the holder class or any subclass of it, and the holder's
 * fields are written directly from here, so they cannot be private.
 */
public class ReturnedFeeFragment$ViewHolder$$ViewBinder<T extends ReturnedFeeFragment.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after every lookup succeeds; a
    // missing or wrongly typed view throws from inside bind and leaves the holder partly filled.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // Field names and ids do not always match: this field takes the rough-group id and the line
    // field below takes the top-line id, so change a pairing only together with the row layout.
    target.itemInvestmentDetailsRoughGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_rough_group, "field 'itemInvestmentDetailsRoughGroup'"), R.id.item_investment_rough_group, "field 'itemInvestmentDetailsRoughGroup'");
    target.itemInvestmentDetailsGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_group, "field 'itemInvestmentDetailsGroup'"), R.id.item_investment_details_group, "field 'itemInvestmentDetailsGroup'");
    // The flex button, the top line and the state marker are plain View fields, so they skip
    // castView and are stored as found.
    target.itemInvestmentDetailsBtnFlex = finder.findRequiredView(source, R.id.item_investment_details_btn_flex, "field 'itemInvestmentDetailsBtnFlex'");
    target.itemInvestmentDetailsViewLine = finder.findRequiredView(source, R.id.item_investment_top_line_v, "field 'itemInvestmentDetailsViewLine'");
    target.itemInvestmentDetailsTvMoney = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_money, "field 'itemInvestmentDetailsTvMoney'"), R.id.item_investment_details_tv_money, "field 'itemInvestmentDetailsTvMoney'");
    target.itemInvestmentDetailsTvState = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_state, "field 'itemInvestmentDetailsTvState'"), R.id.item_investment_details_tv_state, "field 'itemInvestmentDetailsTvState'");
    target.itemInvestmentDetailsVState = finder.findRequiredView(source, R.id.item_investment_details_v_state, "field 'itemInvestmentDetailsVState'");
    target.itemInvestmentDetailsTvDate = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_date, "field 'itemInvestmentDetailsTvDate'"), R.id.item_investment_details_tv_date, "field 'itemInvestmentDetailsTvDate'");
    target.itemInvestmentDetailsTvCapital = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_capital, "field 'itemInvestmentDetailsTvCapital'"), R.id.item_investment_details_tv_capital, "field 'itemInvestmentDetailsTvCapital'");
    target.itemInvestmentDetailsTvServiceFee = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_service_fee, "field 'itemInvestmentDetailsTvServiceFee'"), R.id.item_investment_details_tv_service_fee, "field 'itemInvestmentDetailsTvServiceFee'");
    target.itemInvestmentDetailsTvInterest = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_interest, "field 'itemInvestmentDetailsTvInterest'"), R.id.item_investment_details_tv_interest, "field 'itemInvestmentDetailsTvInterest'");
    target.itemInvestmentDetailsTvReturnedFee = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_returned_fee, "field 'itemInvestmentDetailsTvReturnedFee'"), R.id.item_investment_details_tv_returned_fee, "field 'itemInvestmentDetailsTvReturnedFee'");
    target.itemInvestmentDetailsTvServiceFeeName = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_tv_service_fee_name, "field 'itemInvestmentDetailsTvServiceFeeName'"), R.id.item_investment_details_tv_service_fee_name, "field 'itemInvestmentDetailsTvServiceFeeName'");
    target.itemInvestmentDetailsGiftBagTv = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_gift_bag_tv, "field 'itemInvestmentDetailsGiftBagTv'"), R.id.item_investment_details_gift_bag_tv, "field 'itemInvestmentDetailsGiftBagTv'");
    target.itemInvestmentDetailsGiftBagGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_gift_bag_group, "field 'itemInvestmentDetailsGiftBagGroup'"), R.id.item_investment_details_gift_bag_group, "field 'itemInvestmentDetailsGiftBagGroup'");
    target.itemInvestmentDetailsNewInvestAwardTv = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_new_invest_award_tv, "field 'itemInvestmentDetailsNewInvestAwardTv'"), R.id.item_investment_details_new_invest_award_tv, "field 'itemInvestmentDetailsNewInvestAwardTv'");
    target.itemInvestmentDetailsNewInvestAwardGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_new_invest_award_group, "field 'itemInvestmentDetailsNewInvestAwardGroup'"), R.id.item_investment_details_new_invest_award_group, "field 'itemInvestmentDetailsNewInvestAwardGroup'");
    target.itemInvestmentDetailsReInvestAwardTv = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_re_invest_award_tv, "field 'itemInvestmentDetailsReInvestAwardTv'"), R.id.item_investment_details_re_invest_award_tv, "field 'itemInvestmentDetailsReInvestAwardTv'");
    target.itemInvestmentDetailsReInvestAwardGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_re_invest_award_group, "field 'itemInvestmentDetailsReInvestAwardGroup'"), R.id.item_investment_details_re_invest_award_group, "field 'itemInvestmentDetailsReInvestAwardGroup'");
    // From here on, the group and text lookups come in a different order than the field
    // declarations; the order has no effect because each line sets its own independent field.
    target.itemInvestmentDetailsDouble11AwardGroup = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_double11_award_group, "field 'itemInvestmentDetailsDouble11AwardGroup'"), R.id.item_investment_details_double11_award_group, "field 'itemInvestmentDetailsDouble11AwardGroup'");
    target.itemInvestmentDetailsDouble11AwardTv = finder.castView(finder.findRequiredView(source, R.id.item_investment_details_double11_award_tv, "field 'itemInvestmentDetailsDouble11AwardTv'"), R.id.item_investment_details_double11_award_tv, "field 'itemInvestmentDetailsDouble11AwardTv'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder type that clears extra
   * fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends ReturnedFeeFragment.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind and null after that; this change is what
     * lets a second unbind be detected.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because clearFields needs the
      // holder to write to.
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same fields that bind sets; any field left out here keeps its view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.itemInvestmentDetailsRoughGroup = null;
      target.itemInvestmentDetailsGroup = null;
      target.itemInvestmentDetailsBtnFlex = null;
      target.itemInvestmentDetailsViewLine = null;
      target.itemInvestmentDetailsTvMoney = null;
      target.itemInvestmentDetailsTvState = null;
      target.itemInvestmentDetailsVState = null;
      target.itemInvestmentDetailsTvDate = null;
      target.itemInvestmentDetailsTvCapital = null;
      target.itemInvestmentDetailsTvServiceFee = null;
      target.itemInvestmentDetailsTvInterest = null;
      target.itemInvestmentDetailsTvReturnedFee = null;
      target.itemInvestmentDetailsTvServiceFeeName = null;
      target.itemInvestmentDetailsGiftBagTv = null;
      target.itemInvestmentDetailsGiftBagGroup = null;
      target.itemInvestmentDetailsNewInvestAwardTv = null;
      target.itemInvestmentDetailsNewInvestAwardGroup = null;
      target.itemInvestmentDetailsReInvestAwardTv = null;
      target.itemInvestmentDetailsReInvestAwardGroup = null;
      target.itemInvestmentDetailsDouble11AwardGroup = null;
      target.itemInvestmentDetailsDouble11AwardTv = null;
    }
  }
}
