/*
 * Binds FriendRewardFragment's swipeRefresh field to the R.id.swipeRefresh view in the given
 * source. It returns an Unbinder that sets that field back to null. No listeners are registered,
 * so unbinding only clears the reference, and a second unbind throws.
 */
package com.vellara.android.activities.user.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.refresh.RefreshLayout;

public class FriendRewardFragment$$ViewBinder<T extends FriendRewardFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        FriendRewardFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Fails with the field name in its message if the source lacks this id.
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can supply a different unbinder.
     */
    protected FriendRewardFragmentUnbinder<T> createUnbinder(T target) {
        return new FriendRewardFragmentUnbinder<>(target);
    }

    protected static class FriendRewardFragmentUnbinder<T extends FriendRewardFragment> implements Unbinder {
        private T target;

        protected FriendRewardFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindViews(target);

            // Clearing target marks this unbinder as used up, which the null check above relies
            // on.
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.swipeRefresh = null;
        }
    }
}
