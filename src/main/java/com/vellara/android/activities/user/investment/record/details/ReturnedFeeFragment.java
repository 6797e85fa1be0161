/*
 * Shows one investment record's repayment schedule as an expandable list beneath a summary header.
 * The arguments supply the record. initView inflates the header, sets up the adapter and calls
 * refreshData, which first paints the record's status into the header and then requests the
 * schedule for the record's id. The success callback passes the response to showFeeInfo, which
 * fills the adapter and the received and expected totals. Each row is built by ReturnFeeAdapter,
 * whose getView relies on computeTotalAmount and updateStatusText leaving their results in adapter
 * fields that it reads right after. An OK activity result repeats the request.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellara.android.R;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.bean.ReturnFeeInfoBean;
import com.vellara.android.bean.ReturnFeeInfoListBean;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fragment showing the list of expected/received return fees for an investment record.
 */
public class ReturnedFeeFragment extends ButterKnifeBaseFragment {

    /**
     * Filled by this fragment's view binder; initView uses it as the parent when inflating the
     * header and as the host for the adapter.
     */
    @BindView(R.id.transfer_return_fee_lv)
    ListView mTransferReturnFeeLv;

    /**
     * Read from the arguments under the same key that newInstance writes; refreshData and
     * showFeeInfo use it without a null check, so the fragment must be created with a record.
     */
    private MyInvestRecord investRecord;

    private View placeholderView;

    private TextView stateText;

    private View stateView;

    /**
     * The header text views for the expected and received totals, assigned in initView and written
     * by showFeeInfo.
     */
    private TextView expectedIncomeText;

    private TextView alreadyIncomeText;

    /**
     * Created once in initView; later loads replace its item list rather than creating a new
     * adapter.
     */
    private ReturnFeeAdapter adapter;

    private boolean needsRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_return_fee_layout;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // The key must stay equal to the one used in newInstance; otherwise the cast yields null
        // and later calls fail.
        this.investRecord = (MyInvestRecord) arguments.getSerializable("InvestmentRecordDetailsActivity");
    }

    @Override
    public void initView() {
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params and is attached only through addHeaderView.
        RelativeLayout headerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.head_investment_record_returned_fee_layout, mTransferReturnFeeLv, false);
        expectedIncomeText = (TextView) headerLayout.findViewById(R.id.investment_record_details_expected_income);
        alreadyIncomeText = (TextView) headerLayout.findViewById(R.id.investment_record_details_already_income);
        stateView = headerLayout.findViewById(R.id.investment_details_v_state);
        stateText = (TextView) headerLayout.findViewById(R.id.investment_record_details_tv_state);
        // Apply the custom font
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/fz_jt.TTF");
        alreadyIncomeText.setTypeface(typeface);
        expectedIncomeText.setTypeface(typeface);
        // The header is added before setAdapter, an order that older platform ListView
        // implementations require; the ListView's header handling keeps the header out of the
        // positions passed to the adapter.
        mTransferReturnFeeLv.addHeaderView(headerLayout);
        adapter = new ReturnFeeAdapter();
        mTransferReturnFeeLv.setAdapter(adapter);
        // The first load runs only after the header views and the adapter exist, because
        // refreshData and its callback write into both.
        refreshData();
    }

    @Override
    protected void initData() {

    }

    private void refreshData() {

        // Statuses 2 and 3 get fixed text and icons here, and of these two only status 3 sets a
        // text colour; every other status goes to a shared helper that receives the same header
        // views.
        if(investRecord.getInvestStatus() == 2) {
            stateText.setText("转让中");
            stateView.setBackgroundResource(R.mipmap.icon_raise);
        } else if(investRecord.getInvestStatus() == 3) {
            stateText.setText("转让完成");
            stateText.setTextColor(ContextCompat.getColor(context, R.color.investment_record_text_status_two_color));
            stateView.setBackgroundResource(R.mipmap.icon_transfer_right);
        }else {
            DialogUtils.InvestStatusViews.applyInvestRecordStatus(investRecord, context,
                    stateText, null, null, stateView);
        }
        // The request carries only the record's investId, held in a map that keeps insertion
        // order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("investId", investRecord.getInvestId());
        // Built through the login request helper from the method name and the map; the response
        // then passes through the shared API transformer before it reaches the subscriber.
        RetrofitClient.getApiService().getReturnMoneyPlanListPage(RequestSigner.createLoginRequest("getReturnMoneyPlanListPage", map))
                .compose(ResponseTransformers.apiModelTransformer())
                .subscribe(new HttpSubscriber<ReturnFeeInfoBean>(getContext()) {
                    @Override
                    protected void onSuccess(ReturnFeeInfoBean returnFeeInfoBean) {
                        showFeeInfo(returnFeeInfoBean);
                    }
                });
    }

    private void showFeeInfo(ReturnFeeInfoBean returnFeeInfoBean) {
        // A null page list keeps the rows already shown; setData repeats the same null check.
        if (returnFeeInfoBean.getPageList() != null) adapter.setData(returnFeeInfoBean.getPageList());
        String received/*已收*/, expect/*待收*/;
        // For investment type 5, each total has the invested amount subtracted when it is larger,
        // so only the surplus shows: with 1000 invested, a total of 1050 leaves 50, while 900 is
        // not above 1000 and stays 900. Other types pass the totals straight to formatTwoDecimals.
        if(investRecord.getInvestmentType() != 5){
            received = AppUtils.formatTwoDecimals(Double.valueOf(returnFeeInfoBean.getTotalActualReceive()));
            expect = AppUtils.formatTwoDecimals(Double.valueOf(returnFeeInfoBean.getTotalExpectedReceive()));
        }else{
            received = AppUtils.formatTwoDecimals(Double.valueOf(returnFeeInfoBean.getTotalActualReceive() > investRecord.getInvestAmount() ? returnFeeInfoBean.getTotalActualReceive()-investRecord.getInvestAmount() : returnFeeInfoBean.getTotalActualReceive()));
            expect = AppUtils.formatTwoDecimals(Double.valueOf(returnFeeInfoBean.getTotalExpectedReceive() > investRecord.getInvestAmount() ? returnFeeInfoBean.getTotalExpectedReceive()-investRecord.getInvestAmount() : returnFeeInfoBean.getTotalExpectedReceive()));
        }
        alreadyIncomeText.setText(received);
        expectedIncomeText.setText(expect);

    }

    /**
     * 实例化此Fragment传递数据的方法
     *
     * @param investRecord
     *            传递的数据
     * @return 该Fragment，附带数据bundle
     */
    public static ReturnedFeeFragment newInstance(MyInvestRecord investRecord) {
        // The record goes in as a Serializable under the key that getArgumentsData reads, so the
        // fragment can be recreated by the system from its arguments.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("InvestmentRecordDetailsActivity", investRecord);
        ReturnedFeeFragment mFragment = new ReturnedFeeFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; an OK result reloads the header status and the schedule
        // from the server.
        if(resultCode == Activity.RESULT_OK) {
            needsRefresh = true;
            refreshData();
        }
    }

    /**
     * Holds one row's views so getView can reuse a recycled row without looking them up again; the
     * holder is stored as the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.item_investment_rough_group)
        LinearLayout itemInvestmentDetailsRoughGroup;
        @BindView(R.id.item_investment_details_group)
        LinearLayout itemInvestmentDetailsGroup;
        @BindView(R.id.item_investment_details_btn_flex)
        View itemInvestmentDetailsBtnFlex;
        @BindView(R.id.item_investment_top_line_v)
        View itemInvestmentDetailsViewLine;
        @BindView(R.id.item_investment_details_tv_money)
        TextView itemInvestmentDetailsTvMoney;
        @BindView(R.id.item_investment_details_tv_state)
        TextView itemInvestmentDetailsTvState;
        @BindView(R.id.item_investment_details_v_state)
        View itemInvestmentDetailsVState;
        @BindView(R.id.item_investment_details_tv_date)
        TextView itemInvestmentDetailsTvDate;
        @BindView(R.id.item_investment_details_tv_capital)
        TextView itemInvestmentDetailsTvCapital;
        @BindView(R.id.item_investment_details_tv_service_fee)
        TextView itemInvestmentDetailsTvServiceFee;
        @BindView(R.id.item_investment_details_tv_interest)
        TextView itemInvestmentDetailsTvInterest;
        @BindView(R.id.item_investment_details_tv_returned_fee)
        TextView itemInvestmentDetailsTvReturnedFee;
        @BindView(R.id.item_investment_details_tv_service_fee_name)
        TextView itemInvestmentDetailsTvServiceFeeName;
        @BindView(R.id.item_investment_details_gift_bag_tv)
        TextView itemInvestmentDetailsGiftBagTv;
        @BindView(R.id.item_investment_details_gift_bag_group)
        RelativeLayout itemInvestmentDetailsGiftBagGroup;
        @BindView(R.id.item_investment_details_new_invest_award_tv)
        TextView itemInvestmentDetailsNewInvestAwardTv;
        @BindView(R.id.item_investment_details_new_invest_award_group)
        RelativeLayout itemInvestmentDetailsNewInvestAwardGroup;
        @BindView(R.id.item_investment_details_re_invest_award_tv)
        TextView itemInvestmentDetailsReInvestAwardTv;
        @BindView(R.id.item_investment_details_re_invest_award_group)
        RelativeLayout itemInvestmentDetailsReInvestAwardGroup;
        @BindView(R.id.item_investment_details_double11_award_group)
        RelativeLayout itemInvestmentDetailsDouble11AwardGroup;
        @BindView(R.id.item_investment_details_double11_award_tv)
        TextView itemInvestmentDetailsDouble11AwardTv;
        /**
         * The service-fee caption as the layout first defines it; getView restores it on every
         * bind because transfer rows overwrite it and rows are recycled.
         */
        CharSequence defaultServiceFeeName;

        ViewHolder(View itemView) {
            // 此处为Autolayout框架调用方法
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // Read after binding, since the field is null until bind runs.
            defaultServiceFeeName = itemInvestmentDetailsTvServiceFeeName.getText();
        }
    }

    /**
     * Supplies the schedule rows. getView shares the fields capitalAmount, interestAmount,
     * serviceFeeAmount and statusText with its helpers, so each row must call the helper that sets
     * a field before reading that field.
     */
    class ReturnFeeAdapter extends BaseAdapter {

        /**
         * Starts empty, so the list shows no rows until the first response arrives; setData stores
         * the caller's list itself, so the adapter and the response share one list.
         */
        private List<ReturnFeeInfoListBean> items = new ArrayList<>();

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
            // The position serves as the id, so an id can point to a different bean after a
            // reload.
            return position;
        }

        public void setData(List<ReturnFeeInfoListBean> pageList) {
            // A null list is ignored and the current rows stay; an empty list replaces them and
            // shows no rows.
            if (pageList != null) {
                items = pageList;
                notifyDataSetChanged();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder stored as the tag; otherwise the stored holder is reused, so every field
            // below must be set again.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_details, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReturnFeeInfoListBean listBean = items.get(position);
            // 这个Item需要的所有数据需要额外地提出来
            // PS: 总返款金额
            double totalAmount = computeTotalAmount(listBean);// 这个方法会同时赋值本金、利息、服务费三个值
            holder.itemInvestmentDetailsTvMoney.setText(AppUtils.formatTwoDecimals(Double.valueOf(totalAmount)) + UNIT_YUAN);
            // 这个界面是可以展开收起的，只有首行显示顶部竖线
            holder.itemInvestmentDetailsViewLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.itemInvestmentDetailsTvCapital.setText(AppUtils.formatTwoDecimals(Double.valueOf(capitalAmount)) + UNIT_YUAN);
            // PS: 服务费是一个需要取负的值
            holder.itemInvestmentDetailsTvServiceFee.setText("-" + AppUtils.formatTwoDecimals(Double.valueOf(serviceFeeAmount)) + UNIT_YUAN);
            holder.itemInvestmentDetailsTvInterest.setText(AppUtils.formatTwoDecimals(Double.valueOf(interestAmount)) + UNIT_YUAN);
            // PS: 本次返款总额
            holder.itemInvestmentDetailsTvReturnedFee.setText(AppUtils.formatTwoDecimals(Double.valueOf(totalAmount)) + UNIT_YUAN);
            // 以下四个字段若是返回 0，则不需要显示Layout
            if(listBean.getCousumingTicketAmout() != 0){
                // The gift bag visibility set in this block is replaced by the last-row check
                // further down, which alone decides whether the group shows.
                holder.itemInvestmentDetailsGiftBagTv.setText(AppUtils.formatGrouped(
                        Double.valueOf(listBean.getCousumingTicketAmout())) + UNIT_YUAN);
                holder.itemInvestmentDetailsGiftBagGroup.setVisibility(View.VISIBLE);
            }else{
                holder.itemInvestmentDetailsGiftBagGroup.setVisibility(View.GONE);
            }
            // The re-invest, new-invest and double-11 groups need a non-zero amount and a status
            // other than the two transfer states; the else branches hide them because a recycled
            // row may have shown them.
            if(listBean.getReInvestReward() != 0 && listBean.getStatus() != STATUS_TRANSFERRING && listBean.getStatus() != STATUS_TRANSFER_DONE) {
                holder.itemInvestmentDetailsReInvestAwardTv.setText(AppUtils.formatGrouped(
                        Double.valueOf(listBean.getReInvestReward())) + UNIT_YUAN);
                holder.itemInvestmentDetailsReInvestAwardGroup.setVisibility(View.VISIBLE);
            }else{
                holder.itemInvestmentDetailsReInvestAwardGroup.setVisibility(View.GONE);
            }
            if(listBean.getNewInvestReward() != 0 && listBean.getStatus() != STATUS_TRANSFERRING && listBean.getStatus() != STATUS_TRANSFER_DONE) {
                holder.itemInvestmentDetailsNewInvestAwardTv.setText(AppUtils.formatGrouped(
                        Double.valueOf(listBean.getNewInvestReward())) + UNIT_YUAN);
                holder.itemInvestmentDetailsNewInvestAwardGroup.setVisibility(View.VISIBLE);
            }else{
                holder.itemInvestmentDetailsNewInvestAwardGroup.setVisibility(View.GONE);
            }
            if(listBean.getDouble11RewardAmount() != 0.0 && listBean.getStatus() != STATUS_TRANSFERRING && listBean.getStatus() != STATUS_TRANSFER_DONE) {
                holder.itemInvestmentDetailsDouble11AwardTv.setText(AppUtils.formatGrouped(
                        Double.valueOf(listBean.getDouble11RewardAmount())) + UNIT_YUAN);
                holder.itemInvestmentDetailsDouble11AwardGroup.setVisibility(View.VISIBLE);
            }else{
                holder.itemInvestmentDetailsDouble11AwardGroup.setVisibility(View.GONE);
            }
            // 这里确定的 "标题灰字状态标签值" 与 "右半灰色大字的时间值"
            updateStatusText(listBean);
            // Reset to the layout's caption first, because only the two transfer cases below
            // overwrite it and a recycled row may still carry the transfer caption.
            holder.itemInvestmentDetailsTvServiceFeeName.setText(holder.defaultServiceFeeName);
            // Picks the date and icon for the row: the estimated collection date for waiting and
            // both transfer states, the received date for received, early repayment and penalty,
            // and an empty date with no icon for anything else, including status 5.
            switch (listBean.getStatus()) {
                case STATUS_WAITING:
                    holder.itemInvestmentDetailsTvDate.setText(listBean.getCollectionEstimation());
                    holder.itemInvestmentDetailsVState.setBackgroundResource(R.mipmap.icon_wait); // R.id.item_investment_details_v_state
                    break;
                case STATUS_RECEIVED:
                case STATUS_EARLY_REPAY:
                case STATUS_PENALTY:
                    holder.itemInvestmentDetailsTvDate.setText(listBean.getReceivedDate());
                    holder.itemInvestmentDetailsVState.setBackgroundResource(R.mipmap.icon_right); // R.id.item_investment_details_v_state
                    break;
                case STATUS_TRANSFERRING:
                    holder.itemInvestmentDetailsTvDate.setText(listBean.getCollectionEstimation());
                    holder.itemInvestmentDetailsVState.setBackgroundResource(R.mipmap.icon_raise); // R.id.item_investment_details_v_state
                    holder.itemInvestmentDetailsTvServiceFeeName.setText("转让手续费");
                    break;
                case STATUS_TRANSFER_DONE:
                    holder.itemInvestmentDetailsTvServiceFeeName.setText("转让手续费");
                    holder.itemInvestmentDetailsTvDate.setText(listBean.getCollectionEstimation());
                    holder.itemInvestmentDetailsVState.setBackgroundResource(R.mipmap.icon_right); // R.id.item_investment_details_v_state
                    break;
                default:
                    holder.itemInvestmentDetailsTvDate.setText("");
                    holder.itemInvestmentDetailsVState.setBackgroundResource(0);
                    break;
            }
            // PS: 转让中、转让完成或投资类型为5时，不在最后一行显示红包Layout
            int _gone = (listBean.getStatus() == STATUS_TRANSFERRING || listBean.getStatus() == STATUS_TRANSFER_DONE ||
                    investRecord.getInvestmentType() == 5) ? View.VISIBLE : View.GONE;
            // _gone is GONE only for a non-transfer row of a record whose type is not 5. In that
            // case the gift bag group shows on the last row alone, with the ticket amount or a
            // zero amount; on every other row the group is hidden.
            if(position == items.size() - 1 && _gone == View.GONE) {
                holder.itemInvestmentDetailsGiftBagGroup.setVisibility(View.VISIBLE);
                // 红包
                if(listBean.getCousumingTicketAmout() != 0){
                    holder.itemInvestmentDetailsGiftBagTv.setText(AppUtils.formatGrouped(
                            Double.valueOf(listBean.getCousumingTicketAmout())));
                }else{
                    holder.itemInvestmentDetailsGiftBagTv.setText("0.00" + UNIT_YUAN);
                }
            }else{
                holder.itemInvestmentDetailsGiftBagGroup.setVisibility(View.GONE);
            }

            // statusText was set by updateStatusText earlier in this same call.
            holder.itemInvestmentDetailsTvState.setText(statusText);
            // Called last so the expand state and the click listener match this row's bean, not
            // the bean that a recycled view showed before.
            bindFlexToggle(holder, position);
            return convertView;
        }

        /**
         * Writes the shared statusText; status 5 has no named constant and gets the voided label,
         * and any unknown status falls back to the pending label.
         */
        private void updateStatusText(ReturnFeeInfoListBean listBean) {
            switch (listBean.getStatus()) {
                case STATUS_WAITING:
                    statusText = LABEL_PENDING;
                    break;
                case STATUS_RECEIVED:
                    statusText = LABEL_RECEIVED;
                    break;
                case STATUS_TRANSFERRING:
                    statusText = LABEL_TRANSFERRING;
                    break;
                case STATUS_TRANSFER_DONE:
                    statusText = LABEL_TRANSFER_DONE;
                    break;
                case STATUS_EARLY_REPAY:
                    statusText = LABEL_EARLY_REPAY;
                    break;
                case STATUS_PENALTY:
                    statusText = LABEL_PENALTY;
                    break;
                case 5:
                    statusText = LABEL_VOIDED;
                    break;
                default:
                    statusText = LABEL_PENDING;
                    break;
            }
        }

        /**
         * Scratch results of computeTotalAmount for the row being bound; they hold only until the
         * next row is computed.
         */
        private double capitalAmount = 0;
        private double interestAmount = 0;
        private double serviceFeeAmount = 0;
        // 这个值先写死成‘元’
        private static final String UNIT_YUAN = "元";
        // 以下为各返款状态值
        private static final int STATUS_RECEIVED = 2; // 已收
        private static final int STATUS_WAITING = 1; // 待收
        private static final int STATUS_TRANSFER_DONE = 6; // 转让完成
        private static final int STATUS_EARLY_REPAY = 7; // 提前还款
        private static final int STATUS_PENALTY = 8; // 还款违约金
        private static final int STATUS_TRANSFERRING = 3; // 转让中
        // State = 5 已作废
        private static final String LABEL_OVERDUE = "逾期";
        private static final String LABEL_RECEIVED = "已收";
        private static final String LABEL_PENDING = "待收";
        private static final String LABEL_TRANSFERRING = "转让中";
        private static final String LABEL_TRANSFER_DONE = "转让完成";
        private static final String LABEL_VOIDED = "已作废";
        private static final String LABEL_EARLY_REPAY = "提前还款";
        private static final String LABEL_PENALTY = "还款违约金";
        // 使用一个临时String = statusText
        private String statusText;

        /**
         * Sets the three shared amounts from the bean fields that match the status, then returns
         * the row total. Waiting and transferring rows use the collection fields with the expected
         * charge; transfer-done uses the received fields with the transfer charge; received, early
         * repayment and penalty use the received fields with the actual charge; any other status
         * sets all three to zero.
         */
        private double computeTotalAmount(ReturnFeeInfoListBean listBean) {
            switch (listBean.getStatus()) {
                case STATUS_WAITING:
                case STATUS_TRANSFERRING:
                    capitalAmount = listBean.getCapitalCollection();
                    interestAmount = listBean.getInterestCollection();
                    serviceFeeAmount = listBean.getExpectedInterestCharge();
                    break;
                case STATUS_TRANSFER_DONE:// 转让完成 服务费中转让服务费
                    serviceFeeAmount = listBean.getTransferCharge();
                    capitalAmount = listBean.getCapitalReceived();
                    interestAmount = listBean.getInterestReceived();
                    break;
                case STATUS_RECEIVED:
                case STATUS_EARLY_REPAY:
                case STATUS_PENALTY:
                    capitalAmount = listBean.getCapitalReceived();
                    interestAmount = listBean.getInterestReceived();
                    serviceFeeAmount = listBean.getActualInterestCharge();
                    break;
                default:
                    capitalAmount = 0;
                    interestAmount = 0;
                    serviceFeeAmount = 0;
                    break;
            }
            // 投资类型为5时，本金恒定为0
            if(investRecord.getInvestmentType() == 5){
                capitalAmount = 0.0;
            }
            // Transfer rows add only the consuming ticket amount to capital plus interest minus
            // fee, while other rows also add the three rewards. For example, a waiting row with
            // capital 1000, interest 10, fee 1, a new-invest reward of 2, no other rewards and a
            // ticket of 3 gives 1000 + 10 - 1 + 2 + 3 = 1014.
            double totalAmount =
                    listBean.getStatus() == STATUS_TRANSFERRING || listBean.getStatus() == STATUS_TRANSFER_DONE ?
                            capitalAmount + interestAmount - serviceFeeAmount + listBean.getCousumingTicketAmout() :
                    capitalAmount + interestAmount - serviceFeeAmount + listBean.getNewInvestReward() +
                            listBean.getReInvestReward() + listBean.getDouble11RewardAmount()+listBean.getCousumingTicketAmout();
            return totalAmount;
        }

        /**
         * The expand state lives on the bean, not on the view, so it survives scrolling and
         * recycling; each bind re-applies it and installs a new listener for this row.
         */
        private void bindFlexToggle(final ViewHolder holder, final int position) {
            boolean flex = items.get(position).isFlex();
            holder.itemInvestmentDetailsGroup.setVisibility(flex ? View.VISIBLE : View.GONE);
            holder.itemInvestmentDetailsBtnFlex.setBackgroundResource(flex ? R.drawable.btn_gray_h : R.drawable.btn_gray_n);
            holder.itemInvestmentDetailsRoughGroup.setOnClickListener(new View.OnClickListener() {
                // Reads the bean's flag at click time rather than the value seen at bind time, so
                // repeated clicks toggle correctly; the analytics event is sent only when a row is
                // expanded.
                @Override
                public void onClick(View v) {
                    // 没有Flex -> 点击后展开 render holder & record data
                    if (!items.get(position).isFlex()) {
                        holder.itemInvestmentDetailsGroup.setVisibility(View.VISIBLE);
                        holder.itemInvestmentDetailsBtnFlex.setBackgroundResource(R.drawable.btn_gray_h);
                        items.get(position).setFlex(true);
                        MobclickAgent.onEvent(context, "return_fee_scaling_button");
                    } else {
                        holder.itemInvestmentDetailsGroup.setVisibility(View.GONE);
                        holder.itemInvestmentDetailsBtnFlex.setBackgroundResource(R.drawable.btn_gray_n);
                        items.get(position).setFlex(false);
                    }
                }
            });
        }

    }



}
