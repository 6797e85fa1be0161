/*
 * Wires RecommendFriendActivity's view fields and click handling to a layout through ButterKnife's
 * Finder, and undoes that wiring later. bind looks up each of nine required views by id, casts it
 * to the field's type and stores it on the target. The six clickable ones also get a debouncing
 * listener that calls target.onClick, and are recorded in the unbinder so their listeners can be
 * removed. The returned unbinder holds the target until unbind, which nulls every field and
 * listener and may run only once.
 */
package com.vellara.android.activities.user.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class RecommendFriendActivity$$ViewBinder<T extends RecommendFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    RecommendFriendActivity$$ViewBinder.RecommendFriendActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, quoting the description string, when source has no view with this
    // id, and castView fails when the view is not of the field's type, so a layout change must
    // keep every id and type used here.
    view = finder.findRequiredView(source, R.id.friend_share_gift_award_tv, "field 'friendShareGiftAwardTv'");
    target.friendShareGiftAwardTv = finder.castView(view, R.id.friend_share_gift_award_tv, "field 'friendShareGiftAwardTv'");
    view = finder.findRequiredView(source, R.id.friend_share_money_award_tv, "field 'friendShareMoneyAwardTv'");
    target.friendShareMoneyAwardTv = finder.castView(view, R.id.friend_share_money_award_tv, "field 'friendShareMoneyAwardTv'");
    view = finder.findRequiredView(source, R.id.friend_share_example_tv, "field 'friendShareExampleTv'");
    target.friendShareExampleTv = finder.castView(view, R.id.friend_share_example_tv, "field 'friendShareExampleTv'");
    view = finder.findRequiredView(source, R.id.friend_we_what_share_btn, "field 'friendWeWhatShareBtn' and method 'onClick'");
    target.friendWeWhatShareBtn = finder.castView(view, R.id.friend_we_what_share_btn, "field 'friendWeWhatShareBtn'");
    // The unbinder keeps its own reference to the view so unbindViews can detach the listener
    // without reading the target's field.
    unbinder.weWhatShareView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession; each accepted click
    // goes to the single target.onClick, which tells the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_qq_share_btn, "field 'friendQqShareBtn' and method 'onClick'");
    target.friendQqShareBtn = finder.castView(view, R.id.friend_qq_share_btn, "field 'friendQqShareBtn'");
    unbinder.qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_think_change_btn, "field 'friendThinkChangeBtn' and method 'onClick'");
    target.friendThinkChangeBtn = finder.castView(view, R.id.friend_think_change_btn, "field 'friendThinkChangeBtn'");
    unbinder.thinkChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_more_share_btn, "field 'friendMoreShareBtn' and method 'onClick'");
    target.friendMoreShareBtn = finder.castView(view, R.id.friend_more_share_btn, "field 'friendMoreShareBtn'");
    unbinder.moreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_user_award_tv, "field 'friendUserAwardTv' and method 'onClick'");
    target.friendUserAwardTv = finder.castView(view, R.id.friend_user_award_tv, "field 'friendUserAwardTv'");
    unbinder.userAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_banner_iv, "field 'friendBannerIv' and method 'onClick'");
    target.friendBannerIv = finder.castView(view, R.id.friend_banner_iv, "field 'friendBannerIv'");
    unbinder.bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder, since it is the only way to release the target and the
    // six listened views.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass of the activity can return its own unbinder type.
   */
  protected RecommendFriendActivity$$ViewBinder.RecommendFriendActivityUnbinder<T> createUnbinder(T target) {
    return new RecommendFriendActivity$$ViewBinder.RecommendFriendActivityUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views from bind until unbind.
   */
  protected static class RecommendFriendActivityUnbinder<T extends RecommendFriendActivity> implements Unbinder {
    private T target;

    View weWhatShareView;

    View qqShareView;

    View thinkChangeView;

    View moreShareView;

    View userAwardView;

    View bannerView;

    protected RecommendFriendActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference marks the bindings as cleared and lets the activity be collected
      // even while the unbinder is still held.
      this.target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled, so none of these
     * listeners can reach onClick after this returns.
     */
    protected void unbindViews(T target) {
      target.friendShareGiftAwardTv = null;
      target.friendShareMoneyAwardTv = null;
      target.friendShareExampleTv = null;
      weWhatShareView.setOnClickListener(null);
      target.friendWeWhatShareBtn = null;
      qqShareView.setOnClickListener(null);
      target.friendQqShareBtn = null;
      thinkChangeView.setOnClickListener(null);
      target.friendThinkChangeBtn = null;
      moreShareView.setOnClickListener(null);
      target.friendMoreShareBtn = null;
      userAwardView.setOnClickListener(null);
      target.friendUserAwardTv = null;
      bannerView.setOnClickListener(null);
      target.friendBannerIv = null;
    }
  }
}
