/*
 * Shows a list of gift-bag tickets received through fragment arguments, or an empty-state view
 * when that list has none. initView builds a RecyclerView with spacing and a header/footer wrapper
 * around ConsumingTicketsAdapter, and adds a footer button when type is 1; initData then attaches
 * an item click handler to that wrapper. With type 1, tapping an item or the footer ends the host
 * activity with RESULT_OK, and only the item tap carries a ticket. The adapter and the click
 * handlers share ticketList and change its items' selected and scaling flags, so expanded detail
 * rows survive view recycling.
 */
package com.vellara.android.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.SpaceItemDecoration;
import com.vellara.android.view.refresh.HeaderAndFooterWrapper;
import com.vellara.android.view.state.StateLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 可用消费券(礼包)页面
 */
public class AvailableConsumingTicketsListFragment extends ButterKnifeBaseFragment {
    private static final String TAG = "AvailableConsumingTicke";
    /**
     * Argument key shared by newInstance and getArgumentsData; the list key is a literal repeated
     * in both places, so both pairs must stay in step.
     */
    private static final String TYPE_KEY = "TYPE";

    @BindView(R.id.gift_bag_list)
    RecyclerView giftBagList;
    /**
     * Created only on the first initView that finds tickets, which keeps later initView calls from
     * adding a second adapter.
     */
    private ConsumingTicketsAdapter adapter;

    /**
     * Holds the same ConsumingTickets objects the adapter draws; the click handlers set their
     * selected and scaling flags directly.
     */
    private ArrayList<ConsumingTickets> ticketList;
    /**
     * Stays null when the list was empty at initView, which initData checks before attaching its
     * click handler.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    private SpaceItemDecoration spaceDecoration;
    /**
     * Read from arguments; the value 1 adds the footer button and makes item clicks return a
     * ticket, while any other value makes item clicks only show a toast.
     */
    private int type;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Public, so a caller can replace the empty-state message before initView shows it.
     */
    public String emptyText = "暂无可用礼包";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_consuming_tickets_list;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {
        // Keys must match those written by newInstance; a missing list key leaves ticketList null.
        this.ticketList = bundle.getParcelableArrayList("key_consuming_tickets_list");
        this.type = bundle.getInt(TYPE_KEY);
    }

    @Override
    public void initView() {
        // Hands the bound view to the base class's stateLayout field, which this class's own field
        // of the same name hides, so the base class can use it.
        super.stateLayout = stateLayout;
        if (ticketList.size() == 0) {
            super.stateLayout.showEmptyView(R.drawable.icon_no_gift_bag, emptyText);
        } else {
            showContent();
            if (adapter == null) {
                adapter = new ConsumingTicketsAdapter();
                // Guarded so that repeated setup never adds a second spacing decoration to the
                // list.
                if (spaceDecoration == null) {
                    spaceDecoration = new SpaceItemDecoration(ScreenAdapter.pxToDesign(40.0F));
                    giftBagList.addItemDecoration(spaceDecoration);
                }
                giftBagList.setLayoutManager(new LinearLayoutManager(context));
                headerFooterWrapper = new HeaderAndFooterWrapper();
                headerFooterWrapper.setAdapter(adapter);
                if (type == 1) {
                    // Inflated with attachToRoot false so that the wrapper, not the RecyclerView,
                    // places the footer.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_no_user, giftBagList, false);
                    Button button = (Button) view.findViewById(R.id.no_apply_gift_btn);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent = new Intent();
                            // Returns RESULT_OK with an empty intent, unlike an item tap, so the
                            // caller receives no ticket extra.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    headerFooterWrapper.addFootView(view);
                }
                // The RecyclerView is given the wrapper, not the adapter; initData attaches its
                // click listener to this same wrapper.
                giftBagList.setAdapter(headerFooterWrapper);
            }
        }
    }

    @Override
    protected void initData() {
        // Relies on initView having run first; with an empty list the wrapper is null and items
        // get no click handling.
        if (headerFooterWrapper != null) {
            headerFooterWrapper.setOnItemClickListener(new ViewActionListener() {
                @Override
                public void onViewAction(View viewId, int position) {
                    if (type == 1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        ConsumingTickets tickets = ticketList.get(position);
                        // Marks the shared list object before it is parcelled, so the returned
                        // ticket reports selected as true.
                        tickets.setSelected(true);
                        // The result key reuses the list key with an _index suffix, but it carries
                        // a single ticket, not an index.
                        bundle.putParcelable("key_consuming_tickets_list_index", tickets);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        showToast("该礼包不符合使用条件哦，请选择可用的礼包");
                    }
                }
            });
        }

    }

    /**
     * 返回首页
     */
    protected void goHome() {
        // Opens the home activity with a menu code extra and then finishes the host; the cast
        // assumes that context is an Activity.
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("vellara.extra.main_menu_code", 2);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Arguments written here are read back by getArgumentsData; the list is stored as parcelables
     * under its literal key.
     */
    public static AvailableConsumingTicketsListFragment newInstance(ArrayList<ConsumingTickets> ticketList, int type) {
        AvailableConsumingTicketsListFragment fragment = new AvailableConsumingTicketsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putParcelableArrayList("key_consuming_tickets_list", ticketList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Row holder for available_gift_bag, whose fields Butter Knife fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gift_bag_status_icon_v)
        View giftBagStatusIconV;
        @BindView(R.id.gift_bag_status_iv)
        ImageView giftBagStatusIv;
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
        RelativeLayout giftBagPromptTextGroup;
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
        @BindView(R.id.item_gift_bag_card_v)
        CardView gift_bag_cardView;
        /**
         * Parallel arrays: defaultColors[i] is the text colour that colouredViews[i] had when the
         * row was inflated.
         */
        private TextView[] colouredViews;
        private ColorStateList[] defaultColors;


        ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // Binding must come before this array is built, or it would hold null fields.
            colouredViews = new TextView[]{giftBagInterestsIconTv, giftBagNameTv, giftBagStatusNameTv,
                    giftBagInterestsTv, giftBagConstraintDateTv, giftBagConstraintMoneyTv};
            defaultColors = new ColorStateList[colouredViews.length];
            // Captures the layout's colours once per holder, so later binds can undo the blue and
            // grey overrides.
            for (int i = 0; i < colouredViews.length; i++) {
                defaultColors[i] = colouredViews[i].getTextColors();
            }
        }

        /**
         * Restores each inflated colour; bindHolder calls this first because a recycled holder
         * keeps the colours set for a previous ticket.
         */
        private void resetTextColors() {
            for (int i = 0; i < colouredViews.length; i++) {
                colouredViews[i].setTextColor(defaultColors[i]);
            }
        }
    }

    /**
     * Inner, not static, so it reads the fragment's ticketList, context and getActivity directly.
     */
    class ConsumingTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Passed to UiHelper when a holder is created, so a listener set after a holder exists
         * does not reach that holder.
         */
        private ViewActionListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        public void setItemClickListener(ViewActionListener listener) {
            this.itemClickListener = listener;
        }

        public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            ViewHolder holder = new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.available_gift_bag, parent, false));
            UiHelper.bindItemClick(holder, itemClickListener);
            return holder;
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the ID, so IDs follow list order rather than ticket identity.
            return position;
        }

        /**
         * Builds every part of the row from the ticket at position and resets any state a recycled
         * holder may carry.
         */
        public void bindHolder(final ViewHolder holder, final int position) {
            ConsumingTickets consumingTickets = ticketList.get(position);
            // Both stay at their defaults for a type other than 1 or 2; the null value then clears
            // the amount text.
            String buildValue = null;
            int surplusBackground = 0;
            holder.resetTextColors();

            // Selected tickets get a raised card and the chosen-box icon; both branches set both
            // values, so recycled rows never keep the old ones.
            if (consumingTickets.isSelected()) {
                holder.gift_bag_cardView.setCardElevation(4.0f);
                holder.giftBagStatusIv.setImageResource(R.drawable.icon_box_to_choose);
            } else {
                holder.gift_bag_cardView.setCardElevation(0.0f);
                holder.giftBagStatusIv.setImageResource(R.mipmap.icon_box_to_choose_n);
            }

            switch (consumingTickets.getType()) {
                case 1:
                    holder.giftBagStatusNameTv.setText("加息券");
                    // Type 1 shows the amount with a percent sign and a plus prefix, and turns
                    // three views blue.
                    buildValue = consumingTickets.getAmount() + "%";
                    holder.giftBagInterestsIconTv.setText("+");
                    int color = ContextCompat.getColor(context, R.color.blue);
                    holder.giftBagInterestsIconTv.setTextColor(color);
                    holder.giftBagStatusNameTv.setTextColor(color);
                    holder.giftBagInterestsTv.setTextColor(color);
                    surplusBackground = R.mipmap.bg_border_blue;
                    break;
                case 2:
                    holder.giftBagStatusNameTv.setText("红包");
                    // The int cast drops the fraction, so an amount of 8.9 displays as 8 after the
                    // currency sign.
                    buildValue = String.valueOf((int) consumingTickets.getAmount());
                    holder.giftBagInterestsIconTv.setText("¥");
                    surplusBackground = R.mipmap.bg_border_yellow;
                    break;
            }

            holder.giftBagNameTv.setText(consumingTickets.getName());
            String constraintMoney = "";
            // A zero bound means no limit on that side, which gives four cases. Example: min 50000
            // with max 0 takes the second branch, and since 50000 ≥ 10000 it formats 50000 / 10000
            // = 5 followed by the ten-thousand yuan unit.
            if (consumingTickets.getMinInvestAmount() == 0.0 && consumingTickets.getMaxInvestAmount() == 0.0) {
                constraintMoney = "投资金额不限";
            } else if (consumingTickets.getMinInvestAmount() != 0.0 && consumingTickets.getMaxInvestAmount() == 0.0) {
                if (consumingTickets.getMinInvestAmount() >= 10000) {
                    constraintMoney = "投资金额≥" + MoneyFormatter.format(consumingTickets.getMinInvestAmount() / 10000) + "万元";
                } else {
                    constraintMoney = "投资金额≥" + MoneyFormatter.format(consumingTickets.getMinInvestAmount()) + "元";
                }
            } else if (consumingTickets.getMinInvestAmount() == 0.0 && consumingTickets.getMaxInvestAmount() != 0.0) {
                if (consumingTickets.getMaxInvestAmount() >= 10000) {
                    constraintMoney = "投资金额≤" + MoneyFormatter.format(consumingTickets.getMaxInvestAmount() / 10000) + "万元";
                } else {
                    constraintMoney = "投资金额≤" + MoneyFormatter.format(consumingTickets.getMaxInvestAmount()) + "元";
                }
            } else {
                // When both bounds are set, each side picks its own unit, so min 5000 and max
                // 20000 print 5000 in yuan and 2 in ten-thousand yuan, joined by a hyphen.
                constraintMoney = "投资金额：";
                if (consumingTickets.getMinInvestAmount() >= 10000)
                    constraintMoney += MoneyFormatter.format(consumingTickets.getMinInvestAmount() / 10000) + "万元";
                else {
                    constraintMoney += MoneyFormatter.format(consumingTickets.getMinInvestAmount()) + "元";
                }
                constraintMoney += "-";
                if (consumingTickets.getMaxInvestAmount() >= 10000)
                    constraintMoney += MoneyFormatter.format(consumingTickets.getMaxInvestAmount() / 10000) + "万元";
                else {
                    constraintMoney += MoneyFormatter.format(consumingTickets.getMaxInvestAmount()) + "元";
                }
            }
            String constraintDate = "";
            String unit;
            // Period type 1 counts days, and every other value is treated as months.
            if (consumingTickets.getLimitPeriodType() == 1) {
                unit = "天";
            } else {
                unit = "个月";
            }
            // Uses the same zero-means-open rule as the money bounds. Example: min 3 and max 12 in
            // months fall to the last branch and give 3-12, with the unit only after the upper
            // bound.
            if (consumingTickets.getMinLimitPeriod() == 0 && consumingTickets.getMaxLimitPeriod() == 0) {
                constraintDate = "项目期限不限";
            } else if (consumingTickets.getMinLimitPeriod() != 0 && consumingTickets.getMaxLimitPeriod() == 0) {
                constraintDate = "项目期限≥" + consumingTickets.getMinLimitPeriod() + unit;
            } else if (consumingTickets.getMinLimitPeriod() == 0 && consumingTickets.getMaxLimitPeriod() != 0) {
                constraintDate = "项目期限≤" + consumingTickets.getMaxLimitPeriod() + unit;
            } else {
                String str1 = String.valueOf(consumingTickets.getMinLimitPeriod());
                String str2 = String.valueOf(consumingTickets.getMaxLimitPeriod()) + unit;
                constraintDate = "项目期限：" + str1 + "-" + str2;
            }

            holder.giftBagConstraintDateTv.setText(constraintDate);
            holder.giftBagConstraintMoneyTv.setText(constraintMoney);
            holder.giftBagInterestsTv.setText(buildValue);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), DensityUtils.dpToPx(28.0F));
            // Grey is applied below to every ticket whose state is not 0.
            int normalColor = ContextCompat.getColor(context, R.color.text_gray_color);
            // States 0 to 4 all set the date range and detail text, and only state 0 sets the type
            // background and may show the expiry label; any other state sets none of these views.
            switch (consumingTickets.getState()) {
                case 0:
                    // surplusBackground is 0 when the type was neither 1 nor 2, and passing 0
                    // removes the background.
                    holder.giftBagStatusIconV.setBackgroundResource(surplusBackground);
                    // 可使用礼包
                    String prompt = consumingTickets.getCreateTime() + "-" + consumingTickets.getInvalidDate();
                    holder.giftBagPromptDateTv.setText(prompt);
                    holder.giftBagPromptDetailTv.setText(consumingTickets.getDetail());
                    holder.giftBagSurplusDateV.setVisibility(View.VISIBLE);
                    // Made visible just above; updateSurplusDate may hide it again depending on
                    // the days left.
                    updateSurplusDate(holder.giftBagSurplusDateV, consumingTickets);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    holder.giftBagPromptDateTv.setText(consumingTickets.getCreateTime() + "-" + consumingTickets.getInvalidDate());
                    holder.giftBagPromptDetailTv.setText(consumingTickets.getDetail());
                    holder.giftBagSurplusDateV.setVisibility(View.GONE);
                    break;
            }
            // Runs after the type switch, so grey overrides the blue set for type 1.
            if (consumingTickets.getState() != 0) {
                // 除了可用礼包全部显示为灰色
                holder.giftBagInterestsIconTv.setTextColor(normalColor);
                holder.giftBagNameTv.setTextColor(normalColor);
                holder.giftBagStatusNameTv.setTextColor(normalColor);
                holder.giftBagInterestsTv.setTextColor(normalColor);
                holder.giftBagConstraintDateTv.setTextColor(normalColor);
                holder.giftBagConstraintMoneyTv.setTextColor(normalColor);
            }
            // Applied on every bind, so the detail row and arrow follow the ticket's stored
            // scaling flag rather than the recycled holder.
            bindPromptToggle(holder, position);
        }

        /**
         * 设置剩余日期
         *
         * @param giftBagSurplusDateV 剩余日期控件
         * @param consumingTickets    消费券(礼包)
         */
        @SuppressLint("SimpleDateFormat")
        private void updateSurplusDate(View giftBagSurplusDateV, ConsumingTickets consumingTickets) {
            // Expects the invalid date in year.month.day form; a parse failure is only logged and
            // leaves the view visible.
            String invalidDate = consumingTickets.getInvalidDate();
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat month = new SimpleDateFormat("yyyyMMdd");
            try {
                Date invalidDate2 = originalFormat.parse(invalidDate);
                Date date = new Date(System.currentTimeMillis());
                // Formatting and then parsing with a date-only pattern drops the time of day,
                // giving today's midnight in the default time zone.
                Date today = month.parse(month.format(date));
                // This is the number of whole days between today and the invalid date.
                int surplus = (int) Math.round((invalidDate2.getTime() - today.getTime()) / (24 * 60 * 60 * 1000.0));
                // Rounding in the line above absorbs days that are 23 or 25 hours long. The label
                // shows only for 0 to 3 days left: an invalid date two days ahead gives 2 and
                // stays visible, while yesterday gives -1 and hides it.
                if (surplus > 3 || surplus < 0) {
                    giftBagSurplusDateV.setVisibility(View.GONE);
                    return;
                }
                giftBagSurplusDateV.setVisibility(View.VISIBLE);
                // Only 0 and 1 days left choose a label image here.
                switch (surplus) {
                    case 0:
                        giftBagSurplusDateV.setBackgroundResource(R.mipmap.icon_label_one);
                        break;
                    case 1:
                        giftBagSurplusDateV.setBackgroundResource(R.mipmap.icon_label_two);
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts tickets only; the footer view is added through the wrapper, not this adapter.
            return ticketList.size();
        }

        /**
         * 绑定礼包内容提示控件是否显示
         */
        private void bindPromptToggle(final ViewHolder holder, final int position) {
            // The expanded state lives on the ticket, so a rebound row restores it: expanded shows
            // the detail group with the arrow turned 180 degrees.
            boolean scaling = ticketList.get(position).isScaling();
            holder.giftBagPromptDetailGroup.setVisibility(scaling ? View.VISIBLE : View.GONE);
            holder.giftBagPromptScalingV.setRotation(scaling ? 180.0f : 0.0f);
            // Replaced on each bind, so the handler always holds the holder and position of the
            // latest bind.
            holder.giftBagPromptTextGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float s = 0;
                    float e = 0;
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (ticketList.get(position).isScaling()) {
                        hideDetail(holder.giftBagPromptDetailGroup);
                        ticketList.get(position).setScaling(false);
                        s = 360.0f;
                        e = 180.0f;
                    } else {
                        showDetail(holder.giftBagPromptDetailGroup);
                        ticketList.get(position).setScaling(true);
                        s = 180.0f;
                        e = 0;
                    }
                    // ofFloat runs from e to s: expanding turns the arrow from 0 to 180, and
                    // collapsing from 180 to 360, which looks the same as the static 0 used on
                    // rebind.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.giftBagPromptScalingV, "rotation", e, s);
                    animator.setDuration(300);
                    animator.start();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        /**
         * 隐藏投资详情
         *
         * @param giftBagPromptDetailGroup linear控件
         */
        private void hideDetail(LinearLayout giftBagPromptDetailGroup) {
            giftBagPromptDetailGroup.setVisibility(View.GONE);
        }

        /**
         * 显示投资详情
         *
         * @param giftBagPromptDetailGroup linear控件
         */
        private void showDetail(View giftBagPromptDetailGroup) {
            giftBagPromptDetailGroup.setVisibility(View.VISIBLE);
        }
    }
}
