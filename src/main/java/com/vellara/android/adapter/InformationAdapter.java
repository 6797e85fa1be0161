package com.vellara.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.ZixunListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The old notice list (fragment/InformationListFragment), a ListView twin of InformationListAdapter
 * with the same row: title, publish date, and the label on notices not yet read.
 */
public class InformationAdapter extends BaseAdapter {

    private Context context;
    private List<ZixunListData.Zixun> notices = new ArrayList<ZixunListData.Zixun>();

    public InformationAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setList(List<ZixunListData.Zixun> list) {
        notices.clear();
        if (list != null) {
            notices.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a page; null or empty changes nothing. */
    public void addList(List<ZixunListData.Zixun> list) {
        if (list != null && list.size() > 0) {
            notices.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
            holder = new InformationViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.information_title_tv);
            holder.dateView = (TextView) convertView.findViewById(R.id.information_date_tv);
            holder.labelView = convertView.findViewById(R.id.information_label_tv);
            convertView.setTag(holder);
        } else {
            holder = (InformationViewHolder) convertView.getTag();
        }
        ZixunListData.Zixun zixun = notices.get(position);
        holder.titleView.setText(zixun.getTitle());
        holder.dateView.setText(zixun.getPublishTime());
        holder.labelView.setVisibility(zixun.isSelected() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static final class InformationViewHolder {
        TextView titleView;
        TextView dateView;
        View labelView;
    }
}
