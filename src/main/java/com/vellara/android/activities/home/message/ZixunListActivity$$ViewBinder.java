/*
 * Binds six views of the information list screen into ZixunListActivity: the tab strip, the pager
 * and four indicator images. bind fills each field by id in a fixed order and returns an unbinder.
 * unbind nulls the same six fields and drops its target, so calling it a second time throws
 * IllegalStateException.
 */
package com.vellara.android.activities.home.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class ZixunListActivity$$ViewBinder<T extends ZixunListActivity>
        implements ViewBinder<T> {
  /**
   * Each lookup requires the view to exist in the source and casts it to the field's declared
   * type. The quoted field name goes into the error raised if either step fails.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ZixunListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.announcement_tab, "field 'announcementTab'");
    target.announcementTab = finder.castView(view, R.id.announcement_tab, "field 'announcementTab'");
    view = finder.findRequiredView(source, R.id.announcement_pager, "field 'announcementPager'");
    target.announcementPager = finder.castView(view, R.id.announcement_pager, "field 'announcementPager'");
    view = finder.findRequiredView(source, R.id.announcement_first_iv, "field 'announcementFirstIv'");
    target.announcementFirstIv = finder.castView(view, R.id.announcement_first_iv, "field 'announcementFirstIv'");
    view = finder.findRequiredView(source, R.id.announcement_second_iv, "field 'announcementSecondIv'");
    target.announcementSecondIv = finder.castView(view, R.id.announcement_second_iv, "field 'announcementSecondIv'");
    view = finder.findRequiredView(source, R.id.announcement_third_iv, "field 'announcementThirdIv'");
    target.announcementThirdIv = finder.castView(view, R.id.announcement_third_iv, "field 'announcementThirdIv'");
    view = finder.findRequiredView(source, R.id.announcement_four_iv, "field 'announcementFourIv'");
    target.announcementFourIv = finder.castView(view, R.id.announcement_four_iv, "field 'announcementFourIv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected ZixunListUnbinder<T> createUnbinder(T target) {
    return new ZixunListUnbinder<>(target);
  }

  protected static class ZixunListUnbinder<T extends ZixunListActivity> implements Unbinder {
    private T target;

    protected ZixunListUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so none of the six views stays referenced through
     * the activity after unbinding.
     */
    protected void unbindViews(T target) {
      target.announcementTab = null;
      target.announcementPager = null;
      target.announcementFirstIv = null;
      target.announcementSecondIv = null;
      target.announcementThirdIv = null;
      target.announcementFourIv = null;
    }
  }
}
