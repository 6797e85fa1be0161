/*
 * Binds each FundRecordItem's record into an item_fund_record row: amount, type name, date and
 * title. Colors are picked from the amount's sign and the type name.
 */
package com.vellara.android.activities.user.fund_record;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.input.ViewHolder;
import com.vellara.android.utils.model.LogUtils;

import java.util.List;

public class FundRecordAdapter extends BaseRecyclerAdapter<FundRecordItem> {

    public FundRecordAdapter(List<FundRecordItem> items, Context mContext) {
        super(items, mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_fund_record;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TextView operateMoneyTV = (TextView) holder.getView(R.id.fund_record_operate_amount);
        TextView operateTypeTV = (TextView) holder.getView(R.id.fund_record_amount_type_name);
        FundRecord record = data.get(position).getRecord();
        LogUtils.verbose(record.getTitle());
        // Any amount text containing a minus sign is drawn gray, e.g. "-50.00"; all others use the
        // theme color. Neither this check nor the switch below accepts null text, since contains
        // and a switch on a null String throw NullPointerException.
        if (!record.getAmountString().contains("-")) {
            operateMoneyTV.setTextColor(ContextCompat.getColor(context, R.color.app_new_theme_color));
        } else {
            operateMoneyTV.setTextColor(ContextCompat.getColor(context, R.color.fund_record_gray_item));
        }
        // Only an exact match of one of these two labels changes the color, to the theme color or
        // to red; any other type name stays gray.
        switch (record.getTypeName()) {
            case "提现处理中":
                operateTypeTV.setTextColor(ContextCompat.getColor(context, R.color.app_new_theme_color));
                break;
            case "提现失败":
                operateTypeTV.setTextColor(ContextCompat.getColor(context, R.color.fund_record_red));
                break;
            default:
                operateTypeTV.setTextColor(ContextCompat.getColor(context, R.color.fund_record_gray_item));
                break;
        }
        operateMoneyTV.setText(record.getAmountString());
        operateTypeTV.setText(record.getTypeName());
        holder.setText2(R.id.fund_record_operate_time, record.getDate());
        holder.setText2(R.id.fund_record_operate_name, record.getTitle());
    }
}
