/*
 * Connects a HomeUserFragment to the views of its inflated layout, and later undoes that
 * connection. bind looks up each required id in the source through the Finder, casts the view to
 * the field's declared type and stores it on the target. For the 18 clickable ids it also attaches
 * a debouncing listener that forwards to target.onClick, and records the view in a ViewUnbinder.
 * The returned unbinder is the only handle for clearing: unbind removes those listeners and nulls
 * every bound field, and it may run once per bind.
 */
package com.vellara.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.CircleImageView;

/**
 * Generic over T so the same binder also serves subclasses of HomeUserFragment; it fills their
 * inherited fields directly because the fields have no access modifier and share this package.
 */
public class HomeUserFragment$$ViewBinder<T extends HomeUserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view is recorded in it as soon as its
    // listener is attached. If a lookup throws partway through, the fields bound so far stay set
    // and no unbinder is returned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field and method in the exception Butter Knife raises
    // when the id is absent from the source. A missing user_icon therefore fails here at bind time
    // rather than later as a null field.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    // castView checks the view against the field's type, CircleImageView here, and throws with the
    // same description when the layout holds a different class.
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    // Kept so unbindViews can detach the listener from this exact view even after target.userIcon
    // has been nulled.
    unbinder.userIconView = view;
    // Butter Knife's debouncing listener drops any further debounced click until the runnable it
    // posted on the first click re-enables clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which switches on the view id, so a
        // clickable view added here also needs a matching case there.
        target.onClick(p0);
      }
    });
    // Views without a click method are only looked up and assigned. They get no unbinder field
    // because there is no listener to remove later.
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_total_money_tv, "field 'userTotalMoneyTv' and method 'onClick'");
    target.userTotalMoneyTv = finder.castView(view, R.id.user_total_money_tv, "field 'userTotalMoneyTv'");
    unbinder.userTotalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_total_money_label_tv, "field 'userTotalMoneyLabelTv'");
    target.userTotalMoneyLabelTv = finder.castView(view, R.id.user_total_money_label_tv, "field 'userTotalMoneyLabelTv'");
    view = finder.findRequiredView(source, R.id.user_money_status_icon, "field 'userMoneyStatusIcon'");
    // No castView is needed because the target field is declared as plain View.
    target.userMoneyStatusIcon = view;
    view = finder.findRequiredView(source, R.id.head_user_total_assets_tv, "field 'headUserTotalAssetsTv'");
    target.headUserTotalAssetsTv = finder.castView(view, R.id.head_user_total_assets_tv, "field 'headUserTotalAssetsTv'");
    view = finder.findRequiredView(source, R.id.head_user_total_balance_tv, "field 'headUserTotalBalanceTv'");
    target.headUserTotalBalanceTv = finder.castView(view, R.id.head_user_total_balance_tv, "field 'headUserTotalBalanceTv'");
    view = finder.findRequiredView(source, R.id.head_user_login_btn, "field 'headUserLoginBtn' and method 'onClick'");
    target.headUserLoginBtn = finder.castView(view, R.id.head_user_login_btn, "field 'headUserLoginBtn'");
    unbinder.headUserLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_user_register_btn, "field 'headUserRegisterBtn' and method 'onClick'");
    target.headUserRegisterBtn = finder.castView(view, R.id.head_user_register_btn, "field 'headUserRegisterBtn'");
    unbinder.headUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_user_top_up_btn, "field 'headUserTopUpBtn' and method 'onClick'");
    target.headUserTopUpBtn = finder.castView(view, R.id.head_user_top_up_btn, "field 'headUserTopUpBtn'");
    unbinder.headUserTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_user_draw_money_btn, "field 'headUserDrawMoneyBtn' and method 'onClick'");
    target.headUserDrawMoneyBtn = finder.castView(view, R.id.head_user_draw_money_btn, "field 'headUserDrawMoneyBtn'");
    unbinder.headUserDrawMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_total_money_group, "field 'userTotalMoneyGroup' and method 'onClick'");
    target.userTotalMoneyGroup = finder.castView(view, R.id.user_total_money_group, "field 'userTotalMoneyGroup'");
    unbinder.userTotalMoneyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_group, "field 'userInfoGroup'");
    target.userInfoGroup = finder.castView(view, R.id.user_info_group, "field 'userInfoGroup'");
    view = finder.findRequiredView(source, R.id.user_login_group, "field 'userLoginGroup'");
    target.userLoginGroup = finder.castView(view, R.id.user_login_group, "field 'userLoginGroup'");
    view = finder.findRequiredView(source, R.id.head_user_total_assets_group, "field 'headUserTotalAssetsGroup' and method 'onClick'");
    target.headUserTotalAssetsGroup = finder.castView(view, R.id.head_user_total_assets_group, "field 'headUserTotalAssetsGroup'");
    unbinder.headUserTotalAssetsGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_user_total_balance_group, "field 'headUserTotalBalanceGroup' and method 'onClick'");
    target.headUserTotalBalanceGroup = finder.castView(view, R.id.head_user_total_balance_group, "field 'headUserTotalBalanceGroup'");
    unbinder.headUserTotalBalanceGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_group, "field 'toolbarRightGroup' and method 'onClick'");
    target.toolbarRightGroup = finder.castView(view, R.id.toolbar_right_group, "field 'toolbarRightGroup'");
    unbinder.toolbarRightGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only assigned; no listener is attached to this view, and the click handler for this area is
    // set on ojg_group below.
    view = finder.findRequiredView(source, R.id.ojg_text_btn, "field 'ojgTextBtn'");
    target.ojgTextBtn = finder.castView(view, R.id.ojg_text_btn, "field 'ojgTextBtn'");
    view = finder.findRequiredView(source, R.id.ojg_group, "field 'ojgGroup' and method 'onClick'");
    target.ojgGroup = finder.castView(view, R.id.ojg_group, "field 'ojgGroup'");
    unbinder.ojgGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'");
    unbinder.toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_new_message_v, "field 'toolbarNewMessageV'");
    target.toolbarNewMessageV = view;
    view = finder.findRequiredView(source, R.id.ojg_icon, "field 'ojgIcon'");
    target.ojgIcon = view;
    view = finder.findRequiredView(source, R.id.head_user_register_btn_prompt_iv, "field 'headUserRegisterBtnPromptIv'");
    target.headUserRegisterBtnPromptIv = finder.castView(view, R.id.head_user_register_btn_prompt_iv, "field 'headUserRegisterBtnPromptIv'");
    view = finder.findRequiredView(source, R.id.user_info_reward_icon, "field 'userInfoRewardIcon'");
    target.userInfoRewardIcon = finder.castView(view, R.id.user_info_reward_icon, "field 'userInfoRewardIcon'");
    view = finder.findRequiredView(source, R.id.user_investment_record_group, "field 'userInvestmentRecordGroup' and method 'onClick'");
    target.userInvestmentRecordGroup = finder.castView(view, R.id.user_investment_record_group, "field 'userInvestmentRecordGroup'");
    unbinder.userInvestmentRecordGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fund_record_group, "field 'userFundRecordGroup' and method 'onClick'");
    target.userFundRecordGroup = finder.castView(view, R.id.user_fund_record_group, "field 'userFundRecordGroup'");
    unbinder.userFundRecordGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_gift_prompt_tv, "field 'userGiftPromptTv'");
    target.userGiftPromptTv = finder.castView(view, R.id.user_gift_prompt_tv, "field 'userGiftPromptTv'");
    view = finder.findRequiredView(source, R.id.user_gift_group, "field 'userGiftGroup' and method 'onClick'");
    target.userGiftGroup = finder.castView(view, R.id.user_gift_group, "field 'userGiftGroup'");
    unbinder.userGiftGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_friend_group, "field 'userFriendGroup' and method 'onClick'");
    target.userFriendGroup = finder.castView(view, R.id.user_friend_group, "field 'userFriendGroup'");
    unbinder.userFriendGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_survey_prompt_tv, "field 'userSurveyPromptTv'");
    target.userSurveyPromptTv = finder.castView(view, R.id.user_survey_prompt_tv, "field 'userSurveyPromptTv'");
    view = finder.findRequiredView(source, R.id.user_survey_group, "field 'userSurveyGroup' and method 'onClick'");
    target.userSurveyGroup = finder.castView(view, R.id.user_survey_group, "field 'userSurveyGroup'");
    unbinder.userSurveyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_contact_us_group, "field 'userContactUsGroup' and method 'onClick'");
    target.userContactUsGroup = finder.castView(view, R.id.user_contact_us_group, "field 'userContactUsGroup'");
    unbinder.userContactUsGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this to clear the bindings. After a second bind on the same target, the
    // first unbinder's unbind would still null the fields set by the newer bind, since both write
    // through the same target.
    return unbinder;
  }

  /**
   * Protected hook: a binder subclass can override it to return a ViewUnbinder subclass whose
   * unbindViews also clears that subclass's own fields, calling super for these.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the 18 clickable views, because those are the only ones
   * with state beyond a field reference.
   */
  protected static class ViewUnbinder<T extends HomeUserFragment> implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null, and the double-unbind check
     * reads it.
     */
    private T target;

    /**
     * Package-private so bind in the outer class can set them directly. Each one is non-null after
     * a completed bind, and unbindViews relies on that without null checks.
     */
    View userIconView;

    View userTotalMoneyView;

    View headUserLoginView;

    View headUserRegisterView;

    View headUserTopUpView;

    View headUserDrawMoneyView;

    View userTotalMoneyGroupView;

    View headUserTotalAssetsGroupView;

    View headUserTotalBalanceGroupView;

    View toolbarRightGroupView;

    View ojgGroupView;

    View toolbarLeftIconView;

    View userInvestmentRecordGroupView;

    View userFundRecordGroupView;

    View userGiftGroupView;

    View userFriendGroupView;

    View userSurveyGroupView;

    View userContactUsGroupView;

    /**
     * Protected so instances come from the binder or a subclass through createUnbinder.
     */
    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and the reset of target always wrap unbindViews, whatever
     * a subclass overrides.
     */
    @Override
    public final void unbind() {
      // A second call on the same instance throws here instead of running unbindViews with a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs while target is still set because unbindViews writes through it; target is cleared
      // only afterwards.
      unbindViews(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. The anonymous listeners capture the
     * target, so a view kept alive elsewhere would otherwise keep the fragment reachable.
     */
    protected void unbindViews(T target) {
      userIconView.setOnClickListener(null);
      target.userIcon = null;

      // Fields with no listener need only the null assignment.
      target.userNameTv = null;

      userTotalMoneyView.setOnClickListener(null);
      target.userTotalMoneyTv = null;

      target.userTotalMoneyLabelTv = null;

      target.userMoneyStatusIcon = null;

      target.headUserTotalAssetsTv = null;

      target.headUserTotalBalanceTv = null;

      headUserLoginView.setOnClickListener(null);
      target.headUserLoginBtn = null;

      headUserRegisterView.setOnClickListener(null);
      target.headUserRegisterBtn = null;

      headUserTopUpView.setOnClickListener(null);
      target.headUserTopUpBtn = null;

      headUserDrawMoneyView.setOnClickListener(null);
      target.headUserDrawMoneyBtn = null;

      userTotalMoneyGroupView.setOnClickListener(null);
      target.userTotalMoneyGroup = null;

      target.userInfoGroup = null;

      target.userLoginGroup = null;

      headUserTotalAssetsGroupView.setOnClickListener(null);
      target.headUserTotalAssetsGroup = null;

      headUserTotalBalanceGroupView.setOnClickListener(null);
      target.headUserTotalBalanceGroup = null;

      toolbarRightGroupView.setOnClickListener(null);
      target.toolbarRightGroup = null;

      target.ojgTextBtn = null;

      ojgGroupView.setOnClickListener(null);
      target.ojgGroup = null;

      toolbarLeftIconView.setOnClickListener(null);
      target.toolbarLeftIcon = null;

      target.toolbarNewMessageV = null;

      target.ojgIcon = null;

      target.headUserRegisterBtnPromptIv = null;

      target.userInfoRewardIcon = null;

      userInvestmentRecordGroupView.setOnClickListener(null);
      target.userInvestmentRecordGroup = null;

      userFundRecordGroupView.setOnClickListener(null);
      target.userFundRecordGroup = null;

      target.userGiftPromptTv = null;

      userGiftGroupView.setOnClickListener(null);
      target.userGiftGroup = null;

      userFriendGroupView.setOnClickListener(null);
      target.userFriendGroup = null;

      target.userSurveyPromptTv = null;

      userSurveyGroupView.setOnClickListener(null);
      target.userSurveyGroup = null;

      userContactUsGroupView.setOnClickListener(null);
      target.userContactUsGroup = null;

    }
  }
}
