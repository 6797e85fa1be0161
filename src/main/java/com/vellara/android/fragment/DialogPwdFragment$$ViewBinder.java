/*
 * Binds the password dialog fragment's views and click handlers, and returns an object that later
 * releases them. bind looks up each required view by id and casts it into the matching fragment
 * field. For the cancel and affirm buttons it also routes clicks through a debouncing listener to
 * the fragment's onClick(View), and it keeps both button views on the unbinder. unbind uses those
 * saved views to detach the listeners and nulls the fields; it works once, and a second call
 * throws IllegalStateException. createUnbinder is a protected hook, so a subclass can supply its
 * own unbinder type.
 */
package com.vellara.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.EditTextWithDelete;

public class DialogPwdFragment$$ViewBinder<T extends DialogPwdFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created first so that each button view can be recorded on it as soon as that
    // button is bound.
    DialogPwdUnbinder<T> unbinder = createUnbinder(target);
    target.loginDialogUserName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.login_dialog_user_name, "field 'loginDialogUserName'"), R.id.login_dialog_user_name, "field 'loginDialogUserName'"));
    target.affirmPwdEdit = ((EditTextWithDelete)finder.castView(finder.findRequiredView(source, R.id.affirm_pwd_edit, "field 'affirmPwdEdit'"), R.id.affirm_pwd_edit, "field 'affirmPwdEdit'"));
    // The description string names both the field and the click method, so a missing view reports
    // what it was needed for.
    View cancelView = finder.findRequiredView(source, R.id.dialog_btn_cancel, "field 'dialogBtnCancel' and method 'onClick'");
    target.dialogBtnCancel = ((Button)finder.castView(cancelView, R.id.dialog_btn_cancel, "field 'dialogBtnCancel'"));
    unbinder.cancelView = cancelView;
    // A debouncing listener keeps rapid repeated taps from each reaching the fragment's handler.
    cancelView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Both buttons share one onClick(View), so the fragment has to tell them apart by the view
        // it receives.
        target.onClick(v);
      }
    });
    View affirmView = finder.findRequiredView(source, R.id.dialog_btn_affirm, "field 'dialogBtnAffirm' and method 'onClick'");
    target.dialogBtnAffirm = ((Button)finder.castView(affirmView, R.id.dialog_btn_affirm, "field 'dialogBtnAffirm'"));
    unbinder.affirmView = affirmView;
    affirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected DialogPwdUnbinder<T> createUnbinder(T target)
  {
    return new DialogPwdUnbinder<>(target);
  }

  protected static class DialogPwdUnbinder<T extends DialogPwdFragment>
    implements Unbinder
  {
    View cancelView;
    View affirmView;
    /**
     * Also serves as the bound/unbound flag, because unbind sets it to null.
     */
    private T target;

    protected DialogPwdUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      // The views are released before target is cleared, because releaseViews needs the fragment
      // to null its fields.
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T fragment)
    {
      fragment.loginDialogUserName = null;
      fragment.affirmPwdEdit = null;
      // The listener is removed through the saved view, since the fragment's own reference to it
      // is nulled on the next line.
      this.cancelView.setOnClickListener(null);
      fragment.dialogBtnCancel = null;
      this.affirmView.setOnClickListener(null);
      fragment.dialogBtnAffirm = null;
    }
  }
}
