/*
 * Butter Knife binder for AbnormalLoginFragment. bind finds four required views by id, casts each
 * into the fragment's field, and sends clicks on the commit button to the fragment's onClick. The
 * returned unbinder keeps the target and the commit button view. unbind nulls every bound field
 * and removes the listener. A second unbind throws IllegalStateException.
 */
package com.vellara.android.activities.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.GetValidateButton;

public class AbnormalLoginFragment$$ViewBinder<T extends AbnormalLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AbnormalLoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_name_et, "field 'loginNameEt'");
    target.loginNameEt = finder.castView(view, R.id.login_name_et, "field 'loginNameEt'");
    view = finder.findRequiredView(source, R.id.login_code_et, "field 'loginCodeEt'");
    target.loginCodeEt = finder.castView(view, R.id.login_code_et, "field 'loginCodeEt'");
    view = finder.findRequiredView(source, R.id.login_validate_btn, "field 'loginValidateBtn'");
    target.loginValidateBtn = finder.castView(view, R.id.login_validate_btn, "field 'loginValidateBtn'");
    // The same view is stored on the unbinder below, so unbindFields can still detach its listener
    // after the target's field is nulled.
    view = finder.findRequiredView(source, R.id.register_commit_btn, "field 'loginCommitBtn' and method 'onClick'");
    target.loginCommitBtn = finder.castView(view, R.id.register_commit_btn, "field 'loginCommitBtn'");
    unbinder.commitButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this factory lets a subclass binder return its own unbinder type.
   */
  protected AbnormalLoginUnbinder<T> createUnbinder(T target) {
    return new AbnormalLoginUnbinder<T>(target);
  }

  protected static class AbnormalLoginUnbinder<T extends AbnormalLoginFragment> implements Unbinder {
    private T target;

    View commitButtonView;

    protected AbnormalLoginUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing makes it the marker for "already unbound"; a
      // repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.loginNameEt = null;
      target.loginCodeEt = null;
      target.loginValidateBtn = null;
      commitButtonView.setOnClickListener(null);
      target.loginCommitBtn = null;
    }
  }
}
