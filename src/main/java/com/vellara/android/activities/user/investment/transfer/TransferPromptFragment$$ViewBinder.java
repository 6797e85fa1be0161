/*
 * Binds TransferPromptFragment's three view fields to views looked up by id in the given source,
 * and clears them again on unbind. bind assigns the fields directly, so they must stay visible
 * within the package. The returned unbinder holds the fragment until unbind runs.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.ScaleTextView;

public class TransferPromptFragment$$ViewBinder<T extends TransferPromptFragment> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends TransferPromptFragment> implements Unbinder {
        /**
         * Holds the fragment until unbind; once null, it marks the bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T reference) {
            this.target = reference;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of clearing the fields again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T reference) {
            reference.mTransferPromptLv = null;
            reference.mTransferPromptTvState = null;
            reference.mTransferPromptVState = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object reference) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails, quoting the field name, when the id is absent from the layout;
        // castView then checks that the view is a ListView.
        target.mTransferPromptLv = (ListView) finder.castView(finder.findRequiredView(reference, R.id.transfer_prompt_lv, "field 'mTransferPromptLv'"), R.id.transfer_prompt_lv, "field 'mTransferPromptLv'");
        target.mTransferPromptTvState = (ScaleTextView) finder.castView(finder.findRequiredView(reference, R.id.transfer_prompt_tv_state, "field 'mTransferPromptTvState'"), R.id.transfer_prompt_tv_state, "field 'mTransferPromptTvState'");
        // No cast is needed here, since the field is a plain View.
        target.mTransferPromptVState = finder.findRequiredView(reference, R.id.transfer_prompt_v_state, "field 'mTransferPromptVState'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
