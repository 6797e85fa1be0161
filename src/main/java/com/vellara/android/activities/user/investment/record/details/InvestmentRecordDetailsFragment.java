/*
 * Fetches and shows the server-side details of one investment record, and opens follow-up screens
 * from it. initView sends a signed request with the record's investId, and bindDetail fills the
 * layout from the response. Records with status 7 or lower get their own toolbar; higher ones show
 * transfer data and actions through bindTransferInfo. The transfer screen is started on the host
 * activity, whose result comes back through the controller into onActivityResult here. That sets
 * needRefresh and repeats the fetch, and the rebind copies status and dates into the record and
 * hands it to the activity through InvestRecordClickListener.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.list.InvestRecordClickListener;
import com.vellara.android.activities.user.investment.transfer.TransferActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.bean.RecordInfoBean;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

@NBSInstrumented
public class InvestmentRecordDetailsFragment extends ButterKnifeBaseFragment implements View.OnClickListener {
    public static final String UNIT_YUAN = " 元";
    public static final String ORIGINAL_PROJECT_LABEL = "原始项目";
    public static final String TRANSFER_CUTOFF_TIME_LABEL = "转让截至时间";
    public static final String TRANSFER_COMPLETE_TIME_LABEL = "转让完成时间";

    /**
     * Summary record from the arguments. It supplies investId and the type and status checks, and
     * is updated in place after a refresh.
     */
    private MyInvestRecord record;
    /**
     * Last fetched details; the click targets read their investment codes from it, so they depend
     * on bindDetail having run.
     */
    private InvestmentRecordDetailsBean detailBean;
    /**
     * Set only by onActivityResult and never cleared, so every later bind in the above-7 branch
     * also pushes the record to the activity.
     */
    private boolean needRefresh;
    /**
     * Plain text of the increase-tools label, captured on the first bind that shows a mystery
     * bonus.
     */
    private CharSequence increaseToolsLabel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_investment_record_details_layout;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // The key is the activity's TAG, the same key newInstance here and in the controller use
        // to store the record.
        record = (MyInvestRecord) arguments.getSerializable(InvestmentRecordDetailsActivity.TAG);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("investId", record.getInvestId());

        // Each call issues a new request; on success the whole view is rebound from the response's
        // recordInfo, and other outcomes are left to HttpSubscriber.
        RetrofitClient.getApiService().getInvestRecordDetail(RequestSigner.createLoginRequest("getInvestRecordDetail", map))
                .compose(ResponseTransformers.<RecordInfoBean>apiModelTransformer())
                .subscribe(new HttpSubscriber<RecordInfoBean>(context) {
                    @Override
                    protected void onSuccess(RecordInfoBean status) {
                        bindDetail(status.getRecordInfo());
                    }
                });
    }

    private void bindDetail(InvestmentRecordDetailsBean status) {
        detailBean = status;

        TextView tvInvestAmount = (TextView) rootView.findViewById(R.id.investment_record_details_tv_money);
        TextView tvInvestStatus = (TextView) rootView.findViewById(R.id.investment_record_details_tv_state);
        View investState = rootView.findViewById(R.id.investment_details_img_state);
        LinearLayout groupProject = (LinearLayout) rootView.findViewById(R.id.investment_record_group_project);
        RelativeLayout groupGiftBad = (RelativeLayout) rootView.findViewById(R.id.investment_record_details_gift_group);
        TextView tvProjectName = (TextView) rootView.findViewById(R.id.investment_record_details_tv_project);
        TextView tvTotalProfit = (TextView) rootView.findViewById(R.id.investment_record_details_tv_expected_money);
        TextView tvTotalInterest = (TextView) rootView.findViewById(R.id.investment_record_details_tv_interest);
        TextView tvMysteryIncrease = (TextView) rootView.findViewById(R.id.investment_record_details_tv_add_interest);
        TextView tvExpectedInterestCharge = (TextView) rootView.findViewById(R.id.investment_record_details_group_service_fee);
        TextView tvGiftBadMoney = (TextView) rootView.findViewById(R.id.investment_record_details_tv_gift_bad_money);
        TextView tvInvestDate = (TextView) rootView.findViewById(R.id.investment_record_details_tv_date);
        TextView tvIncreaseTools = (TextView) rootView.findViewById(R.id.investment_record_details_interest_tools_tv);
        // The project row opens the original project; it is registered again on every bind.
        groupProject.setOnClickListener(this);

        // 投资金额
        tvInvestAmount.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/fz_jt.TTF"));
        tvInvestAmount.setText(AppUtils.formatTwoDecimals(detailBean.getInvestAmount()));
        // A shared helper sets the status text and state image; this screen supplies null for the
        // two view slots it does not have.
        DialogUtils.InvestStatusViews.applyInvestDetailsStatus(detailBean, context, tvInvestStatus, null, null, investState);
        tvProjectName.setText(detailBean.getInvestmentName());

        // 预计收益与时间
        tvTotalProfit.setText(AppUtils.formatGrouped(detailBean.getExpectTotalProfit()) + InvestmentRecordDetailsFragment.UNIT_YUAN);
        tvTotalInterest.setText(AppUtils.formatGrouped(detailBean.getExpectTotalInterest()) + InvestmentRecordDetailsFragment.UNIT_YUAN);
        // With a mystery bonus, total interest drops its unit suffix, the bonus is shown
        // separately as a plus amount in yuan, and the increase rate is appended to the tools
        // label.
        if (detailBean.getMysteryInterest() > 0) {
            tvTotalInterest.setText(AppUtils.formatGrouped(detailBean.getExpectTotalInterest()));
            tvMysteryIncrease.setText("+" + AppUtils.formatGrouped(detailBean.getMysteryInterest()) + InvestmentRecordDetailsFragment.UNIT_YUAN);
            // Keeps the label as first shown, so each bind appends onto the plain label.
            if (increaseToolsLabel == null) {
                increaseToolsLabel = tvIncreaseTools.getText().toString();
            }
            CharSequence oldText = increaseToolsLabel;
            String addText = "+" + AppUtils.formatGrouped(detailBean.getIncreaseInterest()) + "%";
            CharSequence newText = oldText + addText;
            SpannableString span = new SpannableString(newText);
            // Only the appended part is coloured red: with a 4-character label and a 6-character
            // addText, the span covers characters 4 to 10.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), oldText.length(), oldText.length() + addText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvIncreaseTools.setText(span);
        }
        // The service fee always carries a leading minus sign, even when it is zero.
        tvExpectedInterestCharge.setText("-" + AppUtils.formatGrouped(detailBean.getExpectedInterestCharge()) + InvestmentRecordDetailsFragment.UNIT_YUAN);
        tvInvestDate.setText(detailBean.getCreateTime());

        // Type 5 hides the gift row; every other type shows the ticket amount.
        if (record.getInvestmentType() != 5) {
            groupGiftBad.setVisibility(View.VISIBLE);
            tvGiftBadMoney.setText(AppUtils.formatGrouped(detailBean.getCousumingTicketAmout()) + InvestmentRecordDetailsFragment.UNIT_YUAN);
        } else {
            groupGiftBad.setVisibility(View.GONE);
        }

        // Shown only for a non-zero reward; nothing in this class hides it again on a later bind.
        if (detailBean.getDouble11RewardAmount() != 0) {
            rootView.findViewById(R.id.activities_double11_reward_group).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.activities_double11_reward_tv)).setText(AppUtils.formatGrouped(detailBean.getDouble11RewardAmount()) + UNIT_YUAN);
        }

        // At status 7 or lower the activity hosts this fragment alone, so it sets up its own
        // toolbar. Above 7 it sits inside the controller, which already has one.
        if (record.getInvestmentStatus() <= 7) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.investment_record_details_tools_title);
            // A rebind finds no stub once it has been inflated, so the null check keeps it from
            // being inflated twice.
            if (viewStub != null) {
                viewStub.inflate();
            }
            if (detailBean.getInvestRewardFlag() == 1
                    && detailBean.getReInvestReward() == 0
                    && detailBean.getNewInvestReward() == 0) { // 有红包标记但尚无红包金额时提示用户
                rootView.findViewById(R.id.invest_reward_prompt_tv).setVisibility(View.VISIBLE);
            }

            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
            // Reuses the first tab title, so both hosting modes label the details the same way.
            toolbarTitle.setText(InvestmentRecordDetailsControllerFragment.TAB_TITLES[0]);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getActivity().finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Type 5 skips the transfer info and actions; it is the same type that hides the gift
            // row.
            if (record.getInvestmentType() != 5) {
                bindTransferInfo();
            }
            // Runs only after a relayed result, and only when the host implements the listener, as
            // InvestmentRecordDetailsActivity does.
            if (needRefresh && getActivity() instanceof InvestRecordClickListener) {
                // These copies happen after bindTransferInfo has run. That method reads the
                // fetched investStatus, not the record's.
                record.setInvestmentStatus(detailBean.getInvestmentStatus());
                record.setCollectionFinalDSate(detailBean.getCollectionFinalDSate());
                record.setReceivedDate(detailBean.getReceivedDate());
                record.setInvestStatus(detailBean.getInvestStatus());
                ((InvestRecordClickListener) getActivity()).onRecordClick(record);
            }
        }
    }

    /**
     * Shows the transfer block when investStatus is above 1 and reward rows for non-zero rewards,
     * and reveals the transfer, contract and lending-table actions. It is reached only for status
     * above 7 and a type other than 5.
     */
    private void bindTransferInfo() {
        LinearLayout groupTransferInfo = (LinearLayout) rootView.findViewById(R.id.investment_record_transfer_info_group);
        LinearLayout groupTransfer = (LinearLayout) rootView.findViewById(R.id.investment_record_details_group_transfer);
        LinearLayout groupTransferOperation = (LinearLayout) rootView.findViewById(R.id.investment_record_transfer_operation_group);

        if (detailBean.getInvestStatus() > 1) {
            RelativeLayout groupTransferProject = (RelativeLayout) rootView.findViewById(R.id.investment_record_details_tv_transfer_project_group);
            TextView tvTransDopit = (TextView) rootView.findViewById(R.id.investment_record_details_tv_transfer_money);
            TextView tvTransPoundage = (TextView) rootView.findViewById(R.id.investment_record_details_tv_transfer_poundage);
            TextView tvTransferDate = (TextView) rootView.findViewById(R.id.investment_record_details_tv_transfer_date);
            TextView tvTransDateName = (TextView) rootView.findViewById(R.id.investment_record_details_tv_transfer_date_name);
            TextView tvTransferProjectStateName = (TextView) rootView.findViewById(R.id.investment_record_details_tv_project_state_name);
            TextView tvTransferProject = (TextView) rootView.findViewById(R.id.investment_record_details_tv_transfer_project);
            // This row opens the transfer project, after onClick checks the network.
            groupTransferProject.setOnClickListener(this);

            tvTransferProjectStateName.setText(ORIGINAL_PROJECT_LABEL);
            tvTransferProject.setText(detailBean.getInvestmentName());
            tvTransDopit.setText(AppUtils.formatGrouped(detailBean.getCollectionAmount()) + UNIT_YUAN);
            tvTransPoundage.setText(AppUtils.formatGrouped(detailBean.getTransferCharge()) + UNIT_YUAN);
            // Status 3 shows the received date with the completion label; any other value above 1
            // shows the collection final date with the cutoff label.
            if (detailBean.getInvestStatus() == 3) {
                tvTransferDate.setText(detailBean.getReceivedDate());
                tvTransDateName.setText(TRANSFER_COMPLETE_TIME_LABEL);
            } else {
                tvTransferDate.setText(detailBean.getCollectionFinalDSate());
                tvTransDateName.setText(TRANSFER_CUTOFF_TIME_LABEL);
            }
            groupTransferInfo.setVisibility(View.VISIBLE);
        }

        if (detailBean.getNewInvestReward() != 0) {// 新手投资红包情况
            rootView.findViewById(R.id.activities_add_reward_group).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.activities_add_reward_tv)).setText(AppUtils.formatGrouped(detailBean.getNewInvestReward()) + UNIT_YUAN);
        }

        if (detailBean.getReInvestReward() != 0) {// 复投红包情况
            rootView.findViewById(R.id.activities_repeat_reward_group).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.activities_repeat_reward_tv)).setText(AppUtils.formatGrouped(detailBean.getReInvestReward()) + UNIT_YUAN);
        }

        groupTransfer.setVisibility(View.VISIBLE);
        groupTransferOperation.setVisibility(View.VISIBLE);
        LinearLayout contract = (LinearLayout) rootView.findViewById(R.id.investment_record_details_group_contract);
        LinearLayout borrowingDetail = (LinearLayout) rootView.findViewById(R.id.investment_record_details_group_borrowing_table);
        groupTransfer.setOnClickListener(this);
        contract.setOnClickListener(this);
        borrowingDetail.setOnClickListener(this);
        // Type 9 hides the lending detail table; all other types show it.
        if (record.getInvestmentType() == 9) {
            borrowingDetail.setVisibility(View.GONE);
        } else {
            borrowingDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_layout:
                getActivity().finish();
                break;

            case R.id.investment_record_group_project:
                Intent originalIntent = new Intent(getActivity(), ProjectDetailActivity.class);
                // Opens the project the investment was made in, using baseInvestmentCode, with
                // list position 0 as the extra.
                originalIntent.putExtra("investmentCode", detailBean.getBaseInvestmentCode());
                originalIntent.putExtra("vellara.extra.list_position", 0);
                startActivity(originalIntent);
                break;

            case R.id.investment_record_details_tv_transfer_project_group:
                // Only this case checks connectivity first; when offline it shows a toast instead
                // of navigating.
                if (App.getInstance().isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    intent.putExtra("investmentCode", detailBean.getTransferInvestmentCode());
                    intent.putExtra("vellara.extra.list_position", 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "网络异常，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.investment_record_details_group_transfer:
                Intent intentTransfer = new Intent(context, TransferActivity.class);
                Bundle bundleTransfer = new Bundle();
                bundleTransfer.putSerializable("TransferActivity", detailBean);
                intentTransfer.putExtras(bundleTransfer);
                // Started on the activity rather than the fragment, so the result reaches
                // InvestmentRecordDetailsActivity.onActivityResult, which relays it through the
                // controller to onActivityResult below.
                getActivity().startActivityForResult(intentTransfer, 0);
                // 统计“转让”点击
                MobclickAgent.onEvent(context, "investment_record_details_group_transfer");
                break;

            case R.id.investment_record_details_group_contract:
                //  弹出webview加载借款合同的界面
                Intent intentContract = new Intent(context, InvestmentRecordWebActivity.class);
                Bundle bundle = new Bundle();
                // The web screen receives the whole detail bean plus a load type that selects the
                // contract or the lending table.
                bundle.putSerializable(InvestmentRecordWebActivity.TAG, detailBean);
                bundle.putInt(InvestmentRecordWebActivity.EXTRA_LOAD_TYPE, InvestmentRecordWebActivity.TYPE_CONTRACT);
                intentContract.putExtras(bundle);
                startActivity(intentContract);
                // 统计合同点击
                MobclickAgent.onEvent(context, "investment_record_details_group_button");
                break;

            case R.id.investment_record_details_group_borrowing_table:
                //  弹出webview加载出借明细表的界面
                Intent intentBorrowingTable = new Intent(context, InvestmentRecordWebActivity.class);
                Bundle bundleTable = new Bundle();
                bundleTable.putSerializable(InvestmentRecordWebActivity.TAG, detailBean);
                bundleTable.putInt(InvestmentRecordWebActivity.EXTRA_LOAD_TYPE, InvestmentRecordWebActivity.TYPE_BORROWING_TABLE);
                intentBorrowingTable.putExtras(bundleTable);
                startActivity(intentBorrowingTable);
                // 统计出借明细点击
                MobclickAgent.onEvent(context, "investment_record_borrowing_button");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static InvestmentRecordDetailsFragment newInstance(MyInvestRecord record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(InvestmentRecordDetailsActivity.TAG, record);

        InvestmentRecordDetailsFragment instance = new InvestmentRecordDetailsFragment();
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK triggers a full re-fetch; needRefresh makes the following bind push the
        // updated record to the activity.
        if (resultCode == Activity.RESULT_OK) {
            needRefresh = true;
            initView();
        }
    }

}
