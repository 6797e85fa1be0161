/*
 * Renders one investment record per row for a single tab, whose status is fixed by the
 * constructor. convertRecord fills in the name, the date and the formatted amount, then bindStatus
 * picks labels and values for that tab. Status 1 shows fundraising progress and expected profit,
 * and status 2 shows a countdown and earned-versus-expected profit. Status 3 shows actual profit,
 * and statuses 4 and 5 show the transfer fee and amount. For status 6 the status text and image
 * are left to DialogUtils.InvestStatusViews.applyInvestRecordStatus.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.BaseViewHolder;

public class InvestmentRecordAdapter extends BaseQuickAdapter<MyInvestRecord> {

    private static final String UNIT_YUAN = "元";
    /**
     * Tab status from 1 to 6 that selects the branch in bindStatus; any other value leaves only
     * the fields set in convertRecord.
     */
    private int status;

    public InvestmentRecordAdapter(int status) {
        super(R.layout.item_investment_record);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyInvestRecord item, int position) {
        convertRecord(holder, item, position);
    }


    protected void convertRecord(BaseViewHolder helper, MyInvestRecord item, int position) {
        helper.setText(R.id.investment_record_tv_name, item.getInvestmentName());
        helper.setText(R.id.investment_record_tv_date, item.getInterestAccrual());
        // The amount is formatted with two decimals and the yuan unit is appended; statuses 4 and
        // 5 overwrite this view with the transfer charge.
        helper.setText(R.id.investment_record_tv_money, AppUtils.formatTwoDecimals(item.getInvestAmount()) + UNIT_YUAN);
        bindStatus(item, helper, position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so an id names a slot rather than a particular record.
        return position;
    }

    @SuppressLint("SetTextI18n")
    private void bindStatus(MyInvestRecord record, BaseViewHolder helper, int pos) {
        final View imgStatus = helper.getView(R.id.investment_record_img_status);
        final TextView mTvToolsDate = (TextView) helper.getView(R.id.investment_record_tv_tools_date);             //时间标签
        final TextView mTvDate = (TextView) helper.getView(R.id.investment_record_tv_date);                  //时间
        final TextView mTvContent = (TextView) helper.getView(R.id.investment_record_tv_status);                //状态
        final TextView mTvMoney = (TextView) helper.getView(R.id.investment_record_tool_earnings_tv);           //收益标签
        final TextView mTvToolMoney = (TextView) helper.getView(R.id.investment_record_tv_tools_money);       //金额标签
        final TextView mTvAmount = (TextView) helper.getView(R.id.investment_record_earnings_tv);                   //收益

        switch (status) {
            case 1:
                imgStatus.setVisibility(View.GONE);
                // Only the date label and date views are handed to the helper here; the status
                // text is set just below.
                DialogUtils.InvestStatusViews.applyInvestRecordStatus(record, mContext, null, mTvToolsDate, mTvDate, null);
                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.consuming_tickets_amount_not_fulfilled));
                // Progress is scaled by 100 for the percent label, so a progress of 0.456 shows as
                // 【已募集45.6%】 under one-decimal formatting.
                mTvContent.setText("【已募集" + AppUtils.formatOneDecimal(record.getProgress() * 100.0) + "%】");
                mTvMoney.setText("预计收益：");
                mTvAmount.setText(AppUtils.formatTwoDecimals(mData.get(pos).getExpectTotalProfit()) + UNIT_YUAN);
                break;
            case 2:
                imgStatus.setVisibility(View.GONE);
                DialogUtils.InvestStatusViews.applyInvestRecordStatus(record, mContext, null, mTvToolsDate, mTvDate, null);
                // The checks run in order: interest way 2 with an investment status up to 7 shows
                // progress, then extension, then zero remaining days, then the day count; a record
                // with 3 remaining days shows 【3天后结清】.
                if (record.getInterestWay() == 2 && record.getInvestmentStatus() <= 7) {
                    mTvContent.setText("【已募集" + AppUtils.formatOneDecimal(record.getProgress() * 100.0) + "%】");
                } else if (record.isExtension()) {
                    mTvContent.setText("【延展期】");
                } else if (record.getRemainingDays() == 0) {
                    mTvContent.setText("【今天结清】");
                } else {
                    mTvContent.setText("【" + record.getRemainingDays() + "天后结清】");
                }
                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.consuming_tickets_amount_not_fulfilled));
                mTvMoney.setText("当前收益：");
                // Builds earned/expected text: received 12.5 and expected 30 give 12.50/30.00元,
                // and only the first newData.length() characters, here 12.50, take the theme
                // colour.
                String suffix = "/" + AppUtils.formatTwoDecimals(mData.get(pos).getExpectTotalProfit()) + UNIT_YUAN;
                String newData = AppUtils.formatTwoDecimals(mData.get(pos).getReceiveInterest());
                final SpannableString moneyDesc = new SpannableString(newData + suffix);
                moneyDesc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.app_new_theme_color)), 0, newData.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvAmount.setText(moneyDesc);
                break;
            case 3:
                mTvMoney.setText("实际收益：");
                mTvAmount.setText(AppUtils.formatTwoDecimals(record.getReceiveInterest()) + UNIT_YUAN);
                DialogUtils.InvestStatusViews.applyInvestRecordStatus(record, mContext, null, mTvToolsDate, mTvDate, null);
                break;
            case 4:
            case 5:
                // Transfer tabs reuse the profit and money labels: the money view shows the
                // transfer charge and the earnings view shows the transfer collection amount.
                mTvMoney.setText("转让金额：");
                mTvToolMoney.setText("手续费：");
                helper.setText(R.id.investment_record_tv_money, AppUtils.formatTwoDecimals(record.getTransferCharge()) + UNIT_YUAN);
                mTvContent.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                DialogUtils.InvestStatusViews.applyInvestRecordStatus(record, mContext, null, mTvToolsDate, mTvDate, null);
                mTvAmount.setText(AppUtils.formatTwoDecimals(record.getTransferCollectionAmount()) + UNIT_YUAN);
                break;
            case 6:
                mTvMoney.setText("预计收益：");
                mTvAmount.setText(AppUtils.formatTwoDecimals(mData.get(pos).getExpectTotalProfit()) + UNIT_YUAN);
                // Only this branch hands the status text view and the status image to the helper,
                // instead of setting or hiding them here.
                DialogUtils.InvestStatusViews.applyInvestRecordStatus(record, mContext, mTvContent, mTvToolsDate, mTvDate, imgStatus);
                break;
        }
    }

}
