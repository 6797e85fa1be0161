/*
 * Builds one product row for each entry of the inherited investProjects list. getView inflates
 * item_product once per row view and keeps its views in a ProductViewHolder. bindProduct then
 * fills the columns every list shares, and the subclass's bindExtra fills the extra line.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestProjectBaseDetail;
import com.vellara.android.utils.model.MoneyFormatter;

import java.util.List;

/**
 * Rows of the old product lists of NotInvestProgductActivity: name, rate (in the given typeface),
 * period and the amount still open, and the row's invest button, which goes to the given listener.
 * Subclasses add what their list shows besides.
 */
public abstract class BaseProductAdapter extends InvestProjectBaseAdapter {

    public BaseProductAdapter(Context context, Typeface typeface, View.OnClickListener clickListener) {
        super(context, typeface, clickListener);
    }

    /**
     * Replaces the rows with the given list.
     */
    public void setItems(List<InvestProjectBaseDetail> items) {
        setInvestProjects(items);
    }

    /**
     * The typeface and the invest listener are applied only when a row is inflated, so a recycled
     * row keeps them. The one listener is shared by every row's button, and no position is
     * attached to the button here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            holder = new ProductViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.product_name_tv);
            holder.rateView = (TextView) convertView.findViewById(R.id.product_rate_tv);
            holder.periodView = (TextView) convertView.findViewById(R.id.product_period_tv);
            holder.amountView = (TextView) convertView.findViewById(R.id.product_amount_tv);
            holder.extraView = (TextView) convertView.findViewById(R.id.product_top_three_tv);
            holder.investView = convertView.findViewById(R.id.btn_invest);
            if (typeface != null) {
                holder.rateView.setTypeface(typeface);
            }
            // Without a listener, the button's visibility is left as the layout sets it.
            if (clickListener != null) {
                holder.investView.setVisibility(View.VISIBLE);
                holder.investView.setOnClickListener(clickListener);
            }
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each bind must overwrite every field,
        // including the extra line's visibility.
        InvestProjectBaseDetail product = investProjects.get(position);
        bindProduct(holder, product);
        bindExtra(holder.extraView, product);
        return convertView;
    }

    /**
     * The period unit follows creditType: 5 means days and any other value means months. Period 30
     * with type 5 shows 30天, and period 3 with type 1 shows 3个月. The rate gets a % sign after
     * MoneyFormatter.formatRate.
     */
    static void bindProduct(ProductViewHolder holder, InvestProjectBaseDetail product) {
        holder.nameView.setText(product.getInvestmentName());
        holder.rateView.setText(MoneyFormatter.formatRate(product.getCreditRate()) + "%");
        holder.periodView.setText(product.getCreditPeriod() + (product.getCreditType() == 5 ? "天" : "个月"));
        holder.amountView.setText("剩余可投" + MoneyFormatter.format(product.getCollectBalance()) + "元");
    }

    /**
     * Fills the row's extra line for this list; it starts hidden.
     */
    protected abstract void bindExtra(TextView extraView, InvestProjectBaseDetail product);

    /**
     * Holds the row's views so that findViewById runs only when the row is inflated.
     */
    static final class ProductViewHolder {
        TextView nameView;
        TextView rateView;
        TextView periodView;
        TextView amountView;
        TextView extraView;
        View investView;
    }
}
