/*
 * Connects AboutActivity's view fields to the views in the given source. It also routes taps on
 * the public-number text view to the activity's onClick. It returns an Unbinder that later clears
 * those fields and removes the click listener. bind must run before the activity reads the fields,
 * and each returned unbinder can unbind only once.
 */
package com.vellara.android.activities.user.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable view can be stored on it as soon as that
        // view is found.
        AboutActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from
        // source. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.version_name_tv, "field 'versionNameTv'");
        target.versionNameTv = finder.castView(view, R.id.version_name_tv, "field 'versionNameTv'");
        view = finder.findRequiredView(source, R.id.about_lt, "field 'aboutLt'");
        target.aboutLt = finder.castView(view, R.id.about_lt, "field 'aboutLt'");
        view = finder.findRequiredView(source, R.id.public_number_tv, "field 'publicNumberTv' and method \'onClick\'");
        target.publicNumberTv = finder.castView(view, R.id.public_number_tv, "field 'publicNumberTv'");
        // Kept so unbindViews can remove the listener from this exact view.
        unbinder.clickableView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is the final parameter captured at bind time. DebouncingOnClickListener
                // forwards the tap here through doClick.
                target.onClick();
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can supply its own unbinder type.
     */
    protected AboutActivityUnbinder<T> createUnbinder(T target) {
        return new AboutActivityUnbinder<>(target);
    }

    protected static class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
        private T target;

        View clickableView;

        protected AboutActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind after target has been cleared fails fast instead of doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindViews(target);

            this.target = null;
        }

        protected void unbindViews(T target) {
            View view;
            target.versionNameTv = null;
            target.aboutLt = null;
            view = clickableView;
            // clickableView is set inside bind before bind returns the unbinder, so it is non-null
            // here.
            view.setOnClickListener(null);
            target.publicNumberTv = null;
        }
    }
}
