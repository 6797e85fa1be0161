/*
 * Fills each row of the investment-record list from the InvestRecord entries in the inherited data
 * list: user name, time and amount as text, then a device icon, first- and last-investment markers
 * and an optional rank badge. Every branch sets visibility both ways because rows are reused, so a
 * badge shown for one record must be hidden again for the next.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestRecord;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.input.ViewHolder;

public class InvestRecordAdapter extends BaseRecyclerAdapter<InvestRecord> {

    public InvestRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_project_invest_record;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // data comes from BaseRecyclerAdapter; position must lie within its size.
        InvestRecord investRecord = data.get(position);

        holder.setText(R.id.project_investment_user_name_tv, investRecord.getUserName());
        holder.setText(R.id.project_investment_record_date_tv, investRecord.getCreateTime());
        holder.setText(R.id.project_investment_record_amount_tv, investRecord.getAmount());

        //设置用户设备类型
        ImageView userSystemIconView = (ImageView) holder.getView(R.id.project_investment_record_user_system_iv);

        // fromSystem values below 2, such as 0 or 1, get the PC icon; 2 and above get the phone
        // icon.
        if (investRecord.getFromSystem() < 2) {
            userSystemIconView.setImageResource(R.drawable.icon_pc);
        } else {
            userSystemIconView.setImageResource(R.drawable.icon_iphone);
        }

        //设置是否首投记录
        if (investRecord.getIsFirstInvest() == 1) {
            holder.getView(R.id.project_investment_record_first_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.project_investment_record_first_iv).setVisibility(View.GONE);
        }

        //设置是否末投记录
        if (investRecord.getIsLastInvest() == 1) {
            holder.getView(R.id.project_investment_record_last_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.project_investment_record_last_iv).setVisibility(View.GONE);
        }

        //设置投资榜名次
        ImageView investmentRuningLabelView = (ImageView) holder.getView(R.id.project_investment_record_activities_iv);

        // Ranks are checked first, then second, then third, so if more than one flag is 1 only the
        // highest rank's icon shows; with none set the badge is hidden.
        if (investRecord.getIsInvestAmoutFirst() == 1) {
            investmentRuningLabelView.setImageResource(R.drawable.icon_tripod);
            investmentRuningLabelView.setVisibility(View.VISIBLE);
        } else if (investRecord.getIsInvestAmoutSecond() == 1) {
            investmentRuningLabelView.setImageResource(R.drawable.icon_second_place);
            investmentRuningLabelView.setVisibility(View.VISIBLE);
        } else if (investRecord.getIsInvestAmoutThird() == 1) {
            investmentRuningLabelView.setImageResource(R.drawable.icon_third_overall);
            investmentRuningLabelView.setVisibility(View.VISIBLE);
        } else {
            investmentRuningLabelView.setVisibility(View.GONE);
        }
    }
}
