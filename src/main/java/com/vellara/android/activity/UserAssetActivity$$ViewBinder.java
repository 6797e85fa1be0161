/*
 * Binds the views of UserAssetActivity for ButterKnife and later releases them. bind looks up each
 * required view in source by its resource id, casts it to the field's type and stores it on the
 * target activity, then returns the unbinder made by createUnbinder. That unbinder holds the
 * target until unbind is called, which nulls every field bind set through clearFields and then
 * drops its own reference. The field lists in bind and in clearFields must stay in step with the
 * @BindView fields declared on the activity.
 */
package com.vellara.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.MoneyRatioProgressBar;

/**
 * T is bounded to UserAssetActivity so bind can assign that activity's package-visible view fields
 * directly.
 */
public class UserAssetActivity$$ViewBinder<T extends com.vellara.android.activity.UserAssetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. findRequiredView fails with the quoted field
    // description when an id is absent, so a missing view stops binding at that field and no
    // unbinder is returned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each found view is stored on the target right away, so
    // the local holds nothing between pairs.
    View view;
    // The quoted description names the target field, so a failed lookup or cast reports which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.assets_user_amount_tv, "field 'assetsUserAmountTv'");
    target.assetsUserAmountTv = (TextView) finder.castView(view, R.id.assets_user_amount_tv, "field 'assetsUserAmountTv'");
    view = finder.findRequiredView(source, R.id.assets_user_amount_prompt_tv, "field 'assetsUserAmountPromptTv'");
    target.assetsUserAmountPromptTv = (TextView) finder.castView(view, R.id.assets_user_amount_prompt_tv, "field 'assetsUserAmountPromptTv'");
    view = finder.findRequiredView(source, R.id.assets_first_shape_round_v, "field 'assetsFirstShapeRoundV'");
    // Fields declared as plain View take the found view without castView, because no narrowing is
    // needed.
    target.assetsFirstShapeRoundV = view;
    view = finder.findRequiredView(source, R.id.assets_user_first_prompt_tv, "field 'assetsUserFirstPromptTv'");
    target.assetsUserFirstPromptTv = (TextView) finder.castView(view, R.id.assets_user_first_prompt_tv, "field 'assetsUserFirstPromptTv'");
    view = finder.findRequiredView(source, R.id.assets_user_first_money_tv, "field 'assetsUserFirstMoneyTv'");
    target.assetsUserFirstMoneyTv = (TextView) finder.castView(view, R.id.assets_user_first_money_tv, "field 'assetsUserFirstMoneyTv'");
    view = finder.findRequiredView(source, R.id.assets_user_progress, "field 'assetsUserProgress'");
    // castView checks the found view against the field type, so the layout must declare a
    // MoneyRatioProgressBar under this id or binding fails here.
    target.assetsUserProgress = (MoneyRatioProgressBar) finder.castView(view, R.id.assets_user_progress, "field 'assetsUserProgress'");
    view = finder.findRequiredView(source, R.id.assets_second_shape_round_v, "field 'assetsSecondShapeRoundV'");
    target.assetsSecondShapeRoundV = view;
    view = finder.findRequiredView(source, R.id.assets_user_second_prompt_tv, "field 'assetsUserSecondPromptTv'");
    target.assetsUserSecondPromptTv = (TextView) finder.castView(view, R.id.assets_user_second_prompt_tv, "field 'assetsUserSecondPromptTv'");
    view = finder.findRequiredView(source, R.id.assets_user_second_prompt_v, "field 'assetsUserSecondPromptV'");
    target.assetsUserSecondPromptV = view;
    view = finder.findRequiredView(source, R.id.assets_user_second_money_tv, "field 'assetsUserSecondMoneyTv'");
    target.assetsUserSecondMoneyTv = (TextView) finder.castView(view, R.id.assets_user_second_money_tv, "field 'assetsUserSecondMoneyTv'");
    view = finder.findRequiredView(source, R.id.assets_third_shape_round_v, "field 'assetsThirdShapeRoundV'");
    target.assetsThirdShapeRoundV = view;
    view = finder.findRequiredView(source, R.id.assets_user_third_prompt_tv, "field 'assetsUserThirdPromptTv'");
    target.assetsUserThirdPromptTv = (TextView) finder.castView(view, R.id.assets_user_third_prompt_tv, "field 'assetsUserThirdPromptTv'");
    view = finder.findRequiredView(source, R.id.assets_user_third_prompt_v, "field 'assetsUserThirdPromptV'");
    target.assetsUserThirdPromptV = view;
    view = finder.findRequiredView(source, R.id.assets_user_third_money_tv, "field 'assetsUserThirdMoneyTv'");
    target.assetsUserThirdMoneyTv = (TextView) finder.castView(view, R.id.assets_user_third_money_tv, "field 'assetsUserThirdMoneyTv'");
    view = finder.findRequiredView(source, R.id.assets_user_first_group, "field 'assetsUserFirstGroup'");
    // The three groups are RelativeLayouts and the earnings group and root are LinearLayouts;
    // changing a container type in the layout means changing the cast and the activity field
    // together.
    target.assetsUserFirstGroup = (RelativeLayout) finder.castView(view, R.id.assets_user_first_group, "field 'assetsUserFirstGroup'");
    view = finder.findRequiredView(source, R.id.assets_user_second_group, "field 'assetsUserSecondGroup'");
    target.assetsUserSecondGroup = (RelativeLayout) finder.castView(view, R.id.assets_user_second_group, "field 'assetsUserSecondGroup'");
    view = finder.findRequiredView(source, R.id.assets_user_third_group, "field 'assetsUserThirdGroup'");
    target.assetsUserThirdGroup = (RelativeLayout) finder.castView(view, R.id.assets_user_third_group, "field 'assetsUserThirdGroup'");
    view = finder.findRequiredView(source, R.id.assets_user_amount_prompt_v, "field 'assetsUserAmountPromptV'");
    target.assetsUserAmountPromptV = view;
    view = finder.findRequiredView(source, R.id.assets_user_total_earnings_tv, "field 'assetsUserTotalEarningsTv'");
    target.assetsUserTotalEarningsTv = (TextView) finder.castView(view, R.id.assets_user_total_earnings_tv, "field 'assetsUserTotalEarningsTv'");
    view = finder.findRequiredView(source, R.id.assets_user_total_earnings_group, "field 'assetsUserTotalEarningsGroup'");
    target.assetsUserTotalEarningsGroup = (LinearLayout) finder.castView(view, R.id.assets_user_total_earnings_group, "field 'assetsUserTotalEarningsGroup'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
    // By this point all 23 fields are set; the returned unbinder is the only handle for releasing
    // them.
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass binder can return its own unbinder that clears
   * further fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Static, so it keeps no reference to the binder, only to the target passed in.
   */
  protected static class ViewUnbinder<T extends UserAssetActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before the reference is dropped because clearFields needs the target to
      // reach its fields.
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same 23 fields that bind set, in the same order, so the activity holds no view
     * references after unbind.
     */
    protected void clearFields(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.assetsUserAmountTv = null;
      target.assetsUserAmountPromptTv = null;
      target.assetsFirstShapeRoundV = null;
      target.assetsUserFirstPromptTv = null;
      target.assetsUserFirstMoneyTv = null;
      target.assetsUserProgress = null;
      target.assetsSecondShapeRoundV = null;
      target.assetsUserSecondPromptTv = null;
      target.assetsUserSecondPromptV = null;
      target.assetsUserSecondMoneyTv = null;
      target.assetsThirdShapeRoundV = null;
      target.assetsUserThirdPromptTv = null;
      target.assetsUserThirdPromptV = null;
      target.assetsUserThirdMoneyTv = null;
      target.assetsUserFirstGroup = null;
      target.assetsUserSecondGroup = null;
      target.assetsUserThirdGroup = null;
      target.assetsUserAmountPromptV = null;
      target.assetsUserTotalEarningsTv = null;
      target.assetsUserTotalEarningsGroup = null;
      target.rootView = null;
    }
  }
}
