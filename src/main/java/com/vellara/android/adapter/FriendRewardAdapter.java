/*
 * Shows friend reward records in a RecyclerView, one row per FriendRewardInfo, each with a
 * tappable summary row that expands or collapses a details section. The adapter keeps its own
 * list. onCreateViewHolder inflates a row, and the holder's constructor has ButterKnife fill its
 * fields. onBindViewHolder passes through bindViewHolder to bindItem, which writes status, date,
 * amount and reason and then installs the click listener. Expanded state lives on each item
 * through isFlex/setFlex, so bindItem and toggleDetails read and write the same flag, and a
 * recycled holder shows the state of the item it is now bound to.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.bean.FriendRewardInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提成记录
 */
public class FriendRewardAdapter extends RecyclerView.Adapter {

    /**
     * Suffix appended to the reward amount in both money views.
     */
    private static final String UNIT_YUAN = "元";

    private Context context;
    /**
     * Never null: setItems and addItems copy elements into it instead of keeping the caller's
     * list.
     */
    private List<FriendRewardInfo> items = new ArrayList<>();

    public FriendRewardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents; null leaves the list empty.
     */
    public void setItems(List<FriendRewardInfo> data) {
        items.clear();
        if (data != null) items.addAll(data);
    }

    /**
     * Appends; null input is ignored.
     */
    public void addItems(List<FriendRewardInfo> data) {
        if (data != null) items.addAll(data);
    }

    /**
     * position must be in 0..getItemCount()-1, or items.get throws. An isPaid of 0 shows the
     * pending label and icon; any other value counts as received.
     */
    public void bindItem(final int position, ViewHolder holder) {
        FriendRewardInfo item = items.get(position);
        if (item.getIsPaid() == 0) { // 待收
            holder.itemRewardDetailsDateTv.setText(getDisplayDate(item));
            holder.itemRewardStatusV.setBackgroundResource(R.mipmap.icon_due_in);
            holder.itemRewardStatusTv.setText("待收");
        } else { // 已收
            holder.itemRewardDetailsDateTv.setText(getDisplayDate(item));
            holder.itemRewardStatusV.setBackgroundResource(R.mipmap.icon_received);
            holder.itemRewardStatusTv.setText("已收");
        }
        // The same text goes to the detail money view and the summary total, e.g. an amount of
        // "30.00" shows "30.00元" in both.
        holder.itemRewardMoneyTv.setText(item.getRewardAmount() + UNIT_YUAN);
        holder.itemRewardTotalMoneyTv.setText(item.getRewardAmount() + UNIT_YUAN);
        holder.itemRewardReasonTv.setText(getReasonText(item));

        // This is reapplied on every bind because holders are recycled; without it, a holder
        // reused from an expanded row would stay expanded for a collapsed item.
        if (!items.get(position).isFlex()) {
            holder.itemRewardDetailsGroup.setVisibility(View.GONE);
            holder.itemRewardFlexV.setBackgroundResource(R.drawable.btn_gray_n);
        } else {
            holder.itemRewardDetailsGroup.setVisibility(View.VISIBLE);
            holder.itemRewardFlexV.setBackgroundResource(R.drawable.btn_gray_h);
        }

        bindClickListener(holder, position);
    }

    /**
     * A null or empty validDate falls back to settleDate.
     */
    private String getDisplayDate(FriendRewardInfo item) {
        return TextUtils.isEmpty(item.getValidDate()) ? item.getSettleDate() : item.getValidDate();
    }

    private String getReasonText(FriendRewardInfo item) {
        // A hasRepayment of 0 gives the friend-investment label; any other value gives the
        // early-settlement label.
        return item.getHasRepayment() == 0 ? "好友投资" : "提前结清";
    }

    /**
     * 设置监听器
     */
    private void bindClickListener(final ViewHolder holder, final int position) {
        // Each bind replaces the listener, which captures that bind's position and holder.
        holder.itemRewardRoughGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls wrap the toggle so the tracing library records the
                // click.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                toggleDetails(position, holder);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /** 切换Hide|Show */
    private void toggleDetails(int position, ViewHolder holder) {
        // The views change and the flag is flipped together, matching the branches in bindItem.
        if (items.get(position).isFlex()) { // 折叠
            holder.itemRewardDetailsGroup.setVisibility(View.GONE);
            holder.itemRewardFlexV.setBackgroundResource(R.drawable.btn_gray_n);
            items.get(position).setFlex(false);
        } else { // 展开
            holder.itemRewardDetailsGroup.setVisibility(View.VISIBLE);
            holder.itemRewardFlexV.setBackgroundResource(R.drawable.btn_gray_h);
            items.get(position).setFlex(true);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reward_rigester_list, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        bindItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    /**
     * Fields are package-private so the binder in this package can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_reward_flex_v)
        View itemRewardFlexV;
        @BindView(R.id.item_reward_total_money_tv)
        TextView itemRewardTotalMoneyTv;
        @BindView(R.id.item_reward_status_tv)
        TextView itemRewardStatusTv;
        @BindView(R.id.item_reward_status_v)
        View itemRewardStatusV;
        @BindView(R.id.item_reward_rough_group)
        LinearLayout itemRewardRoughGroup;
        @BindView(R.id.item_reward_details_tv_date)
        TextView itemRewardDetailsDateTv;
        @BindView(R.id.item_reward_reason_tv)
        TextView itemRewardReasonTv;
        @BindView(R.id.item_reward_money_tv)
        TextView itemRewardMoneyTv;
        @BindView(R.id.item_reward_details_group)
        LinearLayout itemRewardDetailsGroup;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout is scaled by AutoUtils before ButterKnife looks up the child views.
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
