/*
 * Binds TopUpActivity's view fields to views in the inflated layout and hooks the card row and the
 * commit button to the activity's onClick. bind looks up each id as a required view, casts it into
 * the matching field, and returns an unbinder that holds the two clickable views. Calling unbind
 * later nulls every field and detaches both listeners, and it can succeed only once per bind.
 */
package com.vellara.android.activities.bank.top_up;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;

public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing or the view has the
   * wrong type, so a layout change that drops one of these ids breaks binding before the screen is
   * used.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.topUpCardImg = finder.castView(finder.findRequiredView(source, R.id.top_up_card_img, "field 'topUpCardImg'"), R.id.top_up_card_img, "field 'topUpCardImg'");
    target.topUpCardInfoTv = finder.castView(finder.findRequiredView(source, R.id.top_up_card_info_tv, "field 'topUpCardInfoTv'"), R.id.top_up_card_info_tv, "field 'topUpCardInfoTv'");
    target.topUpCardMaxMoneyTv = finder.castView(finder.findRequiredView(source, R.id.top_up_card_max_money_tv, "field 'topUpCardMaxMoneyTv'"), R.id.top_up_card_max_money_tv, "field 'topUpCardMaxMoneyTv'");
    View view;
    view = finder.findRequiredView(source, R.id.top_up_card, "field 'topUpCard' and method 'onClick'");
    target.topUpCard = finder.castView(view, R.id.top_up_card, "field 'topUpCard'");
    // Kept on the unbinder because unbind must remove this listener after the target's field has
    // been cleared.
    unbinder.cardView = view;
    // The debouncing listener ignores rapid repeat taps. Both clickable views forward to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topUpMoneyEt = finder.castView(finder.findRequiredView(source, R.id.top_up_money_et, "field 'topUpMoneyEt'"), R.id.top_up_money_et, "field 'topUpMoneyEt'");
    view = finder.findRequiredView(source, R.id.top_up_commit_btn, "field 'topUpCommitBtn' and method 'onClick'");
    target.topUpCommitBtn = finder.castView(view, R.id.top_up_commit_btn, "field 'topUpCommitBtn'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends TopUpActivity> implements Unbinder {
    private T target;

    View cardView;

    View commitView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same unbinder throws instead of running again, because target is
      // nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.topUpCardImg = null;
      target.topUpCardInfoTv = null;
      target.topUpCardMaxMoneyTv = null;
      cardView.setOnClickListener(null);
      target.topUpCard = null;
      target.topUpMoneyEt = null;
      commitView.setOnClickListener(null);
      target.topUpCommitBtn = null;
    }
  }
}
