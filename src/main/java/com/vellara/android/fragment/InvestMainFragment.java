/*
 * Shows the investment form for one project and serves as the view side of an MVP pair with
 * InvestPresenter. The project details arrive as fragment arguments and are handed to the
 * presenter in initView. From then on the presenter drives the screen through the contract's
 * setter and show methods, and taps and typed amounts reach it through onClick and the text
 * watcher it supplies. The top-up tap does not go through the presenter: clearInput picks the
 * identity, phone, bank-card or top-up screen itself. Results from started screens return through
 * onActivityResult, which forwards ticket choices and reload requests to the presenter.
 */
package com.vellara.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.a.a.b_2;
import b.a.a.c.c;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.utils.model.AppConstants;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.activities.bank.top_up.TopUpActivity;
import com.vellara.android.activities.invest.PushOpenPromptFragment;
import com.vellara.android.activities.invest.invest_success.InvestSuccessActivity;
import com.vellara.android.activities.invest.investment.InvestPresenter;
import com.vellara.android.activities.invest.investment.InvestmentContract;
import com.vellara.android.activity.AuthenticateIDActivity;
import com.vellara.android.activity.AvailableConsumingTicketsActivity;
import com.vellara.android.activity.ReplacePhoneActivity;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.view.state.StateLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc 投资
 */
@NBSInstrumented
public class InvestMainFragment extends MVPBaseFragment<InvestmentContract.InvestmentPresenter> implements
       InvestmentContract.InvestmentView {
    private static final String TAG = "InvestMainFragment";
    /**
     * Shared by the ticket list and the identity screen opened from showEmptyState, so
     * onActivityResult handles an OK result from either one in the same branch.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.investment_balance_amount_tv)
    TextView investmentBalanceAmountTv;
    @BindView(R.id.investment_user_balance_prompt_tv)
    TextView investmentUserBalancePromptTv;
    @BindView(R.id.investment_top_up_layout)
    TextView investmentTopUpTv;
    @BindView(R.id.investment_money_et)
    EditTextWithDelete investmentMoneyEt;
    @BindView(R.id.investment_all_btn)
    TextView investmentAllTv;
    @BindView(R.id.consuming_tickets_label)
    TextView consumingTicketsLabel;
    @BindView(R.id.consuming_tickets_tv)
    TextView consumingTicketsTv;
    @BindView(R.id.consuming_tickets_icon)
    View consumingTicketsIcon;
    @BindView(R.id.consuming_tickets_layout)
    LinearLayout consumingTicketsLayout;
    @BindView(R.id.consuming_tickets_profit_tv)
    TextView consumingTicketsProfitTv;
    @BindView(R.id.investment_profit_tv)
    TextView investmentProfitTv;
    @BindView(R.id.investment_activities_reward_tv)
    TextView investmentActivitiesRewardTv;
    @BindView(R.id.investment_btn)
    Button investmentBtn;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.investment_consuming_tickets_progress_bar)
    ProgressBar investmentConsumingTicketsProgressBar;
    @BindView(R.id.investment_interest_tv)
    TextView investmentInterestTv;
    @BindView(R.id.investment_x_activities_tv)
    TextView investmentXActivitiesTv;

    /**
     * 项目详情数据包装类
     */
    private InvestProjectDetailDatas projectDetail;

    /**
     * Stays true for the life of this fragment instance, so the guide is built at most once even
     * if initView runs again and registers another layout listener.
     */
    private boolean guideShown;

    /**
     * Kept in a field because the callback registered on it has to reach the same instance.
     */
    private b_2 guide;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invest_main;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Reads the same key that newInstance writes; the cast expects the
        // InvestProjectDetailDatas stored there.
        projectDetail = (InvestProjectDetailDatas) bundle.getSerializable(InvestMainFragment.class.getSimpleName());
    }

    @Override
    public void initView() {
        // The new instance is not kept here. The next line reads presenter, so the field must
        // already have been assigned through setPresenter by this point.
        new InvestPresenter(this, projectDetail, context);
        // reloadCards supplies the TextWatcher, so every edit of the amount goes to the presenter.
        investmentMoneyEt.addTextChangedListener(presenter.reloadCards());
        investmentMoneyEt.setFilters(new InputFilter[]{AppConstants.MoneyInputFilter
                .createMoneyInputFilter()});
        // The activities row is made visible only when the user is logged in, cached system params
        // exist and their activity flag is non-zero; otherwise the row keeps the visibility set in
        // the layout.
        if(AppUtils.isLoggedIn() && AppPreferences.getInstance().getSystemParams() != null && AppPreferences.getInstance().getSystemParams().getIsActivityOpened() != 0){
            investmentXActivitiesTv.setVisibility(View.VISIBLE);
        }
        showGuide();
    }

    @Override
    protected void initData() {

    }

    /**
     * 选择投资赠金
     */
    private void startConsumingTicketsActivity(ConsumingTicketsListDatas datas) {
        // The list goes in as a Parcelable under key_consuming_tickets_list, and the chosen ticket
        // comes back to onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(context, AvailableConsumingTicketsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_consuming_tickets_list", datas);
        intent.putExtras(bundle);
        startActivityForResult(intent, InvestMainFragment.REQUEST_CODE);
    }

    @Override
    public void showEmptyState() {
        // key_is_reload_data is sent as false, and the screen starts under REQUEST_CODE, so its OK
        // result lands in the ticket branch of onActivityResult.
        Intent intent = new Intent(context, AuthenticateIDActivity.class);
        intent.putExtra("key_is_reload_data", false);
        startActivityForResult(intent, InvestMainFragment.REQUEST_CODE);
    }

    @Override
    public void clearInput() {
        // Continues only when requireLogin returns true. The first unmet step then wins: an
        // uncertified user goes to identity authentication, an unchecked phone goes to phone
        // replacement, an unbound bank card goes to AddBankCardActivity, and only a user who
        // passes all three reaches TopUpActivity.
        if (UiHelper.requireLogin(context)) {
            if (AppUtils.isCertified()) {
                if (AppPreferences.getInstance().getUserInfo().getIsCheckPhone() == 0) {
                    toReplacePhone();
                } else if (AppPreferences.getInstance().getUserInfo().getIsBindingBankAccounts() == 0) {
                    showToast("请先绑定您的银行卡");
                    Bundle bundle = new Bundle();
                    bundle.putInt("INTERLOCK", 1);
                    navigateTo(AddBankCardActivity.class, bundle);
                } else {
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
    }

    /**
     * 跳到替換號碼界面
     */
    private void toReplacePhone() {
        startActivity(new Intent(getActivity(), ReplacePhoneActivity.class));
    }

    @Override
    public void navigateToSuccess(InvestSuccess datas, InvestProjectDetail projectDetail) {
        // The borrower name is masked before being sent, but only when the borrow type is
        // non-empty and parses as an integer.
        Intent intent = new Intent(context, InvestSuccessActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(projectDetail.getBorrowType())) {
            try {
                String s;
                int borrowType = Integer.parseInt(projectDetail.getBorrowType());
                String borrower = datas.getBorrower();
                // Type 2 keeps the first character and adds a title by borrowerSex: 1 appends 先生,
                // 2 appends 女士, and any other value adds none, so "ABC" with sex 2 becomes "A女士".
                // Every other type keeps the first two characters plus 某公司, so "ABCD" becomes
                // "AB某公司".
                if (borrowType == 2) {
                    // 个人借款人: 姓氏加称谓
                    s = borrower.substring(0, 1);
                    switch (projectDetail.getBorrowerSex()) {
                        case 1:
                            s += "先生";
                            break;
                        case 2:
                            s += "女士";
                            break;
                    }
                } else {
                    // 企业借款人
                    s = borrower.substring(0, 2) + "某公司";
                }
                datas.setBorrower(s);
            } catch (NumberFormatException e) {
                LogUtils.info("借款人类型转换异常");
            }
        }
        bundle.putString("investmentCode", projectDetail.getInvestmentCode());
        bundle.putSerializable("vellara.extra.invest_success", datas);
        bundle.putInt("vellara.extra.investment_type", projectDetail.getInvestmentType());
        // The flag is added only when true, so in every other case the receiving screen finds it
        // absent rather than false.
        if (datas.isLastInvest()) {
            bundle.putBoolean("isLastInvest", true);
        }
        intent.putExtras(bundle);
        // Request code 0 differs from REQUEST_CODE, so this screen's OK result takes the reload,
        // finish or push-prompt branch of onActivityResult.
        startActivityForResult(intent, 0);
        // Sets the host activity's result to OK with is_invest true for whoever started that
        // activity; the host itself is not finished here.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("vellara.extra.is_invest", true);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    @OnClick({R.id.investment_all_btn, R.id.investment_btn, R.id.investment_top_up_layout, R.id.consuming_tickets_layout})
    public void onClick(View v) {
        // Paired with onClickEventExit at the end; any new case must fall through to that call so
        // the pair stays matched.
        NBSEventTraceEngine.onClickEventEnter(v, this);//统计
        switch (v.getId()) {
            // 全部
            case R.id.investment_all_btn:
                presenter.onAllClick();
                // Each button logs its own Umeng event id after the presenter call.
                MobclickAgent.onEvent(context, "project_invest_all_button");
                break;
            // 投资
            case R.id.investment_btn:
                presenter.onInvestClick();
                MobclickAgent.onEvent(context, "project_invest_post_button");
                break;
            // 充值
            case R.id.investment_top_up_layout:
                // The top-up tap skips the presenter; clearInput decides which screen opens.
                clearInput();
                MobclickAgent.onEvent(context, "project_invest_top_up_button");
                break;
            // 投资赠金布局
            case R.id.consuming_tickets_layout:
                // Tapping the tickets row refreshes data through the presenter. The list screen
                // itself opens from showConsumingTicketList.
                presenter.refreshBalance();
                MobclickAgent.onEvent(context, "project_apply_gift_button");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(InvestmentContract.InvestmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAmountText(String value) {
        investmentMoneyEt.setText(value);
    }

    @Override
    public void setAmountHint(String hint) {
        investmentMoneyEt.setHint(hint);
    }

    @Override
    public void setProfitText(String value) {
        investmentProfitTv.setText(value);
    }

    @Override
    public void showError(String value) {
        // Writes into the ticket profit row.
        consumingTicketsProfitTv.setText(value);
    }

    @Override
    public void setBalancePromptText(String prompt) {
        investmentUserBalancePromptTv.setText(prompt);
    }

    @Override
    public void setBalanceText(String value) {
        investmentBalanceAmountTv.setText(value);
    }

    @Override
    public void showMessage2(String value, int textColor) {
        // This hides the spinner that showFinishDialog made visible, then shows the
        // text in its place.
        investmentConsumingTicketsProgressBar.setVisibility(View.GONE);
        consumingTicketsTv.setVisibility(View.VISIBLE);
        consumingTicketsTv.setTextColor(textColor);
        consumingTicketsTv.setText(value);
    }

    @Override
    public void showWarning(String value) {
        investmentActivitiesRewardTv.setText(value);
        investmentActivitiesRewardTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Hides the activities reward row that showWarning reveals.
        investmentActivitiesRewardTv.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Disables the tickets row and hides its icon, so tapping the row no longer reaches
        // onClick.
        consumingTicketsLayout.setEnabled(false);
        consumingTicketsIcon.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(String interest) {
        investmentInterestTv.setText(interest);
    }

    @Override
    public void showFinishDialog() {
        // Only the spinner changes here; consumingTicketsTv keeps its current state until
        // showMessage2 runs.
        investmentConsumingTicketsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConsumingTicketList(ConsumingTicketsListDatas datas) {
        startConsumingTicketsActivity(datas);
    }

    /**
     * 获取投资输入框字符串
     *
     * @return 投资输入框字符串
     */
    @Override
    public String getInputAmount() {
        return investmentMoneyEt.getTextString();
    }

    /**
     * 显示新手指引
     */
    private void showGuide() {
        // With no guide config or no guide array, the keyboard opens at once, so missing config
        // never blocks typing.
        if (GuideManager.getNewPersonGuide() == null || GuideManager.getNewPersonGuide().getNewHandGuideArray() == null) {
            ViewUtils.showKeyboard(investmentMoneyEt);
            return;
        }
        // A logged-out user gets the keyboard straight away. A logged-in user who has already seen
        // guide item 6 reaches no branch that opens it.
        if (AppUtils.isLoggedIn()) {
            // 是否显示过投资赠金的新手指引
            if (!GuideManager.getNewPersonGuide().getGuideItem(6)) {
                // 投资赠金的新手指引
                consumingTicketsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 投资赠金新手指引
                        consumingTicketsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (!guideShown) {//只初始化一次
                            guideShown = true;
                            guide = new b_2(context)
                                    .b(false)
                                    .a(true)
                                    .a(new b.a.a.a.a_2.a_3() {
                                        @Override
                                        public void a() {
                                            guide.h();
                                        }
                                    })
                                    .a(R.id.consuming_tickets_layout,
                                            R.layout.layout_info_known_eight,
                                            new b.a.a.b.b_2(DensityUtils.dpToPx(10.0F)),
                                            new c())
                                    .a(new b.a.a.a.a_2.b_2() {
                                        @Override
                                        public void a() {
                                            // 显示过投资赠金的新手指引
                                            BaseConfig config = GuideManager.getNewPersonGuide();
                                            config.setGuide(6);
                                            GuideManager.setNewPersonGuide(config);
                                            ViewUtils.showKeyboard(investmentMoneyEt);
                                        }
                                    });
                            guide.g();

                        }
                    }
                });
            }
        } else {
            ViewUtils.showKeyboard(investmentMoneyEt);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picked ticket is read from key_consuming_tickets_list_index and passed to
                // the presenter as read.
                if (requestCode == REQUEST_CODE) {
                    ConsumingTickets index = data.getParcelableExtra("key_consuming_tickets_list_index");
                    presenter.selectConsumingTicket(index);
                } else {
                    // Results under any other request code, such as 0 from the success screen, are
                    // checked in order. An is_reload int other than -1 asks the presenter to
                    // reload, a true is_finish closes the host activity, and otherwise the push
                    // prompt opens if preferences allow it.
                    if (data.getIntExtra("vellara.extra.is_reload", -1) != -1) {
                        presenter.showEmpty();
                    } else if (data.getBooleanExtra("vellara.extra.is_finish", false)) {
                        getActivity().finish();
                    } else {
                        if (AppPreferences.getInstance().shouldShowPushDialog(context)) {
                            PushOpenPromptFragment pushDialog = new PushOpenPromptFragment();
                            pushDialog.show(getChildFragmentManager(), "InvestMainFragment");
                        }
                    }
                }
            } else {
                // An OK result with no data also reloads through showEmpty, whatever the request
                // code.
                presenter.showEmpty();
            }
        }
    }

    /**
     * Stores the project under the class's simple name, the same key that initArguments reads, so
     * the two must change together.
     */
    public static InvestMainFragment newInstance(InvestProjectDetailDatas projectDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(InvestMainFragment.class.getSimpleName(), projectDetail);
        InvestMainFragment fragment = new InvestMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
