/*
 * Binds TransferRequestFragment's eight view fields by id and wires the commit button and the
 * terms text to the fragment's onClick. bind stores the two clickable views in the unbinder so
 * that releaseViews can later remove their listeners. unbind nulls every field and can run only
 * once per bind.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.GetValidateButton;

public class TransferRequestFragment$$ViewBinder<T extends TransferRequestFragment> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends TransferRequestFragment> implements Unbinder {
        private T target;
        /**
         * Kept here so that releaseViews can detach the click listener even though the fragment's
         * own field is nulled in the same pass.
         */
        View commitView;
        View termsView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                // A second unbind throws, because target is null after the first one.
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.mTransferRequestMoneyTv = null;
            target.mTransferRequestServerFeeTv = null;
            target.mTransferRequestDate = null;
            target.mTransferRequestValidateBtn = null;
            target.mTransferRequestIsRightCb = null;
            // The listener captures target, so it is removed here; otherwise the view would keep a
            // reference to the fragment after unbind.
            this.commitView.setOnClickListener(null);
            target.mTransferRequestCommitBtn = null;
            this.termsView.setOnClickListener(null);
            target.mTransferRequestTermsTv = null;
            target.mTransferRequestCheckEt = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTransferRequestMoneyTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.transfer_request_money_tv, "field 'mTransferRequestMoneyTv'"), R.id.transfer_request_money_tv, "field 'mTransferRequestMoneyTv'");
        target.mTransferRequestServerFeeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.transfer_request_server_fee_tv, "field 'mTransferRequestServerFeeTv'"), R.id.transfer_request_server_fee_tv, "field 'mTransferRequestServerFeeTv'");
        target.mTransferRequestDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.transfer_request_date, "field 'mTransferRequestDate'"), R.id.transfer_request_date, "field 'mTransferRequestDate'");
        target.mTransferRequestValidateBtn = (GetValidateButton) finder.castView(finder.findRequiredView(source, R.id.transfer_request_validate_btn, "field 'mTransferRequestValidateBtn'"), R.id.transfer_request_validate_btn, "field 'mTransferRequestValidateBtn'");
        target.mTransferRequestIsRightCb = (AppCompatCheckBox) finder.castView(finder.findRequiredView(source, R.id.transfer_request_is_right_cb, "field 'mTransferRequestIsRightCb'"), R.id.transfer_request_is_right_cb, "field 'mTransferRequestIsRightCb'");
        // Looked up once and kept as a plain View. The same view serves the field cast, the
        // unbinder's reference and the listener.
        View view = finder.findRequiredView(source, R.id.transfer_request_commit_btn, "field 'mTransferRequestCommitBtn' and method 'onClick'");
        target.mTransferRequestCommitBtn = (Button) finder.castView(view, R.id.transfer_request_commit_btn, "field 'mTransferRequestCommitBtn'");
        unbinder.commitView = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
        // main thread. A fast double tap on commit therefore calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick switches on the view id, so both clickable views share this one method.
                target.onClick(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.transfer_request_terms_tv, "field 'mTransferRequestTermsTv' and method 'onClick'");
        target.mTransferRequestTermsTv = (TextView) finder.castView(view2, R.id.transfer_request_terms_tv, "field 'mTransferRequestTermsTv'");
        unbinder.termsView = view2;
        // Same debouncing as the commit button, so one double tap does not open the terms page
        // twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The code entry field; the fragment's TextWatcher on it drives whether the commit button
        // is enabled.
        target.mTransferRequestCheckEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.transfer_request_check_et, "field 'mTransferRequestCheckEt'"), R.id.transfer_request_check_et, "field 'mTransferRequestCheckEt'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
