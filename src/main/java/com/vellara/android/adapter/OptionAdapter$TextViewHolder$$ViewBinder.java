/*
 * Binds the five views of an OptionAdapter.TextViewHolder, including its SwitchButton, to the
 * holder's fields through ButterKnife and returns an Unbinder that sets them back to null. bind
 * must run before the holder's fields are read. Each lookup uses findRequiredView, so a layout
 * missing one of the ids fails at bind time with the quoted field name in the message. The
 * returned unbinder works once.
 */
package com.vellara.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.SwitchButton;

public class OptionAdapter$TextViewHolder$$ViewBinder<T extends OptionAdapter.TextViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TextViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.option_model_text_tv, "field 'optionModelTextTv'");
    target.optionModelTextTv = (TextView) finder.castView(view, R.id.option_model_text_tv, "field 'optionModelTextTv'");
    view = finder.findRequiredView(source, R.id.option_model_next_icon_v, "field 'optionModelNextIconV'");
    target.optionModelNextIconV = view;
    view = finder.findRequiredView(source, R.id.option_model_prompt_tv, "field 'optionModelPromptTv'");
    target.optionModelPromptTv = (TextView) finder.castView(view, R.id.option_model_prompt_tv, "field 'optionModelPromptTv'");
    // The switch is looked up under R.id.information_wb and cast to SwitchButton; a view of
    // another type at that id fails inside castView.
    view = finder.findRequiredView(source, R.id.information_wb, "field 'optionSwitchBtn'");
    target.optionSwitchBtn = (SwitchButton) finder.castView(view, R.id.information_wb, "field 'optionSwitchBtn'");
    view = finder.findRequiredView(source, R.id.option_model_divider, "field 'optionModelDivider'");
    target.optionModelDivider = view;
    return unbinder;
  }

  protected TextViewHolderUnbinder<T> createUnbinder(T target) {
    return new TextViewHolderUnbinder<>(target);
  }

  protected static class TextViewHolderUnbinder<T extends OptionAdapter.TextViewHolder> implements Unbinder {
    private T target;

    protected TextViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.optionModelTextTv = null;
      target.optionModelNextIconV = null;
      target.optionModelPromptTv = null;
      target.optionSwitchBtn = null;
      target.optionModelDivider = null;
    }
  }
}
