/*
 * Binds the login fragment's name and password fields, register and commit buttons,
 * password-visibility icon and forgot-password text from a source through ButterKnife's Finder.
 * All four clickable views get a debounced listener that calls the fragment's onClick with the
 * clicked view, and onClick dispatches on the view's id. The returned unbinder records those four
 * views so that unbind can remove their listeners and null the five fields it set, and it can run
 * only once.
 */
package com.vellara.android.activities.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class LoginFragment$$ViewBinder<T extends com.vellara.android.activities.account.LoginFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_name_et, "field 'loginNameEt'");
    target.loginNameEt = finder.castView(view, R.id.login_name_et, "field 'loginNameEt'");
    view = finder.findRequiredView(source, R.id.login_pwd_et, "field 'loginPwdEt'");
    target.loginPwdEt = finder.castView(view, R.id.login_pwd_et, "field 'loginPwdEt'");
    view = finder.findRequiredView(source, R.id.login_register_btn, "field 'loginRegisterBtn' and method 'onClick'");
    target.loginRegisterBtn = finder.castView(view, R.id.login_register_btn, "field 'loginRegisterBtn'");
    // Each clickable view is saved on the unbinder right after lookup, because the local view
    // variable is reused for the next lookup.
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit_btn, "field 'loginCommitBtn' and method 'onClick'");
    target.loginCommitBtn = finder.castView(view, R.id.login_commit_btn, "field 'loginCommitBtn'");
    unbinder.commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_is_show_pwd_iv, "field 'loginIsShowPwdIv' and method 'onClick'");
    target.loginIsShowPwdIv = finder.castView(view, R.id.login_is_show_pwd_iv, "field 'loginIsShowPwdIv'");
    unbinder.showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password text is only found and wired, not cast or stored on the fragment, so the
    // unbinder's reference is the only way to detach its listener later.
    view = finder.findRequiredView(source, R.id.login_no_memory_pwd_tv, "method 'onClick'");
    unbinder.forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Override point for a subclass that needs a different unbinder.
   */
  protected LoginFragmentUnbinder<T> createUnbinder(T target) {
    return new LoginFragmentUnbinder<>(target);
  }

  protected static class LoginFragmentUnbinder<T extends com.vellara.android.activities.account.LoginFragment> implements Unbinder {
    private T target;

    View registerBtnView;

    View commitBtnView;

    View showPwdView;

    View forgotPwdView;

    protected LoginFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated call throws, since target is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.loginNameEt = null;
      target.loginPwdEt = null;

      registerBtnView.setOnClickListener(null);
      target.loginRegisterBtn = null;

      commitBtnView.setOnClickListener(null);
      target.loginCommitBtn = null;

      showPwdView.setOnClickListener(null);
      target.loginIsShowPwdIv = null;

      // This view has no field on the fragment, so only its listener is removed.
      forgotPwdView.setOnClickListener(null);
    }
  }
}
