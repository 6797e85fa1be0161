/*
 * Binds the email-check screen's views from the inflated source into the activity's fields and
 * wires three of them to debounced click handlers. bind looks up each view as required and casts
 * it to the field's type. For each clickable view it also keeps the raw view on the unbinder, so
 * that view's listener can be removed later. The returned unbinder holds the target until unbind,
 * which releases everything once and rejects a second call. createUnbinder is the hook a subclass
 * can override to supply its own unbinder.
 */
package com.vellara.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;

public class CheckMailActivity$$ViewBinder<T extends CheckMailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as that view is bound.
    CheckMailActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // source. castView then converts the view to the field's declared type.
    target.checkEmailEt = finder.castView(finder.findRequiredView(source, R.id.check_email_et, "field 'checkEmailEt'"), R.id.check_email_et, "field 'checkEmailEt'");
    target.checkPwdEt = finder.castView(finder.findRequiredView(source, R.id.check_pwd_et, "field 'checkPwdEt'"), R.id.check_pwd_et, "field 'checkPwdEt'");
    View view;
    // The same view is both cast into the field and kept on the unbinder, because releaseViews
    // needs it to detach the listener after the field is nulled.
    view = finder.findRequiredView(source, R.id.check_email_btn, "field 'checkEmailBtn' and method 'onClick'");
    target.checkEmailBtn = finder.castView(view, R.id.check_email_btn, "field 'checkEmailBtn'");
    unbinder.checkEmailBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to doClick. The
    // clicked view is passed on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noCheckedEmailGroup = finder.castView(finder.findRequiredView(source, R.id.no_checked_email_group, "field 'noCheckedEmailGroup'"), R.id.no_checked_email_group, "field 'noCheckedEmailGroup'");
    target.userEmailTv = finder.castView(finder.findRequiredView(source, R.id.user_email_tv, "field 'userEmailTv'"), R.id.user_email_tv, "field 'userEmailTv'");
    view = finder.findRequiredView(source, R.id.replace_group, "field 'replaceGroup' and method 'onClick'");
    target.replaceGroup = finder.castView(view, R.id.replace_group, "field 'replaceGroup'");
    unbinder.replaceGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.approveGroup = finder.castView(finder.findRequiredView(source, R.id.approve_group, "field 'approveGroup'"), R.id.approve_group, "field 'approveGroup'");
    view = finder.findRequiredView(source, R.id.dial_phone, "field 'dialPhone' and method 'onClick'");
    target.dialPhone = finder.castView(view, R.id.dial_phone, "field 'dialPhone'");
    unbinder.dialPhoneView = view;
    // The dial view goes to the no-argument onClick, unlike the other two, which share the onClick
    // that takes the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The caller keeps this unbinder and calls unbind when the views are no longer valid.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that releases extra views.
   */
  protected CheckMailActivityUnbinder<T> createUnbinder(T target) {
    return new CheckMailActivityUnbinder<T>(target);
  }

  protected static class CheckMailActivityUnbinder<T extends CheckMailActivity> implements Unbinder {
    private T target;

    View checkEmailBtnView;

    View replaceGroupView;

    View dialPhoneView;

    protected CheckMailActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of touching views that have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are detached through the stored views rather than the fields, and each field is
     * nulled so the activity no longer holds the views.
     */
    protected void releaseViews(T target) {
      target.checkEmailEt = null;
      target.checkPwdEt = null;
      checkEmailBtnView.setOnClickListener(null);
      target.checkEmailBtn = null;
      target.noCheckedEmailGroup = null;
      target.userEmailTv = null;
      replaceGroupView.setOnClickListener(null);
      target.replaceGroup = null;
      target.approveGroup = null;
      dialPhoneView.setOnClickListener(null);
      target.dialPhone = null;
    }
  }
}
