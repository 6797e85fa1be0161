/*
 * Binds the survey screen's seven views to the activity's fields by resource id and returns an
 * unbinder that later nulls those same fields. The activity's fields are set only through bind,
 * and the returned unbinder may be used only once.
 */
package com.vellara.android.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.state.StateLayout;

public class UserSurveyWebActivity$$ViewBinder<T extends UserSurveyWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first but is returned only after every lookup below succeeds.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description is used only in the error raised when the id is missing or the
    // view has the wrong type.
    target.leftLayout = finder.castView(finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarIcon = finder.castView(finder.findRequiredView(source, R.id.toolbar_icon, "field 'toolbarIcon'"), R.id.toolbar_icon, "field 'toolbarIcon'");
    target.leftCloseLayout = finder.castView(finder.findRequiredView(source, R.id.left_close_layout, "field 'leftCloseLayout'"), R.id.left_close_layout, "field 'leftCloseLayout'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends UserSurveyWebActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears the fields at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it holding the activity.
      target = null;
    }

    /**
     * Must clear the same seven fields that bind sets; a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.leftLayout = null;
      target.toolbarTitle = null;
      target.toolbarIcon = null;
      target.leftCloseLayout = null;
      target.mProgressBar = null;
      target.mWebView = null;
      target.stateLayout = null;
    }
  }
}
