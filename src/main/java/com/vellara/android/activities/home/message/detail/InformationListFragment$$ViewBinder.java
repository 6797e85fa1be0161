/*
 * Binds the fragment's information_list view to its informationList field and returns an unbinder
 * that clears it again. bind creates the unbinder first, then looks up and casts the view. unbind
 * nulls the field through unbindFields and drops its target reference, so a second call fails.
 */
package com.vellara.android.activities.home.message.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.adapter.RefreshLayout;

public class InformationListFragment$$ViewBinder<T extends InformationListFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the layout has no information_list view, and castView fails
        // when that view is not a RefreshLayout.
        target.informationList = (RefreshLayout) finder.castView(finder.findRequiredView(source, R.id.information_list, "field 'informationList'"),
                R.id.information_list, "field 'informationList'");
        return unbinder;
    }

    /** Create the {@link Unbinder} for {@link InformationListFragment}. */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Unbinder for {@link InformationListFragment} that clears the bound fields once.
     */
    protected static class FragmentUnbinder<T extends InformationListFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks this unbinder as already used, so any later unbind call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindFields(target);
            target = null;
        }

        /**
         * Clears the bound view fields.
         */
        protected void unbindFields(T fragment) {
            fragment.informationList = null;
        }
    }
}
