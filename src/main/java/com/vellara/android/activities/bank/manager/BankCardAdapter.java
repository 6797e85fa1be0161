/*
 * Binds each BankCardInfo in the inherited data list to an item_bank_card row showing the bank
 * name, a bank icon looked up from that name, the last four digits of the card number and the card
 * type name. Row clicks are forwarded to a ViewActionListener along with the row's current
 * position. The listener is only attached to rows bound after it has been set.
 */
package com.vellara.android.activities.bank.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.BankCardInfo;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.common.BankCardUtils;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.input.BankResUtils;
import com.vellara.android.utils.input.ViewHolder;

import java.util.List;

/**
 * 银行卡Adapter
 *
 */
public class BankCardAdapter extends BaseRecyclerAdapter<BankCardInfo> {
    /**
     * Set through setOnItemClickListener; while it is null, bindItem attaches no click handler.
     */
    private ViewActionListener itemClickListener;

    public BankCardAdapter(List<BankCardInfo> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bank_card;
    }

    @Override
    public void setOnItemClickListener(ViewActionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void bindItem(final ViewHolder holder, final int position) {
        BankCardInfo item = data.get(position);
        holder.setText(R.id.bank_item_card_name, item.getBankName());
        int resId = BankResUtils.getBankIconRes(item.getBankName());
        // -1 means there is no icon for this bank name, so the image view is left as it was.
        if (resId != -1) {
            holder.setImageResource(R.id.bank_item_card_iv, resId);
        }
        holder.setText(R.id.bank_item_card_code_tv, BankCardUtils.CardText.last4Digits(item.getBankCardNumber()));
        if (itemClickListener != null) {
            bindItemClick(holder);
        }
        TextView cardTypeNameTv = (TextView) holder.getView(R.id.bank_item_card_type_name);
        cardTypeNameTv.setText(BankCardUtils.CardText.cardTypeName(item.getCardType()));
    }

    private void bindItemClick(final ViewHolder holder) {
        View itemView = holder.getView(R.id.bank_item_card_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time rather than using the bound position, so
                // the index stays current after rows are removed.
                itemClickListener.onViewAction(holder.getView(R.id.bank_item_card_view), holder.getLayoutPosition());
            }
        });
    }

    public void removeItem(int position) {
        // Animates the removal at position and drops that entry from the backing list, shifting
        // later rows down by one.
        notifyItemRemoved(position);
        data.remove(position);
    }

}
