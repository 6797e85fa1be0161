package com.vellara.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vellara.android.activities.user.investment.record.list.InvestmentRecordAdapter;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.view.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own investments for the old InvestRecordActivity's ListView, one status at a time:
 * 0 collecting, 1 earning interest, 2 settled. The rows are the current record list's
 * (InvestmentRecordAdapter with its tab status 1, 2 or 3), built and bound through it.
 */
public class MyInvestRecordAdapter extends BaseAdapter {

    private final InvestmentRecordAdapter[] binders = {new InvestmentRecordAdapter(1),
            new InvestmentRecordAdapter(2), new InvestmentRecordAdapter(3)};
    private int status;
    private List<MyInvestRecord> records = new ArrayList<MyInvestRecord>();

    /**
     * Shows the given records with the rows of the given status; null shows none.
     */
    public void setData(List<MyInvestRecord> records, int status) {
        this.records = records == null ? new ArrayList<MyInvestRecord>() : records;
        this.status = status;
        binders[status].setNewData(this.records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Each status keeps its own rows, so a recycled row is always bound by the binder that made it. */
    @Override
    public int getViewTypeCount() {
        return binders.length;
    }

    @Override
    public int getItemViewType(int position) {
        return status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = binders[status].onCreateViewHolder(parent, 0);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        binders[status].onBindViewHolder(holder, position);
        return convertView;
    }
}
