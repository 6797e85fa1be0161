/*
 * Binds the five views of an OptionAdapter.IconViewHolder to its fields through ButterKnife and
 * returns an Unbinder that sets them back to null. bind must run before the holder's fields are
 * read. Each lookup uses findRequiredView, so a layout missing one of the ids fails at bind time
 * with the quoted field name in the message. The returned unbinder works once.
 */
package com.vellara.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class OptionAdapter$IconViewHolder$$ViewBinder<T extends OptionAdapter.IconViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    IconViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.option_model_icon_v, "field 'optionModelIconV'");
    target.optionModelIconV = (ImageView) finder.castView(view, R.id.option_model_icon_v, "field 'optionModelIconV'");
    view = finder.findRequiredView(source, R.id.option_model_text_tv, "field 'optionModelTextTv'");
    target.optionModelTextTv = (TextView) finder.castView(view, R.id.option_model_text_tv, "field 'optionModelTextTv'");
    view = finder.findRequiredView(source, R.id.option_model_next_icon_v, "field 'optionModelNextIcon'");
    // The arrow and divider fields are plain View, so no cast is needed for them.
    target.optionModelNextIcon = view;
    view = finder.findRequiredView(source, R.id.option_model_prompt_tv, "field 'optionModelPromptTv'");
    target.optionModelPromptTv = (TextView) finder.castView(view, R.id.option_model_prompt_tv, "field 'optionModelPromptTv'");
    view = finder.findRequiredView(source, R.id.option_model_divider, "field 'optionModelDivider'");
    target.optionModelDivider = view;
    return unbinder;
  }

  protected IconViewHolderUnbinder<T> createUnbinder(T target) {
    return new IconViewHolderUnbinder<>(target);
  }

  protected static class IconViewHolderUnbinder<T extends OptionAdapter.IconViewHolder> implements Unbinder {
    private T target;

    protected IconViewHolderUnbinder(T target) {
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
      target.optionModelIconV = null;
      target.optionModelTextTv = null;
      target.optionModelNextIcon = null;
      target.optionModelPromptTv = null;
      target.optionModelDivider = null;
    }
  }
}
