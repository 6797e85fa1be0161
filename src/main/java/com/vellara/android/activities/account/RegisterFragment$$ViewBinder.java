/*
 * Binds RegisterFragment's view fields to the views in its layout and routes clicks on three of
 * them to the fragment's onClick. bind looks up each id, casts the view into the matching field
 * and returns a ViewUnbinder that remembers the three clickable views. Calling unbind later drops
 * their listeners and nulls every field that bind set. bind must run after the layout exists, and
 * unbind may run only once per binding.
 */
package com.vellara.android.activities.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound.
    RegisterFragment$$ViewBinder.ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup is required: a layout without the id makes the finder fail with the quoted
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.login_is_show_pwd_iv, "field 'loginIsShowPwdIv' and method 'onClick'");
    target.loginIsShowPwdIv = finder.castView(view, R.id.login_is_show_pwd_iv, "field 'loginIsShowPwdIv'");
    viewBinding.passwordToggleView = view;
    // Clicks are debounced, so a rapid repeat tap is dropped before it reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the views after it have no click handler, so only the field is set.
    view = finder.findRequiredView(source, R.id.login_validate_btn, "field 'loginValidateBtn'");
    target.loginValidateBtn = finder.castView(view, R.id.login_validate_btn, "field 'loginValidateBtn'");
    view = finder.findRequiredView(source, R.id.register_language_tv, "field 'registerLanguageTv'");
    target.registerLanguageTv = finder.castView(view, R.id.register_language_tv, "field 'registerLanguageTv'");
    view = finder.findRequiredView(source, R.id.recommend_user_et, "field 'recommendUserEt'");
    target.recommendUserEt = finder.castView(view, R.id.recommend_user_et, "field 'recommendUserEt'");
    view = finder.findRequiredView(source, R.id.register_agreement_tv, "field 'registerAgreementTv'");
    target.registerAgreementTv = finder.castView(view, R.id.register_agreement_tv, "field 'registerAgreementTv'");
    view = finder.findRequiredView(source, R.id.register_commit_btn, "field 'loginCommitBtn' and method 'onClick'");
    target.loginCommitBtn = finder.castView(view, R.id.register_commit_btn, "field 'loginCommitBtn'");
    viewBinding.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_login_prompt_tv, "field 'registerLoginPromptTv' and method 'onClick'");
    target.registerLoginPromptTv = finder.castView(view, R.id.register_login_prompt_tv, "field 'registerLoginPromptTv'");
    viewBinding.loginPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_name_et, "field 'registerNameEt'");
    target.registerNameEt = finder.castView(view, R.id.register_name_et, "field 'registerNameEt'");
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'registerPwdEt'");
    target.registerPwdEt = finder.castView(view, R.id.register_pwd_et, "field 'registerPwdEt'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'registerCodeEt'");
    target.registerCodeEt = finder.castView(view, R.id.register_code_et, "field 'registerCodeEt'");
    return viewBinding;
  }

  /**
   * Can be overridden so that a subclass binder returns its own ViewUnbinder that clears more
   * views.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends RegisterFragment> implements Unbinder {
    private T target;

    /**
     * These are kept here, apart from the fragment's fields, so their listeners can still be
     * removed even though unbindViews nulls those fields.
     */
    View passwordToggleView;

    View commitView;

    View loginPromptView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that is already cleared, so a second unbind throws rather
      // than touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Listeners are removed along with the fields, so the views no longer call back into the
     * fragment once it has let them go.
     */
    protected void unbindViews(T target) {
      passwordToggleView.setOnClickListener(null);
      target.loginIsShowPwdIv = null;
      target.loginValidateBtn = null;
      target.registerLanguageTv = null;
      target.recommendUserEt = null;
      target.registerAgreementTv = null;
      commitView.setOnClickListener(null);
      target.loginCommitBtn = null;
      loginPromptView.setOnClickListener(null);
      target.registerLoginPromptTv = null;
      target.registerNameEt = null;
      target.registerPwdEt = null;
      target.registerCodeEt = null;
    }
  }
}
