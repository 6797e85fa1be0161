/*
 * Shows the transfer status page for one record. It has a fixed list of prompt lines, taken from a
 * string array, and a status row whose text is the record's transfer message and whose icon and
 * text color follow its transfer status. The record arrives through the arguments Bundle that
 * newInstance sets and getArgumentsData reads. initView needs both that record and the bound views
 * to be ready.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.view.ScaleTextView;

/**
 * 债权转让状态页
 */

public class TransferPromptFragment extends ButterKnifeBaseFragment {

    /**
     * Read from the "TransferActivity" argument; initTransferState dereferences it, so that
     * argument must be present.
     */
    private InvestmentRecordDetailsBean mRecord;
    @BindView(R.id.transfer_prompt_lv)
    ListView mTransferPromptLv;
    @BindView(R.id.transfer_prompt_tv_state)
    ScaleTextView mTransferPromptTvState;
    @BindView(R.id.transfer_prompt_v_state)
    View mTransferPromptVState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_prompt_layout;
    }

    @Override
    public void getArgumentsData(Bundle mBundle) {
        mRecord = (InvestmentRecordDetailsBean) mBundle.getSerializable("TransferActivity");
    }

    @Override
    public void initView() {
        initPromptList();
        initTransferState();
    }

    private void initPromptList() {
        // Each array entry becomes one row, shown in item_transfer_prompt's
        // item_transfer_prompt_tv text view.
        ArrayAdapter<String> transferPromptAdapter =
                new ArrayAdapter<>(context, R.layout.item_transfer_prompt, R.id.item_transfer_prompt_tv,
                        context.getResources().getStringArray(R.array.transfer_prompt_array));
        mTransferPromptLv.setAdapter(transferPromptAdapter);
    }

    private void initTransferState() {
        // Default icon for any status the switch does not match, such as 0. In that case the text
        // color also stays as the layout sets it.
        int id = R.mipmap.icon_failure;
        mTransferPromptTvState.setText(mRecord.getTransferMsg());
        switch (mRecord.getTransferStatus()) {
            case 1:
                id = R.mipmap.icon_failure;
                mTransferPromptTvState.setTextColor(ContextCompat.getColor(context, R.color.investment_record_text_status_first_color));
                break;
            case 2:
            // Statuses 2 and 3 share the same icon and color.
            case 3:
                id = R.mipmap.icon_transfer_right;
                mTransferPromptTvState.setTextColor(ContextCompat.getColor(context, R.color.investment_record_text_status_two_color));
                break;
            case 4:
                id = R.mipmap.icon_raise;
                mTransferPromptTvState.setTextColor(ContextCompat.getColor(context, R.color.investment_record_text_status_third_color));
                break;
            case 5:
                id = R.mipmap.icon_transferable;
                mTransferPromptTvState.setTextColor(ContextCompat.getColor(context, R.color.app_theme_color));
                break;
        }
        // Applied after the switch, so every status, including unmatched ones, gets an icon.
        mTransferPromptVState.setBackgroundResource(id);
    }

    @Override
    protected void initData() {

    }

    /**
     * 创建携带投资记录的实例
     */
    public static TransferPromptFragment newInstance(InvestmentRecordDetailsBean mRecord) {
        Bundle bundle = new Bundle();
        // This key matches the one getArgumentsData reads.
        bundle.putSerializable("TransferActivity", mRecord);
        TransferPromptFragment transferPromptFragment = new TransferPromptFragment();
        transferPromptFragment.setArguments(bundle);
        return transferPromptFragment;
    }


}
