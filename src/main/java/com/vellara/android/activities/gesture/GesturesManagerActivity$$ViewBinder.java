/*
 * Binds the views of a GesturesManagerActivity layout to its package-visible fields and returns an
 * Unbinder that later sets those same fields back to null. bind looks up each required view by id
 * in the source through the Finder, casts it to the field's type, and assigns it to the target.
 * The divider is kept as a plain View, so it is not cast. The unbinder holds the target until
 * unbind is called once.
 */
package com.vellara.android.activities.gesture;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.SwitchButton;

/**
 * The type Gestures manager activity  view binder.
 *
 * @param <T> the type parameter
 */
public class GesturesManagerActivity$$ViewBinder<T extends GesturesManagerActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup but returned only after all five fields are set; if a required
        // lookup throws, no unbinder reaches the caller.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.gestures_switch_btn, "field 'gesturesSwitchBtn'");
        target.gesturesSwitchBtn = finder.<SwitchButton>castView(view, R.id.gestures_switch_btn, "field 'gesturesSwitchBtn'");
        view = finder.findRequiredView(source, R.id.gestures_divider, "field 'gesturesDivider'");
        target.gesturesDivider = view;
        view = finder.findRequiredView(source, R.id.gestures_is_show_trace_btn, "field 'gesturesIsShowTraceBtn'");
        target.gesturesIsShowTraceBtn = finder.<SwitchButton>castView(view, R.id.gestures_is_show_trace_btn, "field 'gesturesIsShowTraceBtn'");
        view = finder.findRequiredView(source, R.id.gestures_trace_group, "field 'gesturesTraceGroup'");
        target.gesturesTraceGroup = finder.<RelativeLayout>castView(view, R.id.gestures_trace_group, "field 'gesturesTraceGroup'");
        view = finder.findRequiredView(source, R.id.gestures_update_group, "field 'gesturesUpdateGroup'");
        target.gesturesUpdateGroup = finder.<RelativeLayout>castView(view, R.id.gestures_update_group, "field 'gesturesUpdateGroup'");
        return unbinder;
    }

    /**
     * Create unbinder activity unbinder.
     *
     * @param target the target
     * @return the activity unbinder
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        // A subclass can override this to return an unbinder whose clearBindings also clears extra
        // fields.
        return new ActivityUnbinder<>(target);
    }

    /**
     * The type Activity unbinder.
     *
     * @param <T> the type parameter
     */
    protected static class ActivityUnbinder<T extends GesturesManagerActivity> implements Unbinder {
        private T target;

        /**
         * Instantiates a new Activity unbinder.
         *
         * @param target the target
         */
        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind call fails
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Clear bindings.
         *
         * @param target the target
         */
        protected void clearBindings(T target) {
            // Clears exactly the five fields that bind assigned, so the activity keeps no
            // references to its views after unbinding.
            target.gesturesSwitchBtn = null;
            target.gesturesDivider = null;
            target.gesturesIsShowTraceBtn = null;
            target.gesturesTraceGroup = null;
            target.gesturesUpdateGroup = null;
        }
    }
}
