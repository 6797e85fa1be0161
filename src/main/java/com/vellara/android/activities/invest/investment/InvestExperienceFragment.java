/*
 * Fragment screen for investing in an experience product. It reads a project detail from its
 * arguments and builds an InvestPresenter with it in initView. It then acts as the passive view
 * the presenter drives through InvestmentView. initData attaches the presenter's text watcher and
 * a money input filter to the amount field and opens the keyboard. On success the presenter calls
 * navigateToSuccess, and that activity's result either finishes the host, offers a push prompt, or
 * asks the presenter for its empty state.
 */
package com.vellara.android.activities.invest.investment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.utils.model.AppConstants;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.invest.PushOpenPromptFragment;
import com.vellara.android.activities.invest.invest_success.InvestSuccessActivity;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;

/**
 * The class-level instrumentation annotation pairs with the enter and exit trace calls around the
 * click switch.
 */
@NBSInstrumented
public class InvestExperienceFragment extends MVPBaseFragment<InvestmentContract.InvestmentPresenter> implements InvestmentContract.InvestmentView {

    /**
     * Used both as the arguments key for the project detail, written in newInstance and read in
     * getArgumentsData, and as the push prompt's fragment tag.
     */
    private static final String TAG = "InvestExperienceFragmen";

    @BindView(R.id.investment_balance_amount_tv)
    TextView investmentBalanceAmountTv;

    @BindView(R.id.investment_user_balance_prompt_tv)
    TextView investmentUserBalancePromptTv;

    @BindView(R.id.investment_money_et)
    EditTextWithDelete investmentMoneyEt;

    @BindView(R.id.investment_all_btn)
    TextView investmentAllBtn;

    @BindView(R.id.investment_profit_tv)
    TextView investmentProfitTv;

    @BindView(R.id.investment_btn)
    Button investmentBtn;

    private InvestProjectDetailDatas projectDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invest_experience;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // Cast with no null check: arguments must be the bundle built by newInstance, and a
        // missing key leaves projectDetail null.
        projectDetail = (InvestProjectDetailDatas) arguments.getSerializable(TAG);
    }

    @Override
    public void initView() {
        // The new presenter's reference is not kept here; the presenter field is assigned only
        // through setPresenter, which must have run before initData and onClick use it.
        new InvestPresenter(this, projectDetail, context);
    }

    @OnClick({R.id.investment_all_btn, R.id.investment_btn})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.investment_all_btn:
                presenter.onAllClick();
                // The analytics event is sent only for the all button, after the presenter call.
                MobclickAgent.onEvent(context, "project_experience_invest_all_button");
                break;
            case R.id.investment_btn:
                presenter.onInvestClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void initData() {
        // Calls into presenter, so setPresenter must already have run.
        investmentMoneyEt.addTextChangedListener(presenter.reloadCards());
        // setFilters replaces any filters already on the field with this single money filter.
        investmentMoneyEt.setFilters(new InputFilter[]{AppConstants.MoneyInputFilter.createMoneyInputFilter()});
        ViewUtils.showKeyboard(investmentMoneyEt);
    }

    @Override
    public void setPresenter(InvestmentContract.InvestmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAmountText(String text) {
        investmentMoneyEt.setText(text);
    }

    @Override
    public void setAmountHint(String text) {
        investmentMoneyEt.setHint(text);
    }

    /**
     * This view ignores showMessage2 and showConsumingTicketList, so presenter calls to them have
     * no visible effect.
     */
    @Override
    public void showMessage2(String message, int message2) {

    }

    @Override
    public void showConsumingTicketList(ConsumingTicketsListDatas consumingTicketListDatas) {

    }

    @Override
    public void setProfitText(String text) {
        investmentProfitTv.setText(text);
    }

    @Override
    public void setBalanceText(String text) {
        investmentBalanceAmountTv.setText(text);
    }

    @Override
    public void setBalancePromptText(String text) {
        investmentUserBalancePromptTv.setText(text);
    }

    /**
     * Loading, error and warning callbacks are no-ops on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public String getInputAmount() {
        return investmentMoneyEt.getTextString();
    }

    @Override
    public void navigateToSuccess(InvestSuccess investSuccess, InvestProjectDetail projectDetail) {
        Intent intent = new Intent(context, InvestSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("investmentCode", projectDetail.getInvestmentCode());
        bundle.putSerializable("vellara.extra.invest_success", investSuccess);
        bundle.putInt("vellara.extra.investment_type", projectDetail.getInvestmentType());
        bundle.putInt("vellara.extra.invest.hasGetConSumingTicket", investSuccess.getHasGetConsumingTicket());
        if (investSuccess.isLastInvest()) {
            bundle.putBoolean("isLastInvest", true);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Empty state, clearing input, finish dialog and notice are likewise no-ops here.
     */
    @Override
    public void showEmptyState() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showFinishDialog() {

    }

    @Override
    public void showNotice(String s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so any other result leaves the fragment unchanged. With data,
        // the finish flag closes the host activity; otherwise the push prompt shows if preferences
        // allow it. With no data, the presenter is asked for its empty state.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getBooleanExtra("vellara.extra.is_finish", false)) {
                    getActivity().finish();
                } else {
                    if (AppPreferences.getInstance().shouldShowPushDialog(context)) {
                        new PushOpenPromptFragment().show(getChildFragmentManager(), TAG);
                    }
                }
            } else {
                presenter.showEmpty();
            }
        }
    }

    /**
     * Stores the project detail under TAG so getArgumentsData can read it back.
     */
    public static InvestExperienceFragment newInstance(InvestProjectDetailDatas projectDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG, projectDetail);
        InvestExperienceFragment normalFragment = new InvestExperienceFragment();
        normalFragment.setArguments(bundle);
        return normalFragment;
    }
}
