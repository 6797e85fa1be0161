/*
 * Butter Knife binder for the gesture grid's ViewHolder. bind looks up the required lock_prompt_v
 * view in source, stores it in lockPromptV, and returns an unbinder holding the target. unbind
 * nulls that field and drops the target. A second unbind throws IllegalStateException.
 */
package com.vellara.android.activities.gesture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class CreateGesturePasswordActivity$ViewHolder$$ViewBinder<T extends CreateGesturePasswordActivity.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.lockPromptV = finder.findRequiredView(source, R.id.lock_prompt_v, "field 'lockPromptV'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends CreateGesturePasswordActivity.ViewHolder> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target means unbind already ran, so repeated calls fail instead of passing
            // silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.lockPromptV = null;
        }
    }
}
