/*
 * Looks up each view of a ticket list row by resource ID and stores it in the matching ViewHolder
 * field, then returns an unbinder that sets all seventeen fields back to null. bind must run
 * before the holder reads any of these fields, because the holder's constructor needs six of them
 * to be non-null right after binding. Each unbinder serves one bind: its first unbind clears the
 * fields and drops the target, and any later call throws.
 */
package com.vellara.android.fragment;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class AvailableConsumingTicketsListFragment$ViewHolder$$ViewBinder<T extends AvailableConsumingTicketsListFragment.ViewHolder> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only holds target, and it is returned after every field below has been
    // assigned.
    AvailableConsumingTicketsListFragment$ViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = createUnbinder(target);
    // Fields typed as plain View skip castView; giftBagPromptScalingV and giftBagSurplusDateV are
    // bound the same way, since the fragment only rotates, toggles or sets their background.
    target.giftBagStatusIconV = finder.findRequiredView(source, R.id.gift_bag_status_icon_v, "field 'giftBagStatusIconV'");
    // castView checks the found view against the field type, so a layout change that swaps the
    // widget class fails here rather than at first use.
    target.giftBagStatusIv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_status_iv, "field 'giftBagStatusIv'"), R.id.gift_bag_status_iv, "field 'giftBagStatusIv'");
    target.giftBagStatusNameTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_status_name_tv, "field 'giftBagStatusNameTv'"), R.id.gift_bag_status_name_tv, "field 'giftBagStatusNameTv'");
    target.giftBagNameTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_name_tv, "field 'giftBagNameTv'"), R.id.gift_bag_name_tv, "field 'giftBagNameTv'");
    target.giftBagInterestsIconTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_interests_icon_tv, "field 'giftBagInterestsIconTv'"), R.id.gift_bag_interests_icon_tv, "field 'giftBagInterestsIconTv'");
    target.giftBagInterestsTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_interests_tv, "field 'giftBagInterestsTv'"), R.id.gift_bag_interests_tv, "field 'giftBagInterestsTv'");
    target.giftBagConstraintDateTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_constraint_date_tv, "field 'giftBagConstraintDateTv'"), R.id.gift_bag_constraint_date_tv, "field 'giftBagConstraintDateTv'");
    target.giftBagConstraintMoneyTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_constraint_money_tv, "field 'giftBagConstraintMoneyTv'"), R.id.gift_bag_constraint_money_tv, "field 'giftBagConstraintMoneyTv'");
    target.giftBagPromptTextGroup = finder.castView(finder.findRequiredView(source, R.id.gift_bag_prompt_text_group, "field 'giftBagPromptTextGroup'"), R.id.gift_bag_prompt_text_group, "field 'giftBagPromptTextGroup'");
    target.giftBagPromptTextTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_prompt_text_tv, "field 'giftBagPromptTextTv'"), R.id.gift_bag_prompt_text_tv, "field 'giftBagPromptTextTv'");
    target.giftBagPromptScalingV = finder.findRequiredView(source, R.id.gift_bag_prompt_scaling_v, "field 'giftBagPromptScalingV'");
    target.giftBagSurplusDateV = finder.findRequiredView(source, R.id.gift_bag_surplus_date_v, "field 'giftBagSurplusDateV'");
    target.giftBagPromptDateTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_prompt_date_tv, "field 'giftBagPromptDateTv'"), R.id.gift_bag_prompt_date_tv, "field 'giftBagPromptDateTv'");
    target.giftBagPromptDetailTv = finder.castView(finder.findRequiredView(source, R.id.gift_bag_prompt_detail_tv, "field 'giftBagPromptDetailTv'"), R.id.gift_bag_prompt_detail_tv, "field 'giftBagPromptDetailTv'");
    target.giftBagPromptDetailGroup = finder.castView(finder.findRequiredView(source, R.id.gift_bag_prompt_detail_group, "field 'giftBagPromptDetailGroup'"), R.id.gift_bag_prompt_detail_group, "field 'giftBagPromptDetailGroup'");
    // The resource IDs for this field and the next use an item_ prefix, unlike the others, so
    // renaming them in the layout must be mirrored here.
    target.giftBagBagGroup = finder.castView(finder.findRequiredView(source, R.id.item_gift_bag_group, "field 'giftBagBagGroup'"), R.id.item_gift_bag_group, "field 'giftBagBagGroup'");
    target.gift_bag_cardView = finder.castView(finder.findRequiredView(source, R.id.item_gift_bag_card_v, "field 'gift_bag_cardView'"), R.id.item_gift_bag_card_v, "field 'gift_bag_cardView'");
    return unbinder;
  }

  /**
   * A subclass may override this to return a HolderUnbinder that clears extra fields in
   * unbindFields.
   */
  protected AvailableConsumingTicketsListFragment$ViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(
      T target) {
    return new AvailableConsumingTicketsListFragment$ViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  /**
   * Simple unbinder that has a strong reference to the target View and immediately nulls any
   * strongly referenced Views when unbind is called.
   */
  protected static class HolderUnbinder<T extends AvailableConsumingTicketsListFragment.ViewHolder> implements Unbinder {
    /**
     * Holds the row holder until unbind and is null afterwards, which marks the bindings as
     * cleared.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throwing here stops a second unbind from running unbindFields on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Must null every field that bind assigns, so this list has to follow any binding added or
     * removed above.
     */
    protected void unbindFields(T target) {
      target.giftBagStatusIconV = null;
      target.giftBagStatusIv = null;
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
      target.gift_bag_cardView = null;
    }
  }
}
