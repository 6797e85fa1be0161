/*
 * Hosts the debt-transfer flow for one investment record that is passed in the launching intent.
 * initData reads that record and puts either the transfer request form or the transfer status page
 * into content_frame. The toolbar's right button opens the transfer instructions dialog. Once
 * onRecordClick has been called, finish reports RESULT_OK to the caller.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.list.InvestRecordClickListener;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.base.ToolbarBaseActivity;

/**
 * 债权转让
 */
public class TransferActivity extends ToolbarBaseActivity implements InvestRecordClickListener, TransferRequestFragment.VisibilityListener {

    public static final String TAG = "TransferActivity";
    //是否转让标的
    private boolean transferred;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void getIntentData(Bundle mBundle) {

    }

    @Override
    protected String getToolbarTitle(Button rightButton) {
        Button rb = rightButton;
        // Makes the right toolbar button visible with the instructions icon. Tapping it opens the
        // same transfer prompt dialog that TransferRequestFragment shows once, on its first
        // resume.
        rb.setVisibility(View.VISIBLE);
        rb.setBackgroundResource(R.drawable.nav_instructions);
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogUtils.InvestStatusViews.showTransferPrompt(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return "债权转让";
    }

    @Override
    public void initData() {
        // The extra key "TransferActivity" is the same key that both fragments' newInstance
        // methods use, so the record is passed on under one key. The launching intent must carry
        // extras with this record, or this line fails.
        InvestmentRecordDetailsBean record = (InvestmentRecordDetailsBean) getIntent().getExtras().getSerializable("TransferActivity");
        ButterKnifeBaseFragment fragment;
        // Only investStatus 1 together with transferStatus 0 opens the request form. For example,
        // investStatus 1 with transferStatus 2 opens the status page instead.
        if (record.getInvestStatus() == 1 && record.getTransferStatus() == 0) {
            fragment = TransferRequestFragment.newInstance(record);
        } else {
            fragment = TransferPromptFragment.newInstance(record);
        }
        UiHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onRecordClick(MyInvestRecord record) {
        transferred = true;
    }

    @Override
    public void finish() {
        // Only a prior onRecordClick sets RESULT_OK; otherwise the result stays at whatever was
        // set before, which is RESULT_CANCELED by default.
        if (transferred) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
