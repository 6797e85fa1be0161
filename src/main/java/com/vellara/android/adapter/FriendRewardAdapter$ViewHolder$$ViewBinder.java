/*
 * Binds the nine view fields of FriendRewardAdapter.ViewHolder for ButterKnife. bind looks up each
 * id in the source view through the Finder, casts the view where the field is narrower than View,
 * and stores it on the holder. It then returns an unbinder that holds that holder. Calling unbind
 * nulls all nine fields and drops the reference, so a second unbind throws.
 */
package com.vellara.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class FriendRewardAdapter$ViewHolder$$ViewBinder<T extends FriendRewardAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set.
    FriendRewardAdapter$ViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the field from the description string, when the id is absent
    // from the row. itemRewardFlexV and itemRewardStatusV are plain View fields, so they are
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.item_reward_flex_v, "field 'itemRewardFlexV'");
    target.itemRewardFlexV = view;
    view = finder.findRequiredView(source, R.id.item_reward_total_money_tv, "field 'itemRewardTotalMoneyTv'");
    // castView checks that the found view really is a TextView before the field is assigned.
    target.itemRewardTotalMoneyTv = (TextView) finder.castView(view, R.id.item_reward_total_money_tv, "field 'itemRewardTotalMoneyTv'");
    view = finder.findRequiredView(source, R.id.item_reward_status_tv, "field 'itemRewardStatusTv'");
    target.itemRewardStatusTv = (TextView) finder.castView(view, R.id.item_reward_status_tv, "field 'itemRewardStatusTv'");
    view = finder.findRequiredView(source, R.id.item_reward_status_v, "field 'itemRewardStatusV'");
    target.itemRewardStatusV = view;
    view = finder.findRequiredView(source, R.id.item_reward_rough_group, "field 'itemRewardRoughGroup'");
    target.itemRewardRoughGroup = (LinearLayout) finder.castView(view, R.id.item_reward_rough_group, "field 'itemRewardRoughGroup'");
    view = finder.findRequiredView(source, R.id.item_reward_details_tv_date, "field 'itemRewardDetailsDateTv'");
    target.itemRewardDetailsDateTv = (TextView) finder.castView(view, R.id.item_reward_details_tv_date, "field 'itemRewardDetailsDateTv'");
    view = finder.findRequiredView(source, R.id.item_reward_reason_tv, "field 'itemRewardReasonTv'");
    target.itemRewardReasonTv = (TextView) finder.castView(view, R.id.item_reward_reason_tv, "field 'itemRewardReasonTv'");
    view = finder.findRequiredView(source, R.id.item_reward_money_tv, "field 'itemRewardMoneyTv'");
    target.itemRewardMoneyTv = (TextView) finder.castView(view, R.id.item_reward_money_tv, "field 'itemRewardMoneyTv'");
    view = finder.findRequiredView(source, R.id.item_reward_details_group, "field 'itemRewardDetailsGroup'");
    target.itemRewardDetailsGroup = (LinearLayout) finder.castView(view, R.id.item_reward_details_group, "field 'itemRewardDetailsGroup'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can return an unbinder that releases extra fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends FriendRewardAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the reference makes unbind one-shot and lets the holder be collected.
      target = null;
    }

    /**
     * This must list the same fields that bind assigns, or views stay referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.itemRewardFlexV = null;
      target.itemRewardTotalMoneyTv = null;
      target.itemRewardStatusTv = null;
      target.itemRewardStatusV = null;
      target.itemRewardRoughGroup = null;
      target.itemRewardDetailsDateTv = null;
      target.itemRewardReasonTv = null;
      target.itemRewardMoneyTv = null;
      target.itemRewardDetailsGroup = null;
    }
  }
}
