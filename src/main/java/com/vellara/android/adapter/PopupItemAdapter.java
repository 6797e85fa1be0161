/*
 * Feeds a popup list of ItemInfo entries, each row showing an optional icon and a title, plus a
 * check icon and theme-colored text for the one selected position. Rows are inflated once and
 * reused through a holder stored in the view's tag. setSelectedPosition only stores the index, and
 * the highlight changes the next time the list calls getView, for example after
 * notifyDataSetChanged.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.ItemInfo;

import java.util.List;

/**
 * 泡泡框数据适配器
 */

public class PopupItemAdapter extends BaseAdapter {

    private List<ItemInfo> items;
    private Context context;
    /**
     * Starts at 0, so the first item shows as selected until another index is set; an index
     * outside the list highlights nothing.
     */
    private int selectedPosition=0;

    public PopupItemAdapter(List<ItemInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder itemViewHolder;

        if (null == convertView) {
            itemViewHolder = new ItemViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.fund_record_popup_list_item, parent, false);

            itemViewHolder.iconView = convertView.findViewById(R.id.popup_item_fund_record_icon);
            itemViewHolder.nameView = (TextView) convertView.findViewById(R.id.popup_item_fund_record_name);
            itemViewHolder.selectionIcon=convertView.findViewById(R.id.popup_item_fund_record_selection_icon);

            // The holder kept in the tag lets a reused row skip the findViewById lookups.
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        ItemInfo item = items.get(position);

        //设置项图标
        if (item.getImg() != 0) {
            itemViewHolder.iconView.setBackgroundResource(item.getImg());
        } else {
            // Passing 0 removes the background, so a reused row does not keep the previous item's
            // icon.
            itemViewHolder.iconView.setBackgroundResource(0);
        }

        itemViewHolder.nameView.setText(item.getTitle());

        // Both branches set the check icon and the text color, so a reused row never keeps another
        // row's highlight.
        if(selectedPosition==position){
            itemViewHolder.selectionIcon.setVisibility(View.VISIBLE);
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        }else{
            itemViewHolder.selectionIcon.setVisibility(View.GONE);
            itemViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));
        }


        return convertView;
    }

    public void setSelectedPosition(int position){
        selectedPosition=position;
    }


    final static class ItemViewHolder {
        private View iconView;
        private TextView nameView;
        private View selectionIcon;
    }
}
