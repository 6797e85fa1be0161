/*
 * Binds the settings activity's list and logout button fields by finding each required view by id
 * in the source and casting it to the field's type. It then returns an unbinder that nulls the
 * same two fields. An unbinder can be used only once.
 */
package com.vellara.android.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class NewSettingsActivity$$ViewBinder<T extends NewSettingsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created through an overridable factory, so a subclass binder can supply
        // one that clears more fields.
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        target.settingsList = finder.castView(finder.findRequiredView(source, R.id.settings_list, "field 'settingsList'"), R.id.settings_list, "field 'settingsList'");
        target.btnEnter = finder.castView(finder.findRequiredView(source, R.id.btnEnter, "field 'btnEnter'"), R.id.btnEnter, "field 'btnEnter'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<T>(target);
    }

    protected static class ActivityUnbinder<T extends NewSettingsActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder was already used, so a second unbind fails loudly
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.settingsList = null;
            target.btnEnter = null;
        }
    }
}
