/*
 * Binds the views of a UserInfoActivity layout into the activity's fields, sends clicks on four of
 * them to its onClick, and undoes this wiring on unbind. bind looks up each view by id in the
 * source and casts it into the matching target field. For the portrait and the three group rows,
 * it also stores the raw view in the returned unbinder and attaches a debouncing click listener.
 * The unbinder holds the target until unbind, which removes those four listeners and nulls every
 * bound field.
 */
package com.vellara.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound.
    // unbindViews later dereferences those recorded fields, so any one left unset would fail
    // there.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.user_portrait_icon, "field 'userPortraitIcon' and method 'onClick'");
    target.userPortraitIcon = finder.castView(view, R.id.user_portrait_icon, "field 'userPortraitIcon'");
    unbinder.portraitView = view;
    // Every clickable view calls the same target.onClick, which tells them apart by view id. The
    // debouncing listener drops a tap that arrives too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text-only views get no listener and are not recorded in the unbinder, so unbind only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_bank_tv, "field 'userBankTv'");
    target.userBankTv = finder.castView(view, R.id.user_bank_tv, "field 'userBankTv'");
    view = finder.findRequiredView(source, R.id.user_bank_group, "field 'userBankGroup' and method 'onClick'");
    target.userBankGroup = finder.castView(view, R.id.user_bank_group, "field 'userBankGroup'");
    unbinder.bankGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_identity_tv, "field 'userIdentityTv'");
    target.userIdentityTv = finder.castView(view, R.id.user_identity_tv, "field 'userIdentityTv'");
    view = finder.findRequiredView(source, R.id.user_identity_group, "field 'userIdentityGroup' and method 'onClick'");
    target.userIdentityGroup = finder.castView(view, R.id.user_identity_group, "field 'userIdentityGroup'");
    unbinder.identityGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_email_tv, "field 'userEmailTv'");
    target.userEmailTv = finder.castView(view, R.id.user_email_tv, "field 'userEmailTv'");
    view = finder.findRequiredView(source, R.id.user_email_group, "field 'userEmailGroup' and method 'onClick'");
    target.userEmailGroup = finder.castView(view, R.id.user_email_group, "field 'userEmailGroup'");
    unbinder.emailGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four clickable views so their listeners can be removed after the
   * target's fields are cleared.
   */
  protected static class BindingUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View portraitView;
    View bankGroupView;
    View identityGroupView;
    View emailGroupView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is set from construction until the first unbind, so a
      // second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled, because the anonymous
     * listeners capture target and would otherwise keep a reference to it.
     */
    protected void unbindViews(T target) {
      portraitView.setOnClickListener(null);
      target.userPortraitIcon = null;
      target.userPhone = null;
      target.userBankTv = null;
      bankGroupView.setOnClickListener(null);
      target.userBankGroup = null;
      target.userIdentityTv = null;
      identityGroupView.setOnClickListener(null);
      target.userIdentityGroup = null;
      target.userEmailTv = null;
      emailGroupView.setOnClickListener(null);
      target.userEmailGroup = null;
    }
  }
}
