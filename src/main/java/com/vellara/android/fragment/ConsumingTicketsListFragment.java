/*
 * Shows a sorted list of coupons in a RecyclerView, or an empty-state view when the list is empty.
 * newInstance sorts the caller's list and stores it in the arguments, getArgumentsData reads it
 * back, initView builds the adapter once, and initData attaches the row click listener. Each row
 * renders the coupon's type, amount, investment-amount and term limits, plus a footer that depends
 * on its state. Tapping the footer either opens the linked investment record or expands and
 * collapses the detail text. The open flag lives on the coupon object, so it survives row
 * recycling.
 */
package com.vellara.android.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.user.investment.record.details.InvestmentRecordDetailsActivity;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.common.comparator.ConsumingTicketsComparator;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.helper.ItemClickHelper;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.SpaceItemDecoration;
import com.vellara.android.view.state.StateLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 消费券列表Fragment
 */
public class ConsumingTicketsListFragment extends ButterKnifeBaseFragment {

    /**
     * Created on the first initView that finds coupons. It stays null when the list is empty,
     * which also makes initData skip the click listener.
     */
    private TicketAdapter         adapter;
    private SpaceItemDecoration   itemDecoration;
    /**
     * The adapter indexes this list by position. bindHolder and the click handlers read and change
     * its elements, so it holds all per-row state.
     */
    private ArrayList<ConsumingTickets> consumingTickets;

    @BindView(R.id.gift_bag_list)
    RecyclerView giftBagList;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consuming_tickets_list;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {
        // The key must match the one newInstance uses.
        consumingTickets = bundle.getParcelableArrayList("key_consuming_tickets_list");
    }

    @Override
    public void initView() {

        // Copies the bound view into the base class's field of the same name. The empty-view call
        // below goes through that field, so this copy has to come first.
        super.stateLayout = stateLayout;


        // An empty list shows only the empty view and creates no adapter, so the RecyclerView
        // stays without content.
        if (consumingTickets.size() == 0) {

            super.stateLayout.showEmptyView(R.drawable.icon_no_gift_bag, "暂无可用礼包");

        } else {

            // These null checks let initView run again without replacing the adapter or adding a
            // second spacing decoration, which would double the gap between rows.
            if (adapter == null) {
                showContent();

                adapter = new TicketAdapter();
                if (itemDecoration == null) {
                    itemDecoration = new SpaceItemDecoration(ScreenAdapter.pxToDesign(40.0F));
                    giftBagList.addItemDecoration(itemDecoration);
                }
                giftBagList.setLayoutManager(new LinearLayoutManager(context));
                giftBagList.setAdapter(adapter);

            }
        }
    }

    @Override
    protected void initData() {
        // Holders take clickListener when they are created, so a listener set after the first
        // holders exist does not reach them. The first initView has only set the adapter, so none
        // exist yet; on a repeat the holders keep the first listener, which does the same.
        // A usable ticket (state 0) leads to the invest tab.
        if (adapter != null) {
            adapter.setClickListener(new ViewActionListener() {
                @Override
                public void onViewAction(View view, int position) {
                    if (consumingTickets.get(position).getState() == 0) {
                        navigateToHome();
                    }
                }
            });
        }
    }

    //去首页
    protected void navigateToHome() {
        // The hosting activity is finished after home is started, so back does not return here.
        // context has to be an Activity or the cast below fails.
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("vellara.extra.main_menu_code", 2);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Sorts the caller's list in place with ConsumingTicketsComparator before storing it. The
     * caller's own list order therefore changes too, and row positions follow the sorted order.
     */
    public static ConsumingTicketsListFragment newInstance(ArrayList<ConsumingTickets> list) {

        //对列表排序
        Collections.sort(list, new ConsumingTicketsComparator());

        ConsumingTicketsListFragment fragment = new ConsumingTicketsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_consuming_tickets_list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All rows use one layout and one view type, and positions index straight into
     * consumingTickets.
     */
    class TicketAdapter extends RecyclerView.Adapter {
        /**
         * Null until initData runs. Holders created before that are handed null.
         */
        private ViewActionListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((ViewHolder) viewHolder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        public void setClickListener(ViewActionListener listener) {
            this.clickListener = listener;
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but without attaching, as RecyclerView
            // requires. The holder constructor then binds its views and records their default text
            // and colours.
            ViewHolder holder = new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_gift_bag, parent, false));
            ItemClickHelper.bindItemClick(holder, this.clickListener);
            return holder;
        }

        @SuppressLint("SetTextI18n")
        public void bindHolder(ViewHolder holder, int position) {

            ConsumingTickets ticket = consumingTickets.get(position);

            // Start from the layout's own text colours; the type and state below recolour as needed.
            holder.resetTextColors();

            // borderColor ends up holding a mipmap resource id, later used as the state-0 badge
            // background. Both it and interests keep these initial values for types other than 1
            // and 2.
            int borderColor = 0;
            int textColor = 0;
            String interests = null;

            // Type 1 shows the amount as a blue percentage with a plus sign: amount 1.5 gives
            // "1.5%". Type 2 truncates the amount to a whole number with a currency sign: 8.9
            // gives "8".
            switch (ticket.getType()) {
                case 1:
                    holder.giftBagStatusNameTv.setText("加息券");
                    interests = ticket.getAmount() + "%";
                    holder.giftBagInterestsIconTv.setText("+");
                    textColor = ContextCompat.getColor(context, R.color.blue);
                    holder.giftBagInterestsIconTv.setTextColor(textColor);
                    holder.giftBagStatusNameTv.setTextColor(textColor);
                    holder.giftBagInterestsTv.setTextColor(textColor);
                    borderColor = R.mipmap.bg_border_blue;
                    break;
                case 2:
                    holder.giftBagStatusNameTv.setText("红包");
                    interests = String.valueOf((int) ticket.getAmount());
                    holder.giftBagInterestsIconTv.setText("¥");
                    borderColor = R.mipmap.bg_border_yellow;
                    break;
            }

            //券名
            holder.giftBagNameTv.setText(ticket.getName());

            String moneyStr = "投资金额";
            //投资金额限制 : < 10000 单位元 , >= 10000 单位万元
            if (ticket.getMinInvestAmount() == 0 && ticket.getMaxInvestAmount() == 0) {

                moneyStr += "不限";

            } else if (ticket.getMinInvestAmount() != 0 && ticket.getMaxInvestAmount() == 0) {


                if (ticket.getMinInvestAmount() >= 10000) {

                    moneyStr += "≥" + MoneyFormatter.format(ticket.getMinInvestAmount() / 10000) + "万元";

                } else {

                    moneyStr += "≥" + MoneyFormatter.format(ticket.getMinInvestAmount()) + "元";

                }

            } else if (ticket.getMinInvestAmount() == 0 && ticket.getMaxInvestAmount() != 0) {

                if (ticket.getMaxInvestAmount() >= 10000) {

                    moneyStr += "≤" + MoneyFormatter.format(ticket.getMaxInvestAmount() / 10000) + "万元";
                } else {

                    moneyStr += "≤" + MoneyFormatter.format(ticket.getMaxInvestAmount()) + "元";
                }
            } else {

                moneyStr += "：";

                if (ticket.getMinInvestAmount() >= 10000) {
                    moneyStr += MoneyFormatter.format(ticket.getMinInvestAmount() / 10000) + "万元";
                } else {
                    moneyStr += MoneyFormatter.format(ticket.getMinInvestAmount()) + "元";
                }

                moneyStr += "-";

                if (ticket.getMaxInvestAmount() >= 10000) {
                    moneyStr += MoneyFormatter.format(ticket.getMaxInvestAmount() / 10000) + "万元";
                } else {
                    moneyStr += MoneyFormatter.format(ticket.getMaxInvestAmount()) + "元";
                }

            }


            //项目期限 天:个月
            String timeStr = "项目期限";
            // Any period type other than 1 is shown in months.
            String unit = ticket.getLimitPeriodType() == 1 ? "天" : "个月";
            // Uses the same zero-means-unbounded rule as the amount. In the range case only the
            // upper bound carries the unit, so min 3 and max 12 in months gives 项目期限：3-12个月.
            if (ticket.getMinLimitPeriod() == 0 && ticket.getMaxLimitPeriod() == 0) {

                timeStr += "不限";

            } else if (ticket.getMinLimitPeriod() != 0 && ticket.getMaxLimitPeriod() == 0) {

                timeStr += "≥" + ticket.getMinLimitPeriod() + unit;

            } else if (ticket.getMinLimitPeriod() == 0 && ticket.getMaxLimitPeriod() != 0) {


                timeStr += "≤" + ticket.getMaxLimitPeriod() + unit;

            } else {

                timeStr += "：";

                String min = String.valueOf(ticket.getMinLimitPeriod());
                String max = ticket.getMaxLimitPeriod() + unit;

                timeStr += min + "-" + max;
            }

            holder.giftBagConstraintDateTv.setText(timeStr);

            holder.giftBagConstraintMoneyTv.setText(moneyStr);
            holder.giftBagInterestsTv.setText(interests);

            // From here on, textColor is the gray used for coupons in states other than 0. For
            // state 0, the type-1 blue set above is kept.
            textColor = ContextCompat.getColor(context, R.color.text_gray_color);

            // States 1 and 2 replace the prompt text with an arrival label and turn the date line
            // into the record link. States 0, 3 and 4 restore the layout's default prompt text and
            // colour, which an earlier bind for state 1 or 2 may have changed.
            switch (ticket.getState()) {
                case 0:

                    holder.giftBagStatusIconV.setBackgroundResource(borderColor);
                    // The validity line joins the creation time and the invalid date with a dash,
                    // exactly as both strings arrive.
                    holder.giftBagPromptDateTv.setText(ticket.getCreateTime() + "-" + ticket.getInvalidDate());
                    holder.giftBagPromptDetailTv.setText(ticket.getDetail());
                    holder.giftBagPromptIV.setVisibility(View.GONE);
                    holder.giftBagPromptTextTv.setText(holder.defaultPromptText);
                    holder.giftBagPromptTextTv.setTextColor(holder.defaultPromptColors);
                    holder.giftBagPromptScalingV.setVisibility(View.VISIBLE);

                    // Only state-0 coupons get the remaining-days badge; the other branches hide
                    // it.
                    updateSurplusLabel(holder.giftBagSurplusDateV, ticket);

                    break;
                case 1://未到账
                    setPromptState(holder, false);
                    holder.giftBagPromptIV.setVisibility(View.VISIBLE);
                    holder.giftBagSurplusDateV.setVisibility(View.GONE);
                    break;
                case 2://已到账
                    setPromptState(holder, true);
                    holder.giftBagPromptIV.setVisibility(View.VISIBLE);
                    holder.giftBagSurplusDateV.setVisibility(View.GONE);
                    break;
                case 3:
                case 4:
                    holder.giftBagPromptIV.setVisibility(View.GONE);
                    holder.giftBagPromptTextTv.setText(holder.defaultPromptText);
                    holder.giftBagPromptTextTv.setTextColor(holder.defaultPromptColors);
                    holder.giftBagPromptScalingV.setVisibility(View.VISIBLE);
                    holder.giftBagPromptDateTv.setText(ticket.getCreateTime() + "-" + ticket.getInvalidDate());
                    holder.giftBagPromptDetailTv.setText(ticket.getDetail());
                    holder.giftBagSurplusDateV.setVisibility(View.GONE);
                    break;
            }
            // Grays all six tinted texts for states other than 0. State-0 rows keep the colours
            // restored by resetTextColors, plus the blue set for type 1.
            if (ticket.getState() != 0) {
                holder.giftBagInterestsIconTv.setTextColor(textColor);
                holder.giftBagNameTv.setTextColor(textColor);
                holder.giftBagStatusNameTv.setTextColor(textColor);
                holder.giftBagInterestsTv.setTextColor(textColor);
                holder.giftBagConstraintDateTv.setTextColor(textColor);
                holder.giftBagConstraintMoneyTv.setTextColor(textColor);
            }

            // The detail group and the arrow rotation both come from the coupon's scaling flag, so
            // an expanded row stays expanded after scrolling away and back.
            holder.giftBagPromptDetailGroup.setVisibility(ticket.isScaling() ? View.VISIBLE : View.GONE);
            holder.giftBagPromptScalingV.setRotation(ticket.isScaling() ? 180f : 0f);
            // A new listener is set on each bind, replacing the one from the holder's previous
            // position.
            bindScalingClick(holder, position);

        }

        /**
         * 计算当前时间跟过期时间对比
         */
        @SuppressLint("SimpleDateFormat")
        private void updateSurplusLabel(View surplusV, ConsumingTickets ticket) {
            // The expiry arrives as text in yyyy.MM.dd form. Both parsing and today's date use the
            // default time zone.
            String invalidDate = ticket.getInvalidDate(); // 过期时间，格式为 yyyy.MM.dd
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            try {
                Date endDateFormat = sdf.parse(invalidDate);
                Date curDate = new Date(System.currentTimeMillis());

                // Both dates are cut to midnight, so only the calendar day counts, not the time of
                // day. The 15th minus the 13th gives 2, also across a month end.
                Date curDay = sdf1.parse(sdf1.format(curDate));
                // Rounding rather than truncating handles a 23-hour day across a daylight-saving
                // change. 23/24 is about 0.96, which rounds to 1 instead of truncating to 0.
                int days = (int) Math.round((endDateFormat.getTime() - curDay.getTime()) / 86400000.0);//当前时间跟过期时间差几天

                surplusV.setVisibility(View.VISIBLE);

                // 0, 1 and 2 days left each pick one of three badges. A past date (a negative
                // count) or more than two days hides the badge.
                switch (days) {
                    case 0:
                        surplusV.setBackgroundResource(R.mipmap.icon_label_one);//当天
                        break;
                    case 1:
                        surplusV.setBackgroundResource(R.mipmap.icon_label_two);
                        break;
                    case 2:
                        surplusV.setBackgroundResource(R.mipmap.icon_label_three);
                        break;
                    default:
                        surplusV.setVisibility(View.GONE);
                        break;
                }
            } catch (ParseException e) {
                // On a parse failure the badge's visibility is left as it was.
                e.printStackTrace();
            }
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is its position in the sorted list.
            return position;
        }

        @Override
        public int getItemCount() {
            // initView attaches the adapter only when this count is above zero.
            return consumingTickets.size();
        }

        /**
         * isEntry true is state 2 and uses the theme colour; false is state 1 and uses blue. Both
         * hide the arrow and turn the date line into the record link text.
         */
        private void setPromptState(ViewHolder holder, boolean isEntry) {

            if (isEntry) {
                holder.giftBagPromptTextTv.setTextColor(ContextCompat.getColor(context, R.color.app_new_theme_color));
            } else {
                holder.giftBagPromptTextTv.setTextColor(ContextCompat.getColor(context, R.color.blue));
            }

            holder.giftBagPromptTextTv.setText(isEntry ? "已到账" : "未到账");
            holder.giftBagPromptScalingV.setVisibility(View.GONE);
            holder.giftBagPromptDateTv.setText("查看投资记录");
        }


        /*** 点击切换详情 */
        private void bindScalingClick(final ViewHolder holder, final int position) {

            // A footer tap opens the investment record for states 1 and 2, and toggles the detail
            // text for every other state.
            holder.giftBagPromptTextGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The enter and exit trace calls bracket the handler, and both branches reach
                    // the exit call.
                    NBSEventTraceEngine.onClickEventEnter(view, this);

                    ObjectAnimator animator;
                    if (consumingTickets.get(position).getState() == 2 || consumingTickets.get(position).getState() == 1) {

                        MyInvestRecord record = new MyInvestRecord();
                        // A transfer status above 1 builds the record as a transfer: fixed
                        // investment status 10 and type 6, with the transfer status carried over.
                        // Otherwise the coupon's own investment status and type are copied, and
                        // the invest status is set to 1.
                        if (consumingTickets.get(position).getTransferStatus() > 1) {
                            //转让状态
                            record.setInvestmentStatus(10);
                            record.setInvestmentType(6);
                            record.setInvestStatus(consumingTickets.get(position).getTransferStatus());
                            record.setInvestId(consumingTickets.get(position).getInvestId());

                        } else {
                            record.setInvestStatus(1);
                            record.setInvestmentStatus(consumingTickets.get(position).getInvestmentStatus());
                            record.setInvestmentType(consumingTickets.get(position).getInvestmentType());
                            record.setInvestId(consumingTickets.get(position).getInvestId());

                        }
                        Intent intent = new Intent(context, InvestmentRecordDetailsActivity.class);
                        intent.putExtra("InvestmentRecordDetailsActivity", record);
                        startActivity(intent);

                        MobclickAgent.onEvent(context, "gift_lock_investment_record_button");
                    } else {

                        // The flag changes together with the visibility and the arrow, so a later
                        // bindHolder restores the same look. Collapsing rotates from 180 to 360,
                        // which looks the same as the 0 rotation that bindHolder sets.
                        if (consumingTickets.get(position).isScaling()) {

                            hideLayout(holder.giftBagPromptDetailGroup);

                            consumingTickets.get(position).setScaling(false);
                            animator = ObjectAnimator.ofFloat(holder.giftBagPromptScalingV, "rotation", 180f, 360f).setDuration(300);
                        } else {

                            showView(holder.giftBagPromptDetailGroup);
                            consumingTickets.get(position).setScaling(true);
                            animator = ObjectAnimator.ofFloat(holder.giftBagPromptScalingV, "rotation", 0f, 180f).setDuration(300);

                            MobclickAgent.onEvent(context, "gift_scaling_button");
                        }
                        animator.start();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


        }

        private void hideLayout(LinearLayout v) {
            v.setVisibility(View.GONE);
        }

        private void showView(View v) {
            v.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Captures the prompt text and the colours of six text views right after binding, before any
     * bind call changes them, so later binds can restore the layout's own values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_bag_prompt_iv)
        View giftBagPromptIV;
        @BindView(R.id.gift_bag_status_icon_v)
        View giftBagStatusIconV;
        @BindView(R.id.gift_bag_status_name_tv)
        TextView giftBagStatusNameTv;
        @BindView(R.id.gift_bag_name_tv)
        TextView giftBagNameTv;
        @BindView(R.id.gift_bag_interests_icon_tv)
        TextView giftBagInterestsIconTv;
        @BindView(R.id.gift_bag_interests_tv)
        TextView giftBagInterestsTv;
        @BindView(R.id.gift_bag_constraint_date_tv)
        TextView giftBagConstraintDateTv;
        @BindView(R.id.gift_bag_constraint_money_tv)
        TextView giftBagConstraintMoneyTv;
        @BindView(R.id.gift_bag_prompt_text_group)
        LinearLayout giftBagPromptTextGroup;
        @BindView(R.id.gift_bag_prompt_text_tv)
        TextView giftBagPromptTextTv;
        @BindView(R.id.gift_bag_prompt_scaling_v)
        View giftBagPromptScalingV;
        @BindView(R.id.gift_bag_surplus_date_v)
        View giftBagSurplusDateV;
        @BindView(R.id.gift_bag_prompt_date_tv)
        TextView giftBagPromptDateTv;
        @BindView(R.id.gift_bag_prompt_detail_tv)
        TextView giftBagPromptDetailTv;
        @BindView(R.id.gift_bag_prompt_detail_group)
        LinearLayout giftBagPromptDetailGroup;
        @BindView(R.id.item_gift_bag_group)
        LinearLayout giftBagBagGroup;

        final CharSequence defaultPromptText;
        final ColorStateList defaultPromptColors;
        private final TextView[] tintedViews;
        private final ColorStateList[] defaultColors;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // Stored here because bindHolder overwrites this text for states 1 and 2 and needs the
            // original for the other states.
            defaultPromptText = giftBagPromptTextTv.getText();
            defaultPromptColors = giftBagPromptTextTv.getTextColors();
            // These six are exactly the views grayed for coupons not in state 0 in bindHolder.
            // tintedViews and defaultColors stay index-aligned.
            tintedViews = new TextView[]{giftBagInterestsIconTv, giftBagNameTv, giftBagStatusNameTv,
                    giftBagInterestsTv, giftBagConstraintDateTv, giftBagConstraintMoneyTv};
            defaultColors = new ColorStateList[tintedViews.length];
            for (int i = 0; i < tintedViews.length; i++) {
                defaultColors[i] = tintedViews[i].getTextColors();
            }
        }

        private void resetTextColors() {
            for (int i = 0; i < tintedViews.length; i++) {
                tintedViews[i].setTextColor(defaultColors[i]);
            }
        }


    }


}
