/*
 * Shows the end screen of a transfer for one investment record: newInstance stores the record in
 * the arguments, the base class hands them back through getArgumentsData, and initView readies
 * both buttons and notifies the host activity. onClick then either opens the project detail screen
 * for the record's investment code or finishes the host activity.
 */
package com.vellara.android.activities.user.investment.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.list.InvestRecordClickListener;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.view.ScaleTextButton;

@NBSInstrumented
public class TransferRightFragment extends ButterKnifeBaseFragment {


    @BindView(R.id.transfer_right_look)
    ScaleTextButton mTransferRightLook;       //查看项目
    @BindView(R.id.transfer_right_return)
    ScaleTextButton mTransferRightReturn;     //返回
    /**
     * Set only from the arguments; the look button reads its investment code, so the record must
     * have been supplied through newInstance.
     */
    private InvestmentRecordDetailsBean record;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_right;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {

        // The key must match the one newInstance writes, or the record stays null.
        record= (InvestmentRecordDetailsBean) arguments.getSerializable("TransferActivity");
    }

    @Override
    public void initView() {

        mTransferRightReturn.setSelected(true);
        mTransferRightLook.setSelected(true);

        // Hosts that implement InvestRecordClickListener are told with a null record; other hosts
        // are left alone.
        if (getActivity() instanceof InvestRecordClickListener) {

            InvestRecordClickListener recordClickListener = (InvestRecordClickListener) getActivity();
            recordClickListener.onRecordClick(null);
        }

    }

    @Override
    protected void initData() {

    }

    public static TransferRightFragment newInstance(InvestmentRecordDetailsBean record) {
        TransferRightFragment transferRightFragment = new TransferRightFragment();

        Bundle bundle = new Bundle();
        // Stored as Serializable under the same key getArgumentsData reads back.
        bundle.putSerializable("TransferActivity",record);
        transferRightFragment.setArguments(bundle);

        return transferRightFragment;
    }


    @OnClick({R.id.transfer_right_look, R.id.transfer_right_return})
    public void onClick(View view) {
        // The tracing enter and exit calls bracket every branch, including the default one for
        // unknown ids.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.transfer_right_look:      //查看项目

                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                intent.putExtra("investmentCode",record.getInvestmentCode());
                intent.putExtra("vellara.extra.list_position", 0);
                startActivity(intent);
                break;

            case R.id.transfer_right_return:    //返回

                // Return ends the whole host activity, not just this fragment.
                getActivity().finish();

                break;
            default:

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
