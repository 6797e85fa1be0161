/*
 * Shows the outcome of a quick investment: the result parcel from the launching intent fills a
 * header with invested amount, service fee, expected interest, failure reason and current income,
 * and a list with one row per invested project. The list view is bound by Butterknife, while the
 * header views are looked up by hand after inflation. initData creates the header, including the
 * fund-record row, and initView attaches its click handler, so initData must run before initView.
 * The toolbar's extra button closes the screen.
 */
package com.vellara.android.activities.invest.quick_invest;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.list.InvestmentRecordActivity;
import com.vellara.android.bean.QuickInvestSuccess;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.model.MoneyFormatter;

public class QuickInvestSuccessActivity extends ToolbarBaseActivity {

    @BindView(R.id.invest_quick_lv)
    ListView investQuickLv;
    private RelativeLayout lookRecordGroup;

    private QuickInvestSuccess successData;

    /**
     * Returns the layout resource for this screen, as this override is defined by the base
     * activity.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_quick_success_layout;
    }


    /**
     * Reads the QuickInvestSuccess parcel stored under "DATA"; initData and the adapter
     * dereference it without a null check, so the launcher must supply it.
     */
    @Override
    public void getIntentData(Bundle extras) {
        //获取传递进来的数据
        successData = extras.getParcelable("DATA");

    }

    /**
     * Turns the toolbar's extra button into a wrap-content close button and returns the title
     * text.
     */
    @Override
    protected String getToolbarTitle(Button tvNextButton) {
        Toolbar.LayoutParams
                layoutParams = (Toolbar.LayoutParams) tvNextButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvNextButton.setVisibility(View.VISIBLE);
        tvNextButton.setText("完成");
        tvNextButton.setLayoutParams(layoutParams);
        tvNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace-engine calls bracket the click handling so the action between them is
                // recorded as one click event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return "投资完成";
    }

    @Override
    public void initData() {
        // Inflated with the list as parent but not attached, so it gets list layout params and is
        // then added only through addHeaderView.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.head_quick_invest_success_layout, investQuickLv, false);
        //投资成功
        TextView amountTv = (TextView) headView.findViewById(R.id.invest_success_amount_tv);
        //服务费
        TextView serviceFeeTv = (TextView) headView.findViewById(R.id.invest_service_fee_tv);
        //预期收益
        TextView expectTv = (TextView) headView.findViewById(R.id.invest_interest_tv);
        //失败原因
        TextView failedTv = (TextView) headView.findViewById(R.id.invest_failed_cause_tv);
        //当前收益
        TextView currentTv = (TextView) headView.findViewById(R.id.invest_earnings_tv);

        //查看资金记录
        lookRecordGroup = (RelativeLayout) headView.findViewById(R.id.invest_look_fund_record_group);


        amountTv.setText(getString(R.string.amount_money_prompt,
                MoneyFormatter.format(Double.valueOf(successData.getHadInvestAmount()))));
        // The fee is shown with a leading minus because it is taken out of the invested amount.
        serviceFeeTv.setText("-"+getString(R.string.amount_money_prompt,
                MoneyFormatter.format(Double.valueOf(successData.getTotalCharge()))));
        expectTv.setText(getString(R.string.amount_money_prompt,
                MoneyFormatter.format(Double.valueOf(successData.getTotalExpectInterest()))));
        // When the second failure reason is empty, the text view keeps whatever its layout
        // defines.
        if (!TextUtils.isEmpty(successData.getFailReasonSecond()))
            failedTv.setText(successData.getFailReasonSecond());
        currentTv.setText(getString(R.string.amount_money_prompt,
                MoneyFormatter.format(Double.valueOf(successData.getTotalIncome()))));

        // The header is added before setAdapter, which older ListView versions require; it takes
        // list position 0, and the adapter still indexes only the success list.
        investQuickLv.addHeaderView(headView);
        investQuickLv.setAdapter(new SuccessAdapter());
    }

    @Override
    protected void initView() {
        // lookRecordGroup is assigned in initData, so this listener can only be attached after
        // initData has run.
        lookRecordGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                //跳转到投资记录界面
                navigateTo(InvestmentRecordActivity.class);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Serves rows straight from the success list of the parcel, so its count follows the list size
     * and the row id is just the index.
     */
    class SuccessAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return successData.getSuccessList().size();
        }

        @Override
        public Object getItem(int position) {
            return successData.getSuccessList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled row views through the holder in the tag, and inflates and binds a
            // new holder only when nothing is recycled.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.item_quick_success_projcet_info, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            QuickInvestSuccess.SuccessListBean listBean =
                    successData.getSuccessList().get(position);

            viewHolder.quickItemNameTv.setText(listBean.getInvestmentName());
            // Each amount goes through the same money format and string resource as the header
            // figures.
            String amount = getString(R.string.amount_money_prompt,
                    MoneyFormatter.format(Double.valueOf(listBean.getInvestAmount())));
            viewHolder.quickItemAmountTv.setText(amount);

            return convertView;
        }
    }

    /**
     * Fields are filled by the generated Butterknife binder when the holder is built for a newly
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.quick_item_name_tv)
        TextView quickItemNameTv;
        @BindView(R.id.quick_item_amount_tv)
        TextView quickItemAmountTv;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
