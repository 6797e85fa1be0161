/*
 * Binds the sixteen views of one coupon row to a holder's fields. Each view is looked up by
 * resource id inside the row view and is cast where the field is narrower than View. The returned
 * unbinder keeps the holder until unbind, which nulls exactly the fields set here and then drops
 * its reference, so a repeated call throws. ViewHolder's constructor reads several of these fields
 * right after ButterKnife.bind, so every lookup here has to succeed before those reads.
 */
package com.vellara.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ConsumingTicketsListFragment$ViewHolder$$ViewBinder<T extends ConsumingTicketsListFragment.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fields declared as plain View take the found view directly, so no cast step is needed for
    // them.
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_iv, "field 'giftBagPromptIV'");
    target.giftBagPromptIV = view;
    view = finder.findRequiredView(source, R.id.gift_bag_status_icon_v, "field 'giftBagStatusIconV'");
    target.giftBagStatusIconV = view;
    view = finder.findRequiredView(source, R.id.gift_bag_status_name_tv, "field 'giftBagStatusNameTv'");
    // castView checks the found view against the field's type. If a layout puts a different widget
    // under this id, binding fails here with the quoted field name rather than later in the
    // row-binding code.
    target.giftBagStatusNameTv = finder.castView(view, R.id.gift_bag_status_name_tv, "field 'giftBagStatusNameTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_name_tv, "field 'giftBagNameTv'");
    target.giftBagNameTv = finder.castView(view, R.id.gift_bag_name_tv, "field 'giftBagNameTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_interests_icon_tv, "field 'giftBagInterestsIconTv'");
    target.giftBagInterestsIconTv = finder.castView(view, R.id.gift_bag_interests_icon_tv, "field 'giftBagInterestsIconTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_interests_tv, "field 'giftBagInterestsTv'");
    target.giftBagInterestsTv = finder.castView(view, R.id.gift_bag_interests_tv, "field 'giftBagInterestsTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_constraint_date_tv, "field 'giftBagConstraintDateTv'");
    target.giftBagConstraintDateTv = finder.castView(view, R.id.gift_bag_constraint_date_tv, "field 'giftBagConstraintDateTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_constraint_money_tv, "field 'giftBagConstraintMoneyTv'");
    target.giftBagConstraintMoneyTv = finder.castView(view, R.id.gift_bag_constraint_money_tv, "field 'giftBagConstraintMoneyTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_text_group, "field 'giftBagPromptTextGroup'");
    target.giftBagPromptTextGroup = finder.castView(view, R.id.gift_bag_prompt_text_group, "field 'giftBagPromptTextGroup'");
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_text_tv, "field 'giftBagPromptTextTv'");
    target.giftBagPromptTextTv = finder.castView(view, R.id.gift_bag_prompt_text_tv, "field 'giftBagPromptTextTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_scaling_v, "field 'giftBagPromptScalingV'");
    target.giftBagPromptScalingV = view;
    view = finder.findRequiredView(source, R.id.gift_bag_surplus_date_v, "field 'giftBagSurplusDateV'");
    target.giftBagSurplusDateV = view;
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_date_tv, "field 'giftBagPromptDateTv'");
    target.giftBagPromptDateTv = finder.castView(view, R.id.gift_bag_prompt_date_tv, "field 'giftBagPromptDateTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_detail_tv, "field 'giftBagPromptDetailTv'");
    target.giftBagPromptDetailTv = finder.castView(view, R.id.gift_bag_prompt_detail_tv, "field 'giftBagPromptDetailTv'");
    view = finder.findRequiredView(source, R.id.gift_bag_prompt_detail_group, "field 'giftBagPromptDetailGroup'");
    target.giftBagPromptDetailGroup = finder.castView(view, R.id.gift_bag_prompt_detail_group, "field 'giftBagPromptDetailGroup'");
    // The id and the field name differ here: the row's group with id item_gift_bag_group is stored
    // into giftBagBagGroup.
    view = finder.findRequiredView(source, R.id.item_gift_bag_group, "field 'giftBagBagGroup'");
    target.giftBagBagGroup = finder.castView(view, R.id.item_gift_bag_group, "field 'giftBagBagGroup'");
    return unbinder;
  }

  /** Creates a unbinder for the specified view. */
  protected HolderUnbinder<T> createUnbinder(final T target) {
    // Every bind call creates a fresh unbinder tied to that one target.
    return new HolderUnbinder<T>(target);
  }

  /** Simply unbinds views when the view is destroyed. */
  protected static class HolderUnbinder<T extends ConsumingTicketsListFragment.ViewHolder> implements Unbinder {
    /**
     * Null after the first unbind, which is what marks the bindings as cleared.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      // Dropping the reference lets the holder be released while the unbinder object is still
      // held.
      this.target = null;
    }

    /** Clears all non-hierarchy fields on the specified view. */
    protected void clearFields(T target) {
      // Only the holder's references are nulled, in the same order they were bound; the views
      // themselves are not touched.
      target.giftBagPromptIV = null;
      target.giftBagStatusIconV = null;
      target.giftBagStatusNameTv = null;
      target.giftBagNameTv = null;
      target.giftBagInterestsIconTv = null;
      target.giftBagInterestsTv = null;
      target.giftBagConstraintDateTv = null;
      target.giftBagConstraintMoneyTv = null;
      target.giftBagPromptTextGroup = null;
      target.giftBagPromptTextTv = null;
      target.giftBagPromptScalingV = null;
      target.giftBagSurplusDateV = null;
      target.giftBagPromptDateTv = null;
      target.giftBagPromptDetailTv = null;
      target.giftBagPromptDetailGroup = null;
      target.giftBagBagGroup = null;
    }
  }
}
