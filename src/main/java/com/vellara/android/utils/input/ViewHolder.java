/*
 * Recycler view holder that caches child views by id and offers chainable setters for common
 * widget properties. getView calls findViewById the first time an id is used and keeps the result
 * in a SparseArray. Every setter goes through getView and returns this, so several calls can be
 * chained on one holder. from and inflate2 are factory shortcuts, and inflate2 inflates with
 * attachToRoot false, as RecyclerView item views need. Each setter casts the view to the widget
 * type it needs, so an id that points at another type throws ClassCastException.
 */
package com.vellara.android.utils.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

public class ViewHolder extends RecyclerView.ViewHolder {
  private SparseArray<View> views;
  private View rootView;
  private Context context;

  public ViewHolder(Context context, View itemView) {
    super(itemView);
    // Runs the item view through AutoUtils once, at creation, rather than on each bind.
    AutoUtils.auto(itemView);
    this.context = context;
    this.rootView = itemView;
    this.views = new SparseArray();
  }

  public static ViewHolder from(Context context, View itemView) {
    return new ViewHolder(context, itemView);
  }

  public static ViewHolder inflate2(Context context, ViewGroup parent, int layoutRes) {
    View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
    return new ViewHolder(context, itemView);
  }

  /**
   * The cast is unchecked, so a wrong T fails at the caller. An id that is not found is stored as
   * null and looked up again on the next call.
   */
  public <T extends View> T getView(int viewId) {
    View view = this.views.get(viewId);
    if (view == null) {
      view = this.rootView.findViewById(viewId);
      this.views.put(viewId, view);
    }
    return (T) view;
  }

  public View getItemView() {
    return this.rootView;
  }

  public ViewHolder setText2(int viewId, String text) {
    TextView view = (TextView) getView(viewId);
    view.setText(text);
    return this;
  }

  public ViewHolder setText(int viewId, CharSequence text) {
    TextView view = (TextView) getView(viewId);
    view.setText(text);
    return this;
  }

  public ViewHolder setImageResource(int viewId, int imgResId) {
    return setImageResource2(viewId, imgResId);
  }

  public ViewHolder setImageResource2(int viewId, int imgResId) {
    ImageView imgView = (ImageView) getView(viewId);
    imgView.setImageResource(imgResId);
    return this;
  }

  public ViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
    ImageView imgView = (ImageView) getView(viewId);
    imgView.setImageBitmap(bitmap);
    return this;
  }

  public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
    ImageView view = (ImageView) getView(viewId);
    view.setImageDrawable(drawable);
    return this;
  }

  public ViewHolder setBackgroundColor2(int viewId, int color) {
    View view = getView(viewId);
    view.setBackgroundColor(color);
    return this;
  }

  public ViewHolder setBackgroundResource2(int viewId, int resid) {
    View view = getView(viewId);
    view.setBackgroundResource(resid);
    return this;
  }

  /**
   * Passes the value straight to setTextColor, so it must be a colour value; setTextColorRes below
   * takes a colour resource id instead.
   */
  public ViewHolder setTextColor2(int viewId, int resid) {
    TextView view = (TextView) getView(viewId);
    view.setTextColor(resid);
    return this;
  }

  public ViewHolder setTextColorRes(int viewId, int textColorResId) {
    TextView view = (TextView) getView(viewId);
    view.setTextColor(this.context.getResources().getColor(textColorResId));
    return this;
  }

  @SuppressLint({"NewApi"})
  public ViewHolder setAlpha2(int viewId, float value) {
    // View.setAlpha only exists from API 11, so older versions fake it with a zero-length
    // AlphaAnimation whose fillAfter keeps the value applied.
    if (Build.VERSION.SDK_INT < 11) {
      AlphaAnimation alphaAnim = new AlphaAnimation(value, value);
      alphaAnim.setDuration(0L);
      alphaAnim.setFillAfter(true);
      getView(viewId).startAnimation(alphaAnim);
    } else {
      getView(viewId).setAlpha(value);
    }
    return this;
  }

  public ViewHolder setVisible(int viewId, boolean visible) {
    View view = getView(viewId);
    // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  public ViewHolder addLinks(int viewId) {
    TextView view = (TextView) getView(viewId);
    // 15 is WEB_URLS | EMAIL_ADDRESSES | PHONE_NUMBERS | MAP_ADDRESSES, the same value as
    // Linkify.ALL.
    Linkify.addLinks(view, 15);
    return this;
  }

  public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
    for (int viewId : viewIds) {
      TextView view = (TextView) getView(viewId);
      view.setTypeface(typeface);
      // 0x80 is Paint.SUBPIXEL_TEXT_FLAG; it is ORed in so the other paint flags are kept.
      view.setPaintFlags(view.getPaintFlags() | 0x80);
    }
    return this;
  }

  public ViewHolder setProgress2(int viewId, int progress) {
    ProgressBar view = (ProgressBar) getView(viewId);
    view.setProgress(progress);
    return this;
  }

  public ViewHolder setProgressWithMax(int viewId, int progress, int max) {
    ProgressBar view = (ProgressBar) getView(viewId);
    // Max is set before progress because ProgressBar clamps progress to its current max. Otherwise
    // a progress of 80 with an old max of 50 would stay at 50.
    view.setMax(max);
    view.setProgress(progress);
    return this;
  }

  public ViewHolder setMax2(int viewId, int max) {
    ProgressBar view = (ProgressBar) getView(viewId);
    view.setMax(max);
    return this;
  }

  public ViewHolder setRating2(int viewId, float rating) {
    RatingBar view = (RatingBar) getView(viewId);
    view.setRating(rating);
    return this;
  }

  public ViewHolder setRatingWithMax(int viewId, float rating, int max) {
    RatingBar view = (RatingBar) getView(viewId);
    // Uses the same max-then-value order as setProgressWithMax.
    view.setMax(max);
    view.setRating(rating);
    return this;
  }

  public ViewHolder setTag3(int viewId, Object tag) {
    View view = getView(viewId);
    view.setTag(tag);
    return this;
  }

  public ViewHolder setTag2(int viewId, int key, Object tag) {
    View view = getView(viewId);
    // Keyed tags need an application resource id as the key; View throws IllegalArgumentException
    // for other keys.
    view.setTag(key, tag);
    return this;
  }

  public ViewHolder setChecked2(int viewId, boolean checked) {
    // Works with any view that implements Checkable, such as CheckBox.
    Checkable view = (Checkable) getView(viewId);
    view.setChecked(checked);
    return this;
  }

  public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
    View view = getView(viewId);
    view.setOnClickListener(listener);
    return this;
  }

  public ViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
    View view = getView(viewId);
    view.setOnTouchListener(listener);
    return this;
  }

  public ViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
    View view = getView(viewId);
    view.setOnLongClickListener(listener);
    return this;
  }
}
