/*
 * Fills one row per project from the list given at construction, reusing the shared product row
 * layout. Besides name, rate, period and open amount, each row shows the amount already raised. A
 * row carries two tags: a plain tag with its project, which the screen's item click reads, and a
 * tag keyed by the name view's id that holds the view holder.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.CollectInvestProject;
import com.vellara.android.utils.model.MoneyFormatter;

import java.util.List;

/**
 * The projects still collecting money (CollectInvestListActivity). Each row's tag is its
 * CollectInvestProject, which the screen's item click reads; the view holder is kept under the
 * name view's id instead.
 */
public class CollectInvestAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<CollectInvestProject> projects;

    public CollectInvestAdapter(Context context, List<CollectInvestProject> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return projects == null ? 0 : projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            holder = new CollectViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.product_name_tv);
            holder.rateView = (TextView) convertView.findViewById(R.id.product_rate_tv);
            holder.periodView = (TextView) convertView.findViewById(R.id.product_period_tv);
            holder.amountView = (TextView) convertView.findViewById(R.id.product_amount_tv);
            // The layout's top-three line is reused for the raised amount. It is made visible
            // once, at inflation, because nothing in this adapter ever hides it again.
            holder.raisedView = (TextView) convertView.findViewById(R.id.product_top_three_tv);
            holder.raisedView.setVisibility(View.VISIBLE);
            // The holder goes under a keyed tag because the plain tag is overwritten below with
            // the row's project on every bind.
            convertView.setTag(R.id.product_name_tv, holder);
        } else {
            // A recycled row must be read through the same key; its plain getTag() returns the
            // previous project, not the holder.
            holder = (CollectViewHolder) convertView.getTag(R.id.product_name_tv);
        }
        CollectInvestProject project = projects.get(position);
        holder.nameView.setText(project.getInvestmentName());
        holder.rateView.setText(MoneyFormatter.formatRate(project.getCreditRate()) + "%");
        // Credit type 5 counts in days, any other type in months.
        holder.periodView.setText(project.getCreditPeriod() + (project.getCreditType() == 5 ? "天" : "个月"));
        holder.amountView.setText("剩余可投" + MoneyFormatter.format(project.getCollectBalance()) + "元");
        holder.raisedView.setText("已募集" + MoneyFormatter.format(project.getCollectionAmount()) + "元");
        // This runs on every bind, so the plain tag always names the project now shown, even in a
        // recycled row.
        convertView.setTag(project);
        return convertView;
    }

    static final class CollectViewHolder {
        TextView nameView;
        TextView rateView;
        TextView periodView;
        TextView amountView;
        TextView raisedView;
    }
}
