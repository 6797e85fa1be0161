/*
 * Shows the detail page for one funds-history record passed in the launching intent. initData
 * reads the record and binds views, then bindData asks buildInfoList for key/value rows chosen by
 * the record's transaction type and hands them to FundInfoAdapter. For some types, buildInfoList
 * also calls addProgressHeader, which inflates a three-step timeline and adds it to the list as a
 * header. The header and the fundInfos list are shared state: the click listener and the adapter
 * both shift positions or hide dividers depending on whether progressHeader was created. Rows
 * whose type is 1 are the only enabled ones, and tapping one opens the project detail screen for
 * the record's investment code.
 */
package com.vellara.android.activities.user.fund_record.deatil_info;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.FundInfo;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.AmountTypeEnum;
import com.vellara.android.utils.common.TxnHistoryTypeEnum;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.model.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金历史详细信息页面
 */
@NBSInstrumented
public class FundRecordInfoActivity extends ToolbarBaseActivity implements View.OnClickListener {
    /**
     * Passed to addProgressHeader: this value selects the investment labels, and any other value
     * takes the fee layout, which keeps the layout's own labels and reveals the bank line.
     */
    public static final int PROGRESS_INVEST = 1;
    public static final int PROGRESS_FEE = 2;
    /**
     * Row types are compared with FundInfo.getType(); 1 marks a clickable project row, and
     * isEnabled and the arrow check in getView test the literal 1, so changing this value would
     * desynchronise them.
     */
    private static final int ITEM_TYPE_ACTION = 1;
    private static final int ITEM_TYPE_PLAIN = 1;
    /**
     * Used by the reward rows; being 2 rather than 1, those rows are disabled and show no arrow.
     */
    private static final int ITEM_TYPE_SECOND = 2;
    private static final int ITEM_TYPE_THIRD = 1;
    private static final int ITEM_TYPE_FOURTH = 2;
    private static final int ITEM_TYPE_FIFTH = 3;

    private TextView typeNameView;
    private TextView moneyView;
    private TextView bankView;
    /**
     * Stays null unless buildInfoList added a timeline; its nullness tells the click listener and
     * getView whether list position 0 is the header.
     */
    private LinearLayout progressHeader;
    private FundRecord fundRecord;
    private ListView listView;
    /**
     * The same list instance the adapter holds, so indices used in the click listener match
     * adapter positions.
     */
    private List<FundInfo> fundInfos;


    @Override
    public int checkGesturePassword() {
        // Returns the layout resource for this screen.
        return R.layout.activity_fund_record_info;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        return "详情";
    }

    @Override
    public void initData() {
        // The intent must carry a serialized FundRecord under this exact key; bindData and
        // buildInfoList dereference fundRecord without a null check.
        fundRecord = (FundRecord) getIntent().getSerializableExtra("vellara,extra.fundRecord");
        typeNameView = (TextView) findViewById(R.id.fund_info_type_name);
        moneyView = (TextView) findViewById(R.id.fund_info_money);
        bankView = (TextView) findViewById(R.id.fund_info_bank);
        listView = (ListView) findViewById(R.id.fund_info_list);
        TextView phoneView = (TextView) findViewById(R.id.fund_info_phone);
        phoneView.setOnClickListener(this);
        // Runs after every view field above is assigned, because bindData and addProgressHeader
        // write to typeNameView, bankView and listView.
        bindData();
    }

    protected void bindData() {
        // createFromAsset throws if the font file is missing from assets, so the asset path must
        // stay in sync with the packaged file.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/fz_jt.TTF");
        typeNameView.setTypeface(typeFace);
        typeNameView.setText(fundRecord.getTypeName());
        moneyView.setText(fundRecord.getAmountString());
        // buildInfoList may add the progress header as a side effect, so it runs before
        // setAdapter; on older ListView versions, addHeaderView is required to precede setAdapter.
        fundInfos = buildInfoList(TxnHistoryTypeEnum.fromCode(fundRecord.getType()));
        FundInfoAdapter adapter = new FundInfoAdapter(fundInfos);
        listView.setAdapter(adapter);
    }


    @Override
    protected void initView() {
        // Uses listView, which initData assigns; if this ran before initData, listView would be
        // null.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // With a header, ListView counts it as position 0. For example, tapping the first
                // data row gives 1, which becomes 0, and tapping the header gives -1, which the
                // next check skips.
                if (progressHeader != null)
                    position--;
                if (position >= 0)
                    switch (fundInfos.get(position).getType()) {
                        // Only project rows open the detail screen; other row types fall through,
                        // and isEnabled already blocks most taps on them.
                        case ITEM_TYPE_ACTION:
                            Intent intent = new Intent(FundRecordInfoActivity.this, ProjectDetailActivity.class);
                            intent.putExtra("investmentCode", fundRecord.getInvestmentCode());
                            // Always sends list position 0 along with the record's investment
                            // code.
                            intent.putExtra("vellara.extra.list_position", 0);
                            startActivity(intent);
                            break;
                    }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void addProgressHeader(int progress) {
        // The null check on progressHeader makes this run at most once per activity, so a second
        // call adds no duplicate header.
        if (fundRecord != null && progressHeader == null) {
            // Inflating with listView as parent but not attaching gives the header the list's
            // layout params; addHeaderView attaches it at the end.
            progressHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.fund_progress_layout, listView, false);
            TextView startTimeView = (TextView) progressHeader.findViewById(R.id.fund_info_start_time);
            TextView middleTimeView = (TextView) progressHeader.findViewById(R.id.fund_info_middle_time);
            TextView endTimeView = (TextView) progressHeader.findViewById(R.id.fund_info_end_time);
            TextView startTextView = (TextView) progressHeader.findViewById(R.id.fund_info_start_text);
            TextView middleTextView = (TextView) progressHeader.findViewById(R.id.fund_info_middle_text);
            TextView endTextView = (TextView) progressHeader.findViewById(R.id.fund_info_end_text);
            TextView bottomNewsView = (TextView) progressHeader.findViewById(R.id.fund_info_bottom_news);
            View progressIcon = progressHeader.findViewById(R.id.fund_record_progress);
            // The bottom line always shows the cash completion time, whichever progress kind is
            // drawn.
            bottomNewsView.setText(fundRecord.getCashDoneTime());
            if (progress == PROGRESS_INVEST) {
                startTextView.setText("参与投资");
                middleTextView.setText("待募满");
                endTextView.setText("投资成功");
                startTimeView.setText(fundRecord.getDate());
                middleTimeView.setText("");
                endTimeView.setText(fundRecord.getDoneTime());
            } else {
                bankView.setVisibility(View.VISIBLE);
                bankView.setText(fundRecord.getTitle());
                startTimeView.setText(fundRecord.getApplyTime());
                middleTimeView.setText(fundRecord.getProcessingTime());
                endTimeView.setText(fundRecord.getDoneTime());
            }
            // Status values not handled here leave the layout's default icon and colours.
            switch (fundRecord.getProgressStatus()) {
                // Status 1 greys out the end label, recolours the type name and clears the end
                // time, so the timeline shows nothing at the final step.
                case 1:
                    endTextView.setTextColor(ContextCompat.getColor(this, R.color.btn_disable_bg));
                    typeNameView.setTextColor(ContextCompat.getColor(this, R.color.detail_tab_text_color_sel));
                    endTimeView.setText("");
                    break;
                // Status 2 swaps in the success icon and colours the final step's time and label.
                case 2:
                    progressIcon.setBackgroundResource(R.mipmap.icon_success);
                    endTimeView.setTextColor(ContextCompat.getColor(this, R.color.ma_df_money_text_color));
                    endTextView.setTextColor(ContextCompat.getColor(this, R.color.fund_record_blue));
                    break;
                // Status 3 uses the fail icon and red colouring. The end label text depends on the
                // progress kind, and only the investment timeline also turns the bottom line red.
                case 3:
                    endTimeView.setTextColor(ContextCompat.getColor(this, R.color.ma_df_money_text_color));
                    progressIcon.setBackgroundResource(R.mipmap.icon_fail);
                    endTextView.setTextColor(ContextCompat.getColor(this, R.color.fund_record_red));
                    typeNameView.setTextColor(ContextCompat.getColor(this, R.color.fund_record_red));
                    if (progress == PROGRESS_INVEST) {
                        endTextView.setText("投资失败");
                        bottomNewsView.setTextColor(ContextCompat.getColor(this, R.color.fund_record_red));
                    } else {
                        endTextView.setText("提现失败");
                    }
                    break;
            }
            // Adds the header inside the guarded block, so it is attached exactly once, together
            // with the inflation.
            listView.addHeaderView(progressHeader);
        }
    }


    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the tracing agent and must stay paired
        // around every branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.fund_info_phone:
                // Delegates the call flow to DialogHelper, then records an analytics event under
                // the key fund_info_phone.
                DialogHelper.callServicePhone(this);
                MobclickAgent.onEvent(getContext(), "fund_info_phone");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds an ACTION_CALL intent for the service number from string resources and starts it
     * directly, with no dialog in between.
     */
    private void callServicePhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + getString(R.string.service_phone)));
        startActivity(intent);
    }

    /**
     * Adapter over the rows from buildInfoList; it reads progressHeader from the outer activity to
     * decide how the first row is drawn.
     */
    public class FundInfoAdapter extends BaseAdapter {
        private static final int DEFAULT_VIEW_TYPE = 0;
        private List<FundInfo> infos;

        public FundInfoAdapter(List<FundInfo> infos) {
            this.infos = infos;
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; ListView's header offset is handled separately
            // in the click listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            // Recycled rows reuse the views cached in the ItemViewHolder tag. Every branch below
            // therefore sets visibility and margins explicitly, or a recycled row would keep the
            // previous row's state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_fund_info, parent, false);
                viewHolder = new ItemViewHolder();
                viewHolder.keyView = (TextView) convertView.findViewById(R.id.fund_info_item_key);
                viewHolder.valueView = (TextView) convertView.findViewById(R.id.fund_info_item_value);
                viewHolder.arrowView = convertView.findViewById(R.id.fund_record_item_arrow);
                viewHolder.dividerView = convertView.findViewById(R.id.fund_info_item_line);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ItemViewHolder) convertView.getTag();
            // The divider is hidden only on the first data row when no header sits above it; with
            // a header, the first row keeps its divider to separate it from the timeline.
            if (position == 0 && progressHeader == null)
                viewHolder.dividerView.setVisibility(View.GONE);
            else
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            if (infos.get(position).getType() == 1)
                viewHolder.arrowView.setVisibility(View.VISIBLE);
            else
                viewHolder.arrowView.setVisibility(View.GONE);
            // A row keyed "原因" never shows an arrow, even if its type is 1.
            if (infos.get(position).getKey().equals("原因"))
                viewHolder.arrowView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.valueView.getLayoutParams();
            // Only the reward rows use these two keys and get the narrower start margin of 100
            // converted by DensityUtils.pxToDp; every other row uses 200.
            if (infos.get(position).getKey().equals("获得时间") || infos.get(position).getKey().equals("到期时间"))
                params.setMargins(DensityUtils.pxToDp(100.0F), 0, 0, 0);
            else
                params.setMargins(DensityUtils.pxToDp(200.0F), 0, 0, 0);
            viewHolder.valueView.setLayoutParams(params);
            viewHolder.keyView.setText(infos.get(position).getKey());
            viewHolder.valueView.setText(infos.get(position).getValues());
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disabled rows ignore taps, so only type-1 rows reach the click listener's switch.
            return infos.get(position).getType() == 1;
        }

    }

    /**
     * Builds the rows for one transaction type in display order. For the cash and investment
     * groups, it may also attach the progress header. An unmatched type falls to the last branch,
     * and the list is never null.
     */
    public List<FundInfo> buildInfoList(Enum fundRecordType) {
        List<FundInfo> fundInfoList = null;
        String redEnvelope = null;
        String redEnvelopeValue = null;
        // Works out the optional ticket row used only in the investment branch. Type 1 appends a
        // percent sign, so an amount of 1.5 shows as "1.5%". Type 2 shows the bare amount. Any
        // other type, or null, adds no row.
        if (fundRecord.getConsumingTicketType() != null) {
            switch (fundRecord.getConsumingTicketType()) {
                case 1:
                    redEnvelope = "加息券";
                    redEnvelopeValue = fundRecord.getConsumingTicketAmount() + "%";
                    break;
                case 2:
                    redEnvelope = "红包";
                    redEnvelopeValue = String.valueOf(fundRecord.getConsumingTicketAmount());
                    break;
                default:
                    redEnvelope = null;
                    break;
            }
        } else {
            redEnvelope = null;
        }
        // Computed once and reused as the category value by most branches below.
        String amountTypeLabel = AmountTypeEnum.getLabelByCode(fundRecord.getAmountType());
        fundInfoList = new ArrayList<>();
        if (fundRecordType == TxnHistoryTypeEnum.RECHARGE) {//充值
            fundInfoList.add(new FundInfo("来源", fundRecord.getTitle()));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.CASH || fundRecordType == TxnHistoryTypeEnum.WITHDROW_CASH_FROM_ESTATE) {//提现
            // detailGroupType 1 adds the fee timeline plus a fee row, so a cash fee of 2 shows as
            // "2元". Type 3 shows source, cause and time. Any other value leaves the list empty.
            switch (fundRecord.getDetailGroupType()) {
                case 1:
                    addProgressHeader(PROGRESS_FEE);
                    fundInfoList.add(new FundInfo("手续费", fundRecord.getCashFee() + "元"));
                    fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
                    break;
                case 3:
                    fundInfoList.add(new FundInfo("来源", fundRecord.getTypeName()));
                    fundInfoList.add(new FundInfo("原因", fundRecord.getCause()));
                    fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
                    break;
            }
        } else if (fundRecordType == TxnHistoryTypeEnum.INVEST_GENERAL || fundRecordType == TxnHistoryTypeEnum.INVEST_EXPERIENCE) {//投资
            // An empty cause means the investment went through the normal flow, so the timeline
            // header is drawn; otherwise the cause row is shown and no header appears.
            if (TextUtils.isEmpty(fundRecord.getCause()))
                addProgressHeader(PROGRESS_INVEST);
            else
                fundInfoList.add(new FundInfo("原因", fundRecord.getCause()));
            // The project row is the clickable one that opens ProjectDetailActivity.
            fundInfoList.add(new FundInfo("项目", fundRecord.getTitle(), ITEM_TYPE_ACTION));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            if (redEnvelope != null)
                fundInfoList.add(new FundInfo(redEnvelope, redEnvelopeValue));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.CHARGES_INTERMEDIARY_SERVICE_GENERAL
                || fundRecordType == TxnHistoryTypeEnum.CHARGES_INTERMEDIARY_SERVICE_EXPERIENCE
                || fundRecordType == TxnHistoryTypeEnum.RECOVERY_EXTENSION_SERVICE_GENERAL
                || fundRecordType == TxnHistoryTypeEnum.CHARGES_INTERMEDIARY_SERVICE_TRANSFER
                || fundRecordType == TxnHistoryTypeEnum.CHARGES_INTERMEDIARY_SERVICE_ADVANCE
                || fundRecordType == TxnHistoryTypeEnum.CHARGE_RECOVERY_PENALTY_ADVANCE) {
            fundInfoList.add(new FundInfo("项目", fundRecord.getTitle(), ITEM_TYPE_ACTION));
            fundInfoList.add(new FundInfo("利息", String.valueOf(fundRecord.getInterest())));
            fundInfoList.add(new FundInfo("比例", String.valueOf(fundRecord.getRatio())));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.EXPERIENCE_REGISTER || fundRecordType == TxnHistoryTypeEnum.REWARD_LINE_REGISTER ||
                fundRecordType == TxnHistoryTypeEnum.QJB_REGISTER ||
                fundRecordType == TxnHistoryTypeEnum.CASH_REGISTER ||
                fundRecordType == TxnHistoryTypeEnum.REPAY_QJB ||
                fundRecordType == TxnHistoryTypeEnum.ARBORDAY_REWARD_QJB ||
                fundRecordType == TxnHistoryTypeEnum.REWARD_100_YUAN ||
                fundRecordType == TxnHistoryTypeEnum.REWARD_ENVELOPES_2014NEWYEAR ||
                fundRecordType == TxnHistoryTypeEnum.REWARD_NEWYEAR_MEET ||
                fundRecordType == TxnHistoryTypeEnum.REWARD_ACTIVITY
                || fundRecordType == TxnHistoryTypeEnum.REWARD_INVENTED || fundRecordType == TxnHistoryTypeEnum.REWARD_CUSTOMER || fundRecordType == TxnHistoryTypeEnum.QJB_REWARD || fundRecordType == TxnHistoryTypeEnum.EXPERIENCE_REWARD || fundRecordType == TxnHistoryTypeEnum.INVEST_BIG_SHOT || fundRecordType == TxnHistoryTypeEnum.PLANK_CHARGE || fundRecordType == TxnHistoryTypeEnum.EXPERIENCE_EMAIL ||
                fundRecordType == TxnHistoryTypeEnum.EXPERIENCE_IDENTITY || fundRecordType == TxnHistoryTypeEnum.YFQ_RECHARGE || fundRecordType == TxnHistoryTypeEnum.ZMQT_REFERRER ||
                fundRecordType == TxnHistoryTypeEnum.CASH_REWARD
                || fundRecordType == TxnHistoryTypeEnum.ZMQT_VOTE
                || fundRecordType == TxnHistoryTypeEnum.REWARD_RECOMMEND_FRIEND
                || fundRecordType == TxnHistoryTypeEnum.REWARD_FRIEND_INVEST
                || fundRecordType == TxnHistoryTypeEnum.WORLD_CUP_EXPERIENCE
                || fundRecordType == TxnHistoryTypeEnum.REWARD_CHARGE
                || fundRecordType == TxnHistoryTypeEnum.WORLD_CUP_QJB
                || fundRecordType == TxnHistoryTypeEnum.EXCEPERIENCE_TASK_NEW_CUSTOMER
                || fundRecordType == TxnHistoryTypeEnum.SHARE_DOUBLE11_REWARD_BEFOREHAND) {//奖励类型
            // Every reward row uses ITEM_TYPE_SECOND, so none of these rows is clickable or shows
            // an arrow.
            fundInfoList.add(new FundInfo("来源", fundRecord.getSource(), ITEM_TYPE_SECOND));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel, ITEM_TYPE_SECOND));
            if (!TextUtils.isEmpty(fundRecord.getValidDate())) {//有效时间
                fundInfoList.add(new FundInfo("到期时间", fundRecord.getValidDate(), ITEM_TYPE_SECOND));
            } else
                fundInfoList.add(new FundInfo("到期时间", "2099-12-31 23:59", ITEM_TYPE_SECOND));
            fundInfoList.add(new FundInfo("获得时间", fundRecord.getDate(), ITEM_TYPE_SECOND));

        } else if (fundRecordType == TxnHistoryTypeEnum.EXEMPT_INTERMEDIARY_SERVICE_TRANSFER
                || fundRecordType == TxnHistoryTypeEnum.REVOCK_INVEST
                || fundRecordType == TxnHistoryTypeEnum.REWARD_TICKET
                || fundRecordType == TxnHistoryTypeEnum.ACTIVITY_PRODUCT_BI
                || fundRecordType == TxnHistoryTypeEnum.ACTIVITY_PRODUCT_CASH
                || fundRecordType == TxnHistoryTypeEnum.PHONE_FARE_RECHARGE
                || fundRecordType == TxnHistoryTypeEnum.WEIXIN_GAME_BI
                || fundRecordType == TxnHistoryTypeEnum.REBATE_REWARD_BI
                || fundRecordType == TxnHistoryTypeEnum.CASH_COUPON_EXCHANGE
                || fundRecordType == TxnHistoryTypeEnum.REWARD_TASK_NEW_CUSTOMER
                || fundRecordType == TxnHistoryTypeEnum.BUY_OIL_PRODUCT
                || fundRecordType == TxnHistoryTypeEnum.BUY_OIL_REMOVE
                || fundRecordType == TxnHistoryTypeEnum.BUY_WINE
                || fundRecordType == TxnHistoryTypeEnum.BUY_GOODS_CASH
                || fundRecordType == TxnHistoryTypeEnum.BUY_GOODS_BI
                || fundRecordType == TxnHistoryTypeEnum.PHONE_FLOW_RECHARGE
                || fundRecordType == TxnHistoryTypeEnum.BI_INVEST
                || fundRecordType == TxnHistoryTypeEnum.RECHARGE_ERROR
                || fundRecordType == TxnHistoryTypeEnum.REVOCK_EXP_INVEST) {
            // These types show the record's source under the "原因" key, unlike the next branch,
            // which uses the cause field.
            fundInfoList.add(new FundInfo("原因", fundRecord.getSource()));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.CHARGES_RECHARGE || fundRecordType == TxnHistoryTypeEnum.VIP_GIFT_BI || fundRecordType == TxnHistoryTypeEnum.VIP_GIFT_CASH || fundRecordType == TxnHistoryTypeEnum.REWARD_TICKET_EXPERID) {
            fundInfoList.add(new FundInfo("原因", fundRecord.getCause()));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.RECOVERY_PRINCIPAL_TRANSFER
                || fundRecordType == TxnHistoryTypeEnum.RECOVERY_PRINCIPAL_ADVANCE
                || fundRecordType == TxnHistoryTypeEnum.RECOVERY_INTEREST_TRANSFER
                || fundRecordType == TxnHistoryTypeEnum.RECOVERY_INTEREST_ADVANCE
                || fundRecordType == TxnHistoryTypeEnum.LOAN_WITHDRAWAL) {
            // Repayment rows get a clickable project row, and the cause row is appended after the
            // category.
            fundInfoList.add(new FundInfo("项目", fundRecord.getTitle(), ITEM_TYPE_ACTION));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            fundInfoList.add(new FundInfo("原因", fundRecord.getCause()));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else if (fundRecordType == TxnHistoryTypeEnum.SHARE_DOUBLE11_REWARD
                || fundRecordType == TxnHistoryTypeEnum.NEWINVEST
                || fundRecordType == TxnHistoryTypeEnum.REINVEST) {
            fundInfoList.add(new FundInfo("项目", fundRecord.getTitle(), ITEM_TYPE_ACTION));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        } else {
            // Fallback for any type not matched above: the title is shown under the "原因" key,
            // followed by category and time.
            fundInfoList.add(new FundInfo("原因", fundRecord.getTitle()));
            fundInfoList.add(new FundInfo("类别", amountTypeLabel));
            fundInfoList.add(new FundInfo("时间", fundRecord.getDate()));
        }
        return fundInfoList;
    }

    /**
     * Caches one row's views in the convertView tag so getView skips findViewById on recycled
     * rows.
     */
    static final class ItemViewHolder {
        private TextView keyView;
        private TextView valueView;
        private View arrowView;
        private View dividerView;
    }
}
