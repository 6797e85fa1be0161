/*
 * Adapts a list of investment records to a ListView, with one inflated row per record. getView
 * reuses a recycled row when the ListView offers one and takes its ViewHolder from the row tag
 * instead of looking the views up again. It then fills in the date, amount and user name, and sets
 * the device icon and badges from the record's numeric flags. When a ViewHolder is created,
 * ButterKnife fills its annotated fields from the row.
 */
package com.vellara.android.activities.invest.project_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellara.android.R;
import com.vellara.android.bean.InvestRecord;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProjectInvestRecordAdapterByListView extends BaseAdapter {
    /**
     * Stored as passed in, without a copy. Count and items are read from this list on each call.
     */
    private List<InvestRecord> records;
    private Context context;

    public ProjectInvestRecordAdapterByListView(List<InvestRecord> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with its record if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it. The holder is stored as the tag so that later recycles skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_invest_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InvestRecord record = records.get(position);
        holder.projectInvestmentRecordDateTv.setText(record.getCreateTime());
        // The amount is shown after a full-width yen sign, concatenated exactly as the getter
        // returns it.
        holder.projectInvestmentRecordAmountTv.setText("\uffe5" + record.getAmount());
        holder.projectInvestmentUserNameTv.setText(record.getUserName());

        int fromSystem = record.getFromSystem();
        // Any value below 2, including 0 and 1, shows the PC icon; 2 or more shows the phone icon.
        if (fromSystem < 2)
            holder.projectInvestmentRecordUserSystemIv.setImageResource(R.drawable.icon_pc);
        else
            holder.projectInvestmentRecordUserSystemIv.setImageResource(R.drawable.icon_iphone);

        // Only a flag equal to 1 shows the badge, and any other value hides it. Hiding must be
        // explicit because a recycled row may still show the badge from an earlier record.
        if (record.getIsFirstInvest() == 1)
            holder.projectInvestmentRecordFirstIv.setVisibility(View.VISIBLE);
        else
            holder.projectInvestmentRecordFirstIv.setVisibility(View.GONE);

        if (record.getIsLastInvest() == 1)
            holder.projectInvestmentRecordLastIv.setVisibility(View.VISIBLE);
        else
            holder.projectInvestmentRecordLastIv.setVisibility(View.GONE);

        // The three amount flags are checked in order, so a record with both the first and second
        // flags set shows only the pink medal. Each branch sets both the image and the visibility
        // because the row may be recycled.
        if (record.getIsInvestAmoutFirst() == 1) {
            holder.projectInvestmentRecordActivitiesIv.setImageResource(R.drawable.icon_meda_pink);
            holder.projectInvestmentRecordActivitiesIv.setVisibility(View.VISIBLE);
        } else if (record.getIsInvestAmoutSecond() == 1) {
            holder.projectInvestmentRecordActivitiesIv.setImageResource(R.drawable.icon_meda_lyellow);
            holder.projectInvestmentRecordActivitiesIv.setVisibility(View.VISIBLE);
        } else if (record.getIsInvestAmoutThird() == 1) {
            holder.projectInvestmentRecordActivitiesIv.setImageResource(R.drawable.icon_medal_blue);
            holder.projectInvestmentRecordActivitiesIv.setVisibility(View.VISIBLE);
        } else
            holder.projectInvestmentRecordActivitiesIv.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.project_investment_user_name_tv)
        TextView projectInvestmentUserNameTv;
        @BindView(R.id.project_investment_record_user_system_iv)
        ImageView projectInvestmentRecordUserSystemIv;
        @BindView(R.id.project_investment_record_first_iv)
        ImageView projectInvestmentRecordFirstIv;
        @BindView(R.id.project_investment_record_activities_iv)
        ImageView projectInvestmentRecordActivitiesIv;
        @BindView(R.id.project_investment_record_last_iv)
        ImageView projectInvestmentRecordLastIv;
        @BindView(R.id.project_investment_record_amount_tv)
        TextView projectInvestmentRecordAmountTv;
        @BindView(R.id.project_investment_record_date_tv)
        TextView projectInvestmentRecordDateTv;

        ViewHolder(View view) {
            // Applies AutoUtils to the fresh row before ButterKnife binds the fields.
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
