/*
 * Runs the quick investment screen. It shows balance texts set by its presenter, takes an amount
 * through a money-filtered input, and routes taps on top-up, all, the investment group and the
 * agreement text to onClick. The presenter comes from newPresenter and calls back into the View2
 * methods to fill texts, report the submit state and pass on a success result. While a submission
 * is running, canGoBack is false and the back key is ignored. setSubmitting(false) or showSuccess
 * turns it back on.
 */
package com.vellara.android.activities.invest.quick_invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.utils.model.AppConstants;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.activities.bank.top_up.TopUpActivity;
import com.vellara.android.activity.AuthenticateIDActivity;
import com.vellara.android.activity.ReplacePhoneActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.QuickInvestSuccess;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.base.Presenter;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.utils.http.api.BaseUrlConfig;

@NBSInstrumented
public class QuickInvestActivity extends MVPToolbarBaseActivity implements QuickInvestContract.View2 {
    /**
     * Matches the path written out in onClick when the agreement URL is built.
     */
    public static final String WEB_PATH = "/getHtmlForApp?type=4";
    /**
     * Start offset of the colored span in the agreement string. The string must be at least this
     * long, or setSpan throws.
     */
    public static final int AGREEMENT_START_INDEX = 11;
    @BindView(R.id.investment_balance_project_tv)
    TextView investmentBalanceProjectTv;
    @BindView(R.id.investment_user_balance_prompt_tv)
    TextView investmentUserBalancePromptTv;
    @BindView(R.id.investment_top_up_btn)
    TextView investmentTopUpBtn;
    @BindView(R.id.investment_money_et)
    EditTextWithDelete investmentMoneyEt;
    @BindView(R.id.investment_all_btn)
    TextView investmentAllBtn;
    @BindView(R.id.investment_progress_bar)
    ProgressBar investmentProgressBar;
    @BindView(R.id.investment_tv)
    TextView investmentTv;
    @BindView(R.id.investment_group)
    LinearLayout investmentGroup;
    @BindView(R.id.quick_agreement_tv)
    TextView quickAgreementTv;

    /**
     * Starts true, so back works until a submission begins.
     */
    private boolean canGoBack = true;

    @Override
    protected Presenter createPresenter() {
        // Goes through newPresenter so that a subclass can supply a different presenter.
        return newPresenter();
    }

    @Override
    public int checkGesturePassword() {
        // Returns the layout resource this screen inflates.
        return R.layout.activity_qucik_invest;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected String getToolbarTitle(Button button) {
        return "一键投标";
    }

    protected QuickInvestContract.Presenter newPresenter() {
        return new QuickInvestPresenter(this, this);
    }

    @Override
    public void initView() {
        SpannableString spanString = new SpannableString(getString(R.string.wxb_quick_agreement));
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), AGREEMENT_START_INDEX, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces any earlier filters on the input with the money filter from
        // createMoneyInputFilter.
        investmentMoneyEt.setFilters(new InputFilter[]{AppConstants.MoneyInputFilter.createMoneyInputFilter()});
        quickAgreementTv.setText(spanString);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String tip) {
        // The text goes into the amount input itself and replaces what the user typed.
        investmentMoneyEt.setText(tip);
    }

    @Override
    public void showWxbCount(String count) {
        // The text is parsed as HTML, so markup in it is rendered instead of shown literally.
        investmentBalanceProjectTv.setText(Html.fromHtml(count));
    }

    @Override
    public void showBalance(String tip) {
        investmentUserBalancePromptTv.setText(tip);
    }

    @Override
    public void goRealNameAuth() {
        Intent intent = new Intent(this, AuthenticateIDActivity.class);
        intent.putExtra("key_is_reload_data", false);
        startActivity(intent);
    }

    @Override
    public void goRecharge() {
        // The braceless if wraps the whole if-else below, so when requireLogin returns false this
        // method does nothing further.
        if (UiHelper.requireLogin(this))
            if (AppUtils.isCertified()) {
                // A phone flag of 0 sends the user to ReplacePhoneActivity before the bank card is
                // even checked.
                if (AppPreferences.getInstance().getUserInfo().getIsCheckPhone() == 0) {
                    Intent intent1 = new Intent(QuickInvestActivity.this, ReplacePhoneActivity.class);
                    startActivity(intent1);
                } else {
                    // With no bound bank account (0), the user gets a toast and
                    // AddBankCardActivity with INTERLOCK 1; otherwise the top-up screen opens.
                    if (AppPreferences.getInstance().getUserInfo().getIsBindingBankAccounts() == 0) {
                        showToast("请先绑定您的银行卡");
                        Bundle bundle = new Bundle();
                        bundle.putInt("INTERLOCK", 1);
                        navigateTo(AddBankCardActivity.class, bundle);
                    } else
                        navigateTo(TopUpActivity.class);
                }
            } else {
                showToast("请先完成实名认证");
                Bundle bundle = new Bundle();
                bundle.putBoolean("AuthenticateIDActivity", false);
                bundle.putInt("INTERLOCK", 1);
                navigateTo(AuthenticateIDActivity.class, bundle);
            }
    }

    @Override
    public void setSubmitting(boolean loading) {
        if (loading) {
            // Back is blocked, and the button text changes, while the presenter reports a
            // submission in progress.
            canGoBack = false;
            investmentProgressBar.setVisibility(View.VISIBLE);
            investmentTv.setText("投资中...");
        } else {
            canGoBack = true;
            investmentProgressBar.setVisibility(View.GONE);
            investmentTv.setText("确认投资");
        }
    }

    @Override
    public void showSuccess(QuickInvestSuccess success) {
        // Back is re-enabled, the result is passed under DATA to the success screen, and finish
        // runs after it starts, so back from there does not return to this form.
        canGoBack = true;
        investmentTv.setText("提交中...");
        Intent intent = new Intent(this, QuickInvestSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", success);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public String getInputAmount() {
        return investmentMoneyEt.getTextString();
    }

    @OnClick({R.id.investment_top_up_btn, R.id.investment_all_btn, R.id.investment_group, R.id.quick_agreement_tv})
    public void onClick(View view) {
        // The enter and exit calls bracket the switch for the NBS event trace, and every case
        // breaks so the exit call always runs.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.investment_top_up_btn:
                goRecharge();
                break;
            // The cast is needed because presenter is held as the base Presenter type that
            // createPresenter returns.
            case R.id.investment_all_btn:
                ((QuickInvestContract.Presenter) presenter).reloadCards();
                break;
            case R.id.investment_group:
                ((QuickInvestContract.Presenter) presenter).submitInvest();
                break;
            case R.id.quick_agreement_tv:
                Bundle bundle = new Bundle();
                // Builds the page address from the configured base URL plus the same path as
                // WEB_PATH.
                bundle.putString("vellara.extra.web_url", BaseUrlConfig.getInstance().getUrl() + "/getHtmlForApp?type=4");
                bundle.putString("vellara.extra.web_name", "一键投标协议");
                navigateTo(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed while canGoBack is false.
        if (canGoBack)
            super.onBackPressed();
    }
}
