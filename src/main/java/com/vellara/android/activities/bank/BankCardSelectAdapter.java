/*
 * Lists cash bank cards as rows, each with the bank name, a logo when one is found, and an info
 * line whose content depends on the mode fixed at construction: either the maximum cash amount or
 * the card number's last four digits. One selected position is kept: bindItem shows the check mark
 * only on that row, and setSelectedPosition notifies the old and new rows so both rebind. The
 * click listener stored by setOnItemClickListener is attached to each row as it binds, so rows
 * bound before it is set have no click handling until they rebind.
 */
package com.vellara.android.activities.bank;

import android.content.Context;
import android.view.View;

import com.vellara.android.R;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.common.BankCardUtils;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.input.BankResUtils;
import com.vellara.android.utils.input.ViewHolder;

import java.util.List;

public class BankCardSelectAdapter extends BaseRecyclerAdapter<CashBankInfo> {
    private int mode;
    /**
     * As a Java field default this starts at 0, so the first row shows the mark until
     * setSelectedPosition is called.
     */
    private int selectedPosition;
    private Context context2;
    private ViewActionListener selectListener;

    public static final int MODE_MAX_CASH = 1;
    public static final int MODE_CARD_CODE = 2;

    public BankCardSelectAdapter(List<CashBankInfo> data2, Context context, int mode) {
        super(data2, context);
        this.mode = mode;
        this.context2 = context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bank_card_selected;
    }

    @Override
    public void setOnItemClickListener(ViewActionListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        CashBankInfo membershipCreditBean = data.get(position);
        holder.setText2(R.id.bank_dialog_card_name_tv, membershipCreditBean.getBankName());
        int bankLogoResId = BankResUtils.getBankIconResId(membershipCreditBean.getBankName());
        // A result of -1 means no logo matched the bank name, and the image view is left
        // unchanged.
        if (bankLogoResId != -1) {
            holder.setImageResource2(R.id.bank_dialog_card_iv, bankLogoResId);
        }
        // A mode other than MODE_MAX_CASH or MODE_CARD_CODE leaves the info text unchanged.
        switch (mode) {
            case MODE_MAX_CASH:
                holder.setText2(R.id.bank_dialog_card_info_tv, context2.getString(R.string.withdrawal_max_prompt, AppUtils.formatGrouped(membershipCreditBean.getMaxCashAmount())));
                break;
            case MODE_CARD_CODE:
                holder.setText2(R.id.bank_dialog_card_info_tv, context2.getString(R.string.card_code_text_prompt, BankCardUtils.CardText.last4Digits(membershipCreditBean.getBankCardNumber())));
                break;
        }
        if (selectedPosition == position) {
            holder.getView(R.id.bank_dialog_selected_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bank_dialog_selected_iv).setVisibility(View.GONE);
        }

        // With no listener set, the row is bound without click handling.
        if (selectListener != null) {
            UiHelper.bindItemClick(holder, selectListener);
        }
    }

    // Refreshes the previously selected row before moving the selection
    public void setSelectedPosition(int selectedPosition) {
        // The old row and the new row are both notified so the mark moves at once.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        // If the same position is passed again, that row is notified twice.
        notifyItemChanged(selectedPosition);
    }
}
