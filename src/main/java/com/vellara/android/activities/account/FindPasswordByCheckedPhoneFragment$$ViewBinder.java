/*
 * Butter Knife binder for FindPasswordByCheckedPhoneFragment. bind finds five required views by
 * id: the phone and code fields, the code button, the voice-notice text and the apply button. It
 * casts each into the fragment's field and sends apply-button clicks to the fragment's onClick
 * through a debouncing listener. The returned unbinder keeps the target and the apply view. Its
 * one-time unbind nulls all five fields and removes the click listener; calling it again throws
 * IllegalStateException.
 */
package com.vellara.android.activities.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.GetValidateButton;

public class FindPasswordByCheckedPhoneFragment$$ViewBinder<T extends FindPasswordByCheckedPhoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FindPasswordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.find_pwd_name_et, "field 'findPwdNameEt'");
    target.findPwdNameEt = finder.castView(view, R.id.find_pwd_name_et, "field 'findPwdNameEt'");
    view = finder.findRequiredView(source, R.id.find_pwd_code_et, "field 'findPwdCodeEt'");
    target.findPwdCodeEt = finder.castView(view, R.id.find_pwd_code_et, "field 'findPwdCodeEt'");
    view = finder.findRequiredView(source, R.id.find_pwd_validate_btn, "field 'findPwdValidateBtn'");
    target.findPwdValidateBtn = finder.castView(view, R.id.find_pwd_validate_btn, "field 'findPwdValidateBtn'");
    view = finder.findRequiredView(source, R.id.find_pwd_language_tv, "field 'findPwdLanguageTv'");
    target.findPwdLanguageTv = finder.castView(view, R.id.find_pwd_language_tv, "field 'findPwdLanguageTv'");
    // The description names both the field and the method, because this view serves both roles.
    view = finder.findRequiredView(source, R.id.find_pwd_apply_btn, "field 'findPwdApplyBtn' and method 'onClick'");
    target.findPwdApplyBtn = finder.castView(view, R.id.find_pwd_apply_btn, "field 'findPwdApplyBtn'");
    // Kept on the unbinder so its listener can still be removed after target.findPwdApplyBtn is
    // cleared.
    unbinder.applyView = view;
    // Quick repeat taps are suppressed, so one burst of taps sends one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected FindPasswordUnbinder<T> createUnbinder(T target) {
    return new FindPasswordUnbinder<T>(target);
  }

  protected static class FindPasswordUnbinder<T extends FindPasswordByCheckedPhoneFragment> implements Unbinder {
    private T target;

    View applyView;

    protected FindPasswordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, a second unbind reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.findPwdNameEt = null;
      target.findPwdCodeEt = null;
      target.findPwdValidateBtn = null;
      target.findPwdLanguageTv = null;
      // Removing the listener drops the anonymous listener's reference to the fragment.
      applyView.setOnClickListener(null);
      target.findPwdApplyBtn = null;
    }
  }
}
