/*
 * Binds the add-card screen's four views to fields on the activity and wires the commit button to
 * the activity's onClick through a debouncing listener. bind looks up each view by id with
 * findRequiredView, casts it to its field type, and returns an unbinder holding the target and the
 * commit button view. Calling unbind clears those fields and the button's click listener. The
 * target is then dropped, so a second unbind throws IllegalStateException.
 */
package com.vellara.android.activities.bank.add;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bank_card_add_user_name_tv, "field 'bankCardAddUserNameTv'");
    target.bankCardAddUserNameTv = finder.<TextView>castView(view, R.id.bank_card_add_user_name_tv, "field 'bankCardAddUserNameTv'");
    view = finder.findRequiredView(source, R.id.bank_card_add_code_et, "field 'bankCardAddCodeEt'");
    target.bankCardAddCodeEt = finder.<EditTextWithDelete>castView(view, R.id.bank_card_add_code_et, "field 'bankCardAddCodeEt'");
    view = finder.findRequiredView(source, R.id.bank_card_add_selected_bank_spinner, "field 'bankCardAddSelectedBankSpinner'");
    target.bankCardAddSelectedBankSpinner = finder.<AppCompatSpinner>castView(view, R.id.bank_card_add_selected_bank_spinner, "field 'bankCardAddSelectedBankSpinner'");
    view = finder.findRequiredView(source, R.id.bank_card_add_commit_btn, "field 'bankCardAddCommitBtn' and method 'onClick'");
    target.bankCardAddCommitBtn = finder.<AppCompatButton>castView(view, R.id.bank_card_add_commit_btn, "field 'bankCardAddCommitBtn'");
    // The button view is kept on the unbinder so its click listener can be removed in
    // releaseViews.
    viewBinding.commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return viewBinding;
  }

  /**
   * A subclass can override createUnbinder to return a ViewUnbinder subclass that releases more
   * views.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AddBankCardActivity> implements Unbinder {
    private T target;

    View commitButtonView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Runs only from unbind, while the target reference is still held.
     */
    protected void releaseViews(T target) {
      target.bankCardAddUserNameTv = null;
      target.bankCardAddCodeEt = null;
      target.bankCardAddSelectedBankSpinner = null;
      commitButtonView.setOnClickListener(null);
      target.bankCardAddCommitBtn = null;
    }
  }
}
