/*
 * Butter Knife binding for PushOpenPromptFragment: finds two required views, stores them in the
 * fragment's fields and forwards their debounced clicks to the fragment's onClick. bind returns a
 * FragmentUnbinder that keeps the same two views, so unbind can later detach their listeners and
 * null the fragment fields. unbind may be called only once.
 */
package com.vellara.android.activities.invest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class PushOpenPromptFragment$$ViewBinder<T extends PushOpenPromptFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PushOpenPromptFragment$$ViewBinder.FragmentUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the quoted field and method names in its message when the
        // layout lacks this id.
        View view = finder.findRequiredView(source, R.id.push_open_setting_btn, "field \'pushOpenSettingBtn\' and method \'onClick\'");
        target.pushOpenSettingBtn = finder.castView(view, R.id.push_open_setting_btn, "field \'pushOpenSettingBtn\'");
        unbinder.pushSettingView = view;
        // Debounced so a rapid second tap is ignored; both buttons share the fragment's single
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.push_prompt_finish_tv, "field \'pushPromptFinishTv\' and method \'onClick\'");
        target.pushPromptFinishTv = finder.castView(view, R.id.push_prompt_finish_tv, "field \'pushPromptFinishTv\'");
        unbinder.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder type.
     */
    protected PushOpenPromptFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new PushOpenPromptFragment$$ViewBinder.FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends PushOpenPromptFragment> implements Unbinder {
        private T target;
        View pushSettingView;
        View finishView;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target marks an unbinder already used; a second call throws instead of
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            this.pushSettingView.setOnClickListener(null);
            target.pushOpenSettingBtn = null;
            this.finishView.setOnClickListener(null);
            target.pushPromptFinishTv = null;
        }
    }
}
