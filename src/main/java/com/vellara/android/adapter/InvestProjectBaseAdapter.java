/*
 * Shared list-adapter base that holds investment project data, a typeface and a click listener for
 * subclasses, and answers count, item and id lookups from that list.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vellara.android.bean.InvestProjectBaseDetail;

import java.util.List;

public abstract class InvestProjectBaseAdapter extends BaseAdapter {
    Context context;
    Typeface typeface;
    List<InvestProjectBaseDetail> investProjects; //投资项目数据
    View.OnClickListener clickListener;

    public InvestProjectBaseAdapter(Context context, Typeface typeface, View.OnClickListener clickListener) {
        this.context = context;
        this.typeface = typeface;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so the list view asks for no rows before
        // setInvestProjects runs.
        return null == investProjects ? 0 : investProjects.size();
    }

    public void setInvestProjects(List<InvestProjectBaseDetail> investProjects) {
        this.investProjects = investProjects;
        // Invalidates rather than only notifying a change, so the attached list view drops its
        // current rows and rebuilds from the new list, even when null is passed.
        this.notifyDataSetInvalidated();
    }

    @Override
    public Object getItem(int position) {
        return null == investProjects ? null : investProjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
