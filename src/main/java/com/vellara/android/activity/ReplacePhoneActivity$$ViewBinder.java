/*
 * Wires ReplacePhoneActivity's views for ButterKnife: bind looks up each required view by id in
 * source, casts it and stores it in the target's field, and gives the submit and dial views click
 * listeners that forward to target.onClick. The returned unbinder keeps those two views so unbind
 * can detach the listeners and null every field; unbind works once per bind.
 */
package com.vellara.android.activity;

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

public class ReplacePhoneActivity$$ViewBinder<T extends ReplacePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the clickable views can be recorded on it as they are bound.
    ReplacePhoneUnbinder<T> unbinder = createUnbinder(target);
    target.replacePhonePromptTv = finder.castView(finder.findRequiredView(source, R.id.replace_phone_prompt_tv, "field 'replacePhonePromptTv'"), R.id.replace_phone_prompt_tv, "field 'replacePhonePromptTv'");
    target.replacePhoneLabelTv = finder.castView(finder.findRequiredView(source, R.id.replace_phone_label_tv, "field 'replacePhoneLabelTv'"), R.id.replace_phone_label_tv, "field 'replacePhoneLabelTv'");
    target.replacePhoneEt = finder.castView(finder.findRequiredView(source, R.id.replace_phone_et, "field 'replacePhoneEt'"), R.id.replace_phone_et, "field 'replacePhoneEt'");
    target.replacePhoneValidateEt = finder.castView(finder.findRequiredView(source, R.id.replace_phone_validate_et, "field 'replacePhoneValidateEt'"), R.id.replace_phone_validate_et, "field 'replacePhoneValidateEt'");
    target.replacePhoneValidateBtn = finder.castView(finder.findRequiredView(source, R.id.replace_phone_validate_btn, "field 'replacePhoneValidateBtn'"), R.id.replace_phone_validate_btn, "field 'replacePhoneValidateBtn'");
    View view;
    // The submit view is looked up once and reused for both the field and the listener; its
    // description names the method too, so a missing-view error mentions onClick as well.
    view = finder.findRequiredView(source, R.id.replace_phone_post_btn, "field 'replacePhonePostBtn' and method 'onClick'");
    target.replacePhonePostBtn = finder.castView(view, R.id.replace_phone_post_btn, "field 'replacePhonePostBtn'");
    unbinder.postBtnView = view;
    // The debouncing listener drops rapid repeat clicks, then hands the clicked view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dial_phone, "field 'dialPhone' and method 'onClick'");
    target.dialPhone = finder.castView(view, R.id.dial_phone, "field 'dialPhone'");
    unbinder.dialPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder that bind returns.
   */
  protected ReplacePhoneUnbinder<T> createUnbinder(T target) {
    return new ReplacePhoneUnbinder<T>(target);
  }

  protected static class ReplacePhoneUnbinder<T extends ReplacePhoneActivity> implements Unbinder {
    private T target;

    View postBtnView;

    View dialPhoneView;

    protected ReplacePhoneUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of touching the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T _target) {
      _target.replacePhonePromptTv = null;
      _target.replacePhoneLabelTv = null;
      _target.replacePhoneEt = null;
      _target.replacePhoneValidateEt = null;
      _target.replacePhoneValidateBtn = null;
      // Listeners are removed through the stored views, since the matching target fields are
      // nulled alongside them.
      postBtnView.setOnClickListener(null);
      _target.replacePhonePostBtn = null;
      dialPhoneView.setOnClickListener(null);
      _target.dialPhone = null;
    }
  }
}
