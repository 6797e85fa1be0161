/*
 * Binds the withdrawal screen's views to the matching fields of a WithdrawalActivity and routes
 * four of those views' clicks to the activity's onClick. bind looks up each view by resource id,
 * casts it, stores it on the target, and returns an unbinder created through createUnbinder. The
 * unbinder keeps the four clickable views so that a later unbind can detach their listeners and
 * null every field. The activity's fields stay populated from bind until unbind.
 */
package com.vellara.android.activities.bank.withdrawal;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.vellara.android.view.GetValidateButton;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from the source layout, using the
     * quoted description in the error message, so a layout without any of these ids fails here
     * rather than later with a null field.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the clickable views can be recorded on it
        // as they are found.
        WithdrawalUnbinder<T> unbinder = createUnbinder(target);
        target.withdrawalCardImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_card_img, "field 'withdrawalCardImg'"), R.id.withdrawal_card_img, "field 'withdrawalCardImg'");
        target.withdrawalCardInfoTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_card_info_tv, "field 'withdrawalCardInfoTv'"), R.id.withdrawal_card_info_tv, "field 'withdrawalCardInfoTv'");
        target.withdrawalCardMaxMoneyTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_card_max_money_tv, "field 'withdrawalCardMaxMoneyTv'"), R.id.withdrawal_card_max_money_tv, "field 'withdrawalCardMaxMoneyTv'");
        View view;
        // For clickable views the found view is kept in the local variable, because it is needed
        // three times: to cast into the field, to store on the unbinder and to attach the
        // listener.
        view = finder.findRequiredView(source, R.id.withdrawal_card, "field 'withdrawalCard' and method 'onClick'");
        target.withdrawalCard = (LinearLayout) finder.castView(view, R.id.withdrawal_card, "field 'withdrawalCard'");
        // Keeping the raw view here lets releaseViews remove the listener even though the
        // activity's field is nulled during release.
        unbinder.cardView = view;
        // Butter Knife's debouncing listener suppresses rapid repeated clicks, and doClick
        // forwards the view to the activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalMoneyEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.withdrawal_money_et, "field 'withdrawalMoneyEt'"), R.id.withdrawal_money_et, "field 'withdrawalMoneyEt'");
        target.withdrawalCodeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_code_tv, "field 'withdrawalCodeTv'"), R.id.withdrawal_code_tv, "field 'withdrawalCodeTv'");
        target.withdrawalCheckCodeEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.withdrawal_check_code_et, "field 'withdrawalCheckCodeEt'"), R.id.withdrawal_check_code_et, "field 'withdrawalCheckCodeEt'");
        target.getValidateButton = (GetValidateButton) finder.castView(finder.findRequiredView(source, R.id.getValidateButton, "field 'getValidateButton'"), R.id.getValidateButton, "field 'getValidateButton'");
        view = finder.findRequiredView(source, R.id.withdrawal_selected_city_tv, "field 'withdrawalSelectedCityTv' and method 'onClick'");
        target.withdrawalSelectedCityTv = (TextView) finder.castView(view, R.id.withdrawal_selected_city_tv, "field 'withdrawalSelectedCityTv'");
        unbinder.cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalIdentityIdEv = (EditText) finder.castView(finder.findRequiredView(source, R.id.withdrawal_identity_id_et, "field 'withdrawalIdentityIdEv'"), R.id.withdrawal_identity_id_et, "field 'withdrawalIdentityIdEv'");
        target.withdrawalUserInfoGroup = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.withdrawal_user_info_group, "field 'withdrawalUserInfoGroup'"), R.id.withdrawal_user_info_group, "field 'withdrawalUserInfoGroup'");
        view = finder.findRequiredView(source, R.id.withdrawal_forget_identity_id_tv, "field 'withdrawalForgetIdentityIdTv' and method 'onClick'");
        target.withdrawalForgetIdentityIdTv = (TextView) finder.castView(view, R.id.withdrawal_forget_identity_id_tv, "field 'withdrawalForgetIdentityIdTv'");
        unbinder.forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalPoundageTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_poundage_tv, "field 'withdrawalPoundageTv'"), R.id.withdrawal_poundage_tv, "field 'withdrawalPoundageTv'");
        view = finder.findRequiredView(source, R.id.withdrawal_commit_btn, "field 'withdrawalCommitBtn' and method 'onClick'");
        target.withdrawalCommitBtn = (AppCompatButton) finder.castView(view, R.id.withdrawal_commit_btn, "field 'withdrawalCommitBtn'");
        unbinder.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalLanguageTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.withdrawal_language_tv, "field 'withdrawalLanguageTv'"), R.id.withdrawal_language_tv, "field 'withdrawalLanguageTv'");
        // At this point all fifteen fields are set and the card, city, forget and commit views
        // have listeners.
        return unbinder;
    }

    /** Creates the unbinder that releases the bound views of the target. */
    protected WithdrawalUnbinder<T> createUnbinder(T target) {
        return new WithdrawalUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the four views whose click listeners must be removed, so
     * the activity does not stay reachable through them.
     */
    protected static class WithdrawalUnbinder<T extends WithdrawalActivity> implements Unbinder {
        /**
         * The four view fields are assigned only inside bind, so they are set for any unbinder
         * that bind returned.
         */
        View cardView;
        View cityView;
        View forgetView;
        View commitView;
        private T target;
        protected WithdrawalUnbinder(T target) {
            this.target = target;
        }
        @Override public final void unbind() {
            // A second call finds target already null and throws, so unbind works only once per
            // bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Clearing the reference is what marks the bindings as released, and it is what makes
            // a repeated unbind fail.
            target = null;
        }

        /**
         * Clears the fields in the same order bind set them, and detaches each listener just
         * before nulling the matching field. Subclasses that override this can release additional
         * fields as well.
         */
        protected void releaseViews(T target) {
            target.withdrawalCardImg = null;
            target.withdrawalCardInfoTv = null;
            target.withdrawalCardMaxMoneyTv = null;
            // The listener is removed through the stored view rather than target.withdrawalCard,
            // which is nulled on the next line.
            cardView.setOnClickListener(null);
            target.withdrawalCard = null;
            target.withdrawalMoneyEt = null;
            target.withdrawalCodeTv = null;
            target.withdrawalCheckCodeEt = null;
            target.getValidateButton = null;
            cityView.setOnClickListener(null);
            target.withdrawalSelectedCityTv = null;
            target.withdrawalIdentityIdEv = null;
            target.withdrawalUserInfoGroup = null;
            forgetView.setOnClickListener(null);
            target.withdrawalForgetIdentityIdTv = null;
            target.withdrawalPoundageTv = null;
            commitView.setOnClickListener(null);
            target.withdrawalCommitBtn = null;
            target.withdrawalLanguageTv = null;
        }
    }
}
