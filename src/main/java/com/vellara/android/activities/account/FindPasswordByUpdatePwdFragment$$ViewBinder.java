/*
 * Looks up the new-password and confirm fields and the commit button on a source through
 * ButterKnife's Finder, stores them on the fragment, and routes the button's debounced clicks to
 * the fragment's no-argument onClick. The returned unbinder keeps the button view so that unbind
 * can detach its listener and null every bound field, and it can do this once per binding.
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

public class FindPasswordByUpdatePwdFragment$$ViewBinder<T extends com.vellara.android.activities.account.FindPasswordByUpdatePwdFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button view can be recorded on it during binding;
    // createUnbinder is the one hook for supplying a different unbinder.
    FindPasswordFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.update_pwd_et, "field 'updatePwdEt'");
    target.updatePwdEt = finder.castView(view, R.id.update_pwd_et, "field 'updatePwdEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_checked_pwd_et, "field 'updatePwdCheckedPwdEt'");
    target.updatePwdCheckedPwdEt = finder.castView(view, R.id.update_pwd_checked_pwd_et, "field 'updatePwdCheckedPwdEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_commit_btn, "field 'updatePwdCommitBtn' and method 'onClick'");
    target.updatePwdCommitBtn = finder.castView(view, R.id.update_pwd_commit_btn, "field 'updatePwdCommitBtn'");
    unbinder.commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected FindPasswordFragmentUnbinder<T> createUnbinder(T target) {
    return new FindPasswordFragmentUnbinder<>(target);
  }

  protected static class FindPasswordFragmentUnbinder<T extends com.vellara.android.activities.account.FindPasswordByUpdatePwdFragment> implements Unbinder {
    private T target;

    View commitBtnView;

    protected FindPasswordFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws here because target was nulled by the first, so no view is
      // touched again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.updatePwdEt = null;
      target.updatePwdCheckedPwdEt = null;

      // Removing the listener also drops the anonymous listener, which holds its own reference to
      // the fragment.
      commitBtnView.setOnClickListener(null);
      target.updatePwdCommitBtn = null;
    }
  }
}
