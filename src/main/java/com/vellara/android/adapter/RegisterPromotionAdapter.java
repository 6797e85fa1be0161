/*
 * Shows one row for each referred friend in the caller's list. getView inflates item_friend_info
 * once per row view, keeps its three text views in a FriendViewHolder, and rebinds them from the
 * entry at the position.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.RegisterPromotionInfo;

import java.util.List;

/**
 * The friends the user referred (old RewardRecordActivity), in the row of the current friend list:
 * name, sign-up date and first-investment date. The list is the caller's own; it appends pages to
 * it and notifies.
 */
public class RegisterPromotionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor stores this reference without copying it, so entries the caller appends show
     * up after notifyDataSetChanged.
     */
    private List<RegisterPromotionInfo.RegisteUserInfo> users;

    public RegisterPromotionAdapter(Context context, List<RegisterPromotionInfo.RegisteUserInfo> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A row is inflated only when the ListView has no row view to reuse; otherwise the holder
        // stored as its tag is taken back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_info, parent, false);
            holder = new FriendViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_friend_info_name_tv);
            holder.registerDateView = (TextView) convertView.findViewById(R.id.item_friend_info_register_date_tv);
            holder.investDateView = (TextView) convertView.findViewById(R.id.item_friend_info_invest_date_tv);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        RegisterPromotionInfo.RegisteUserInfo user = users.get(position);
        holder.nameView.setText(user.getUserName());
        holder.registerDateView.setText(user.getCreateTime());
        // A friend with an empty or null invest time shows 未投资 instead of a blank date. The name
        // and sign-up date are shown as the entry holds them.
        holder.investDateView.setText(TextUtils.isEmpty(user.getInvestTime()) ? "未投资" : user.getInvestTime());
        return convertView;
    }

    /**
     * Caches the row's text views so that each bind skips findViewById.
     */
    static final class FriendViewHolder {
        TextView nameView;
        TextView registerDateView;
        TextView investDateView;
    }
}
