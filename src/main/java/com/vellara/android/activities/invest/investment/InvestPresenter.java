/*
 * Drives an investment screen for one product: the constructor starts a product-detail request,
 * and on success the presenter fills the view with balances, the amount hint and reward rules,
 * then requests the tickets usable on that product. Each edit of the amount field goes through the
 * watcher returned by reloadCards, which recomputes base interest, ticket interest and the reward
 * hint. State such as the product detail, ticket list, selected ticket, bonuses and rule slots is
 * written by asynchronous callbacks, and the recalculation paths read productDetail, which is set
 * only once the detail request succeeds. onInvestClick checks the amount against the remaining and
 * available balances before showProgress sends the invest request with any selected ticket.
 */
package com.vellara.android.activities.invest.investment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.RewardRule;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.DateUtils;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.interest.calc.PeriodInterestCalculator;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.model.DecimalMath;
import com.vellara.android.utils.model.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestPresenter extends BasePresenter<InvestmentContract.InvestmentView> implements InvestmentContract.InvestmentPresenter {

    /**
     * ZERO_TEXT is passed to showError whenever no ticket interest applies; UNIT_YUAN is the
     * suffix appended to every formatted amount.
     */
    private static final String ZERO_TEXT = "0.00\u5143";
    private static final String UNIT_YUAN = "\u5143";
    private InvestProjectDetail productDetail;
    /**
     * Set only after an invest request succeeds, and read back through getInputAmount.
     */
    private boolean investSucceeded;
    /**
     * Starts true so selectBestTicket picks the largest type-2 ticket by itself;
     * selectConsumingTicket sets it false, and nothing sets it back.
     */
    private boolean autoSelectTicket = true;
    /**
     * rateBonus is a percentage added to the product's credit rate in every base interest
     * calculation (from conType 1); experienceBonus is added unchanged to the shown profit (from
     * conType 7). Both stay 0 when no such rule exists.
     */
    private double rateBonus = 0;          // 加息
    private double experienceBonus = 0;

    /**
     * The only value kept from the construction data; every request sends it.
     */
    private String investmentCode;

    /**
     * Null until the ticket request succeeds, and hideLoading skips all ticket handling while it
     * is null.
     */
    private List<ConsumingTickets> tickets;
    private ConsumingTickets selectedTicket;
    /**
     * Kept whole so refreshBalance can hand the full list to the view.
     */
    private ConsumingTicketsListDatas ticketsData;

    private List<RewardRule> rewardRules;
    /**
     * One slot per reward condition type, filled in showLoading; a later rule of the same type
     * overwrites an earlier one.
     */
    private RewardRule rewardRule8;
    private RewardRule rewardRule2;
    private RewardRule rewardRule3;
    private RewardRule rewardRule4;
    private RewardRule rewardRule5;

    /**
     * Registers itself with the view and starts the detail request at once; datas supplies only
     * the investment code.
     */
    public InvestPresenter(InvestmentContract.InvestmentView view, InvestProjectDetailDatas datas, Context context) {
        super(view);
        this.context = context;
        view.setPresenter(this);
        investmentCode = datas.getProductDetail().getInvestmentCode();
        showEmpty();
    }

    /**
     * Runs once the detail and rules are stored. The rule loop must come before hideLoading and
     * updateRewardHint, because both read rateBonus, experienceBonus and the rule slots.
     */
    private void showLoading() {
        view.showError(ZERO_TEXT);
        view.setBalanceText("\u5269\u4f59\u53ef\u6295\u91d1\u989d\uff1a" + AppUtils.formatGrouped(productDetail.getCollectBalance()) + UNIT_YUAN);
        view.setBalancePromptText(AppUtils.formatGrouped(getAvailableBalance()) + UNIT_YUAN);
        // A minimum of 10 or more is written into the hint; below that a generic prompt is shown.
        if (productDetail.getInvestMinAmount() >= 10) {
            view.setAmountHint(AppUtils.formatTrimmedDecimals(productDetail.getInvestMinAmount()) + "\u5143\u8d77\u6295");
        } else {
            view.setAmountHint("\u8bf7\u8f93\u5165\u6295\u8d44\u91d1\u989d");
        }
        onAllClick();

        // Sorts rules by conType into the two bonuses and five slots; any other conType is
        // ignored.
        for (RewardRule rewardRule : rewardRules) {
            if (rewardRule.getConType() == 7) {
                experienceBonus = rewardRule.getRewardValue();
            } else if (rewardRule.getConType() == 1) {
                rateBonus = rewardRule.getRewardValue();
            } else if (rewardRule.getConType() == 8) {
                rewardRule8 = rewardRule;
            } else if (rewardRule.getConType() == 2) {
                rewardRule2 = rewardRule;
            } else if (rewardRule.getConType() == 3) {
                rewardRule3 = rewardRule;
            } else if (rewardRule.getConType() == 4) {
                rewardRule4 = rewardRule;
            } else if (rewardRule.getConType() == 5) {
                rewardRule5 = rewardRule;
            }
        }
        hideLoading();
        updateRewardHint();
        // On each message, a dialog callback is registered whose onNext refreshes the available
        // balance prompt from the cached asset.
        AppPreferences.getInstance().setMessageListener(new AppPreferences.MessageListener() {
            @Override
            public void onMessage(MessageInfo message) {
                AppPreferences.getInstance().registerListener(new DialogHelper.DialogCallback() {
                    @Override
                    public void onNext() {
                        view.setBalancePromptText(AppUtils.formatGrouped(getAvailableBalance()) + UNIT_YUAN);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }

    /**
     * Base interest uses the credit rate plus rateBonus. Profit is experienceBonus plus base
     * interest, while the notice shows base interest alone; with base 50 and bonus 5 the profit
     * reads 55.
     */
    private void hideLoading() {
        double baseInterest = calcInterest(getInvestAmount(), productDetail.getCreditRate() + rateBonus);
        view.setProfitText(AppUtils.formatGrouped(experienceBonus + baseInterest) + UNIT_YUAN);
        view.showNotice(AppUtils.formatGrouped(baseInterest) + UNIT_YUAN);

        if (tickets != null) {
            if (selectedTicket != null) {
                double ticketInterest = applySelectedTicket();
                // Written here as well because the out-of-range path of applySelectedTicket does
                // not set the profit text itself.
                view.setProfitText(AppUtils.formatGrouped(ticketInterest + baseInterest + experienceBonus) + UNIT_YUAN);
            } else {
                selectBestTicket();
            }
        }
    }

    private void showEmptyState() {
        addSubscription(apiService.queryUserCashBankCard(RequestSigner.createRequest("queryUserCashBankCard"))
                .compose(ResponseTransformers.<CashBankInfoListDatas>apiModelTransformer())
                .subscribe(new HttpSubscriber<CashBankInfoListDatas>(view) {
                    @Override
                    protected void onSuccess(CashBankInfoListDatas cashBankInfoListDatas) {

                    }
                }));
    }

    /**
     * Sends the ticket query twice: the raw string call only logs the response body, while the
     * subscribed call stores the list and runs selectBestTicket.
     */
    private void clearInput() {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("investmentCode", investmentCode);

        Call<String> originRespCall = RetrofitClient.createLoggingService().postForString(RequestSigner.createLoginRequest("getAvailableConsumingTickets", data));
        originRespCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtils.info(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
        addSubscription(apiService.getAvailableConsumingTickets(RequestSigner.createLoginRequest("getAvailableConsumingTickets", data))
                .compose(ResponseTransformers.<ConsumingTicketsListDatas>apiModelTransformer())
                .subscribe(new HttpSubscriber<ConsumingTicketsListDatas>(view) {
                    @Override
                    protected void onSuccess(ConsumingTicketsListDatas response) {
                        // productDetail is already set here, since this request is only started
                        // from the detail success handler.
                        ticketsData = response;
                        tickets = response.getList();
                        selectBestTicket();
                    }
                }));
    }

    @Override
    public void showEmpty() {
        // loginID is sent only for a logged-in user. On success the detail and rules are stored
        // before showLoading reads them, and the ticket request starts last.
        view.showProgress();
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("investmentCode", investmentCode);
        if (AppUtils.isLoggedIn()) {
            data.put("loginID", AppPreferences.getInstance().getLoginId());
        }
        addSubscription(apiService.productDetail(RequestSigner.createSignedRequest("productDetail", data, false))
                .compose(ResponseTransformers.<InvestProjectDetailDatas>apiModelTransformer())
                .subscribe(new HttpSubscriber<InvestProjectDetailDatas>(view) {
                    @Override
                    protected void onSuccess(InvestProjectDetailDatas details) {
                        productDetail = details.getProductDetail();
                        rewardRules = details.getRewardRuleList();
                        showLoading();
                        view.showContent();
                        view.showFinishDialog();
                        clearInput();
                    }
                }));
    }

    /**
     * Submits the investment with the parsed amount, adding ticketId only when a ticket is
     * selected.
     */
    public void showProgress() {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("loginID", AppPreferences.getInstance().getLoginId());
        data.put("investmentCode", investmentCode);
        data.put("amount", ValidateUtils.formatNumber(getInvestAmount()));
        if (selectedTicket != null) {
            data.put("ticketId", selectedTicket.getId());
        }
        addSubscription(apiService.invest(RequestSigner.createLoginRequest("invest", data))
                .compose(ResponseTransformers.<InvestSuccess>apiModelTransformer())
                .subscribe(new HttpSubscriber<InvestSuccess>(context, true) {
                    @Override
                    protected void onSuccess(InvestSuccess response) {
                        investSucceeded = true;
                        // After a successful investment the presenter asks AppPreferences to
                        // refresh the user's assets, then adjusts the product's remaining balance
                        // locally before navigating.
                        AppPreferences.getInstance().refreshMyAsset();
                        // The local collect balance is reduced unless the investment exceeds it,
                        // in which case the old value stays in place. With 10000 left, investing
                        // 3000 leaves 7000, and investing 10000 leaves 0.
                        if (productDetail.getCollectBalance() - getInvestAmount() >= 0) {
                            productDetail.setCollectBalance(productDetail.getCollectBalance() - getInvestAmount());
                        }
                        view.navigateToSuccess(response, productDetail);
                    }
                }));
    }

    /**
     * True for investmentType 5, the same type for which getAvailableBalance uses the experience
     * balance; onInvestClick uses it to choose the insufficient-funds dialog.
     */
    private boolean showFinishDialog() {
        return productDetail.getInvestmentType() == 5;
    }

    /**
     * Returns 0 without a cached asset. Type 5 uses the experience balance; other types add cash
     * and coin balances scaled to two decimals, so 120.50 and 30.25 give 150.75.
     */
    private double getAvailableBalance() {
        int investmentType = productDetail.getInvestmentType();
        MyAsset asset = AppPreferences.getCachedAsset();
        if (asset == null) {
            return 0;
        }
        if (investmentType == 5) {
            return asset.getExperienceBalance().doubleValue();
        } else {
            return DecimalMath.toDoubleScale2(DecimalMath.add(asset.getCashBalance().doubleValue(), asset.getCoinBalance().doubleValue()));
        }
    }

    /**
     * Type 1 shows the text passed in, which callers fill with computed interest; type 2 shows the
     * ticket's own amount; null and other types give an empty string.
     */
    public String formatTicketText(ConsumingTickets ticket, String goldSilverText) {
        if (ticket == null) {
            return "";
        }
        int type = ticket.getType();
        String rateText = AppUtils.formatGrouped(ticket.getAmount());
        switch (type) {
            case 1:
                return goldSilverText + UNIT_YUAN;
            case 2:
                return rateText + UNIT_YUAN;
            default:
                return "";
        }
    }

    /**
     * Returns whether an investment has succeeded, not the typed amount.
     */
    public boolean getInputAmount() {
        return investSucceeded;
    }

    /**
     * Each text change recomputes profit and ticket state, then the reward hint; the other two
     * callbacks do nothing.
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int count, int thingsBegin, int end) {

        }

        @Override
        public void onTextChanged(CharSequence s, int thingsBegin, int count, int end) {
            hideLoading();
            updateRewardHint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The same watcher instance is returned on every call.
     */
    @Override
    public TextWatcher reloadCards() {
        return amountWatcher;
    }

    /**
     * Needs a non-null selectedTicket. The selected flag is set before the range check;
     * selectBestTicket clears every ticket's flag when the product allows gifts.
     */
    private double applySelectedTicket() {
        selectedTicket.setSelected(true);
        double ticketInterest = 0;
        // A ticket outside its range for the current amount is dropped and adds nothing to
        // profit; if another ticket is then picked automatically, its interest is returned.
        if (getInvestAmount() < selectedTicket.getMinInvestAmount()
                || (selectedTicket.getMaxInvestAmount() > 0 && getInvestAmount() > selectedTicket.getMaxInvestAmount())) {
            selectedTicket = null;
            view.showError(ZERO_TEXT);
            // selectBestTicket only picks tickets within range for this amount, so a nested call
            // back into this method takes the in-range branch.
            selectBestTicket();
            if (selectedTicket != null) {
                ticketInterest = calcTicketInterest(getInvestAmount(), selectedTicket);
            }
        } else {
            view.showMessage2(selectedTicket.getName(), ContextCompat.getColor(context, R.color.colorPrimary));
            ticketInterest = calcTicketInterest(getInvestAmount(), selectedTicket);
            String rateText = AppUtils.formatGrouped(ticketInterest);
            view.showError(formatTicketText(selectedTicket, rateText));

            // Profit combines base interest, ticket interest and experienceBonus, matching the sum
            // hideLoading writes.
            String profitText = AppUtils.formatGrouped((calcInterest(getInvestAmount(), productDetail.getCreditRate() + rateBonus) + ticketInterest + experienceBonus)) + UNIT_YUAN;
            view.setProfitText(profitText);
        }
        return ticketInterest;
    }

    /**
     * Runs only when getUserGift is 1. A ticket gets state 1 and is not counted when the amount is
     * below its minimum or above a positive maximum; otherwise it gets state 0. With amount 500,
     * minimums 100, 1000 and 0, and no maximums, two tickets count.
     */
    private void selectBestTicket() {
        if (productDetail.getUserGift() == 1) {
            // A new empty ticket is the baseline; a type-2 ticket replaces it only when its amount
            // is strictly larger, so the first of equal amounts wins.
            ConsumingTickets usefulTicket = new ConsumingTickets();
            double investAmount = getInvestAmount();

            int numberCount = tickets.size();
            for (ConsumingTickets ticket : tickets) {
                ticket.setSelected(false);
                if (investAmount < ticket.getMinInvestAmount()) {
                    numberCount--;
                    ticket.setState(1);
                } else {
                    if (ticket.getMaxInvestAmount() > 0 && investAmount > ticket.getMaxInvestAmount()) {
                        numberCount--;
                        ticket.setState(1);
                    } else {
                        if (autoSelectTicket) {
                            // 自动选择最大利息优惠券
                            switch (ticket.getType()) {
                                case 2:
                                    if (ticket.getAmount() > usefulTicket.getAmount()) {
                                        usefulTicket = ticket;
                                        break;
                                    }
                            }
                        }
                        ticket.setState(0);
                    }
                }
            }

            // Three outcomes: usable tickets with an automatic pick, usable tickets shown only as
            // a count, or none usable.
            if (numberCount > 0) {
                if (autoSelectTicket) {
                    // No type-2 ticket beat the baseline, so only the usable count is shown.
                    if (usefulTicket.getAmount() == 0) {
                        view.showError(ZERO_TEXT);
                        view.showMessage2(numberCount + "\u4e2a\u793c\u5305\u53ef\u7528", ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        selectedTicket = usefulTicket;
                        view.showMessage2(selectedTicket.getName(), ContextCompat.getColor(context, R.color.colorPrimary));
                        applySelectedTicket();
                    }
                } else {
                    view.showError(ZERO_TEXT);
                    view.showMessage2(numberCount + "\u4e2a\u793c\u5305\u53ef\u7528", ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else {
                view.showError(ZERO_TEXT);
                view.showMessage2("\u6682\u65e0\u53ef\u7528\u793c\u5305", ContextCompat.getColor(context, R.color.text_gray_color));
            }
        } else {
            view.showError(ZERO_TEXT);
            view.showMessage2("\u6b64\u9879\u76ee\u4e0d\u53ef\u4f7f\u7528\u793c\u5305", ContextCompat.getColor(context, R.color.text_gray_color));
            // For a product that disallows gifts, the ticket list stays untouched and
            // view.hideLoading is called.
            view.hideLoading();
        }
    }

    @Override
    public void onAllClick() {
        double collectBalance = productDetail.getCollectBalance();
        double availableBalance = getAvailableBalance();
        if (collectBalance >= availableBalance) {
            view.setAmountText(AppUtils.formatTwoDecimals(availableBalance));
        } else {
            view.setAmountText(AppUtils.formatTwoDecimals(collectBalance));
        }
    }

    @Override
    public void onInvestClick() {
        // Checks run in order: empty input, parse, above remaining balance, below minimum, above
        // available balance; only if all pass is the request sent.
        if (ValidateUtils.isEmpty((Object) view.getInputAmount())) {
            showMessage("\u8bf7\u8f93\u5165\u6295\u8d44\u91d1\u989d");
            return;
        }
        double collectBalance = productDetail.getCollectBalance();
        double availableBalance = getAvailableBalance();
        double investAmount;
        try {
            investAmount = Double.parseDouble(view.getInputAmount());
        } catch (NumberFormatException e) {
            showMessage("\u8bf7\u8f93\u5165\u6295\u8d44\u91d1\u989d");
            return;
        }

        if (investAmount > collectBalance) {
            showMessage("\u6295\u8d44\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u6295\u91d1\u989d");
            return;
        }

        // The minimum applies only while the remaining balance exceeds it. With minimum 100 and 80
        // remaining, investing 50 passes; with 500 remaining, 50 is rejected.
        if (productDetail.getInvestMinAmount() > 0 && productDetail.getCollectBalance() > productDetail.getInvestMinAmount()
                && investAmount < productDetail.getInvestMinAmount()) {
            showMessage("\u6295\u8d44\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e\u6700\u4f4e\u8d77\u6295\u91d1\u989d" + productDetail.getInvestMinAmount() + UNIT_YUAN);
            return;
        }

        if (investAmount > availableBalance) {
            if (showFinishDialog()) {
                // For type 5 products a one-button dialog is shown whose callbacks do nothing.
                DialogHelper.showConfirmDialog(context, "\u6e29\u99a8\u63d0\u793a", "\u53ef\u7528\u4f53\u9a8c\u91d1\u4e0d\u8db3", false, new DialogHelper.DialogCallback() {
                    @Override
                    public void onNext() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                DialogHelper.showButtonDialog(context, "\u6e29\u99a8\u63d0\u793a", "\u53ef\u7528\u4f59\u989d\u4e0d\u8db3", new String[]{"\u53d6\u6d88", "\u5145\u503c"}, new DialogHelper.DialogCallback() {

                    // onNext calls view.clearInput and records one analytics event; onFinish
                    // records a different event.
                    @Override
                    public void onNext() {
                        view.clearInput();
                        MobclickAgent.onEvent(context, "project_invest_lack_money_top_up_button");
                    }

                    @Override
                    public void onFinish() {
                        MobclickAgent.onEvent(context, "project_invest_lack_money_no_top_up_button");
                    }
                });
            }
            return;
        }
        showProgress();
    }

    @Override
    public void refreshBalance() {
        // ticketsData is null until the ticket request succeeds, so a message is shown in that
        // case.
        if (ticketsData != null) {
            view.showConsumingTicketList(ticketsData);
        } else {
            showMessage("\u6b63\u5728\u52a0\u8f7d\u793c\u5305....");
        }
    }

    @Override
    public void selectConsumingTicket(ConsumingTickets ticket) {
        // Any manual choice, including none, switches off automatic picking for later amount
        // changes.
        autoSelectTicket = false;
        selectedTicket = ticket;
        if (selectedTicket != null) {
            applySelectedTicket();
            // Flags are matched by id, so only the chosen ticket is marked selected.
            for (ConsumingTickets t : tickets) {
                if (t.getId() == ticket.getId()) {
                    t.setSelected(true);
                } else {
                    t.setSelected(false);
                }
            }
        } else {
            // The profit is shown again without a ticket before the usable ones are recounted.
            hideLoading();
        }
    }

    /**
     * The typed text is parsed as a double; "12.5" gives 12.5 and unparsable text such as "abc"
     * gives 0 after the stack trace is printed.
     */
    private double getInvestAmount() {
        String amount = view.getInputAmount();
        if (amount.length() > 0) {
            try {
                return Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // 未输入就按0处理
        return 0;
    }

    /**
     * A type 1 ticket's amount is treated as a rate percentage run through calcInterest; a type 2
     * ticket's amount counts as fixed interest, so 20 gives 20; other types give 0.
     */
    private double calcTicketInterest(double investAmount, ConsumingTickets ticket) {
        double ticketInterest;
        switch (ticket.getType()) {
            case 1:
                ticketInterest = calcInterest(investAmount, ticket.getAmount());
                break;
            case 2:
                ticketInterest = ticket.getAmount();
                break;
            default:
                ticketInterest = 0;
                break;
        }

        return ticketInterest;
    }

    /**
     * The parameter shadows the field and holds the full rate in percent, divided by 100, so 8.5
     * becomes 0.085. interestWay 2 uses the date-based calculation with today's formatted date;
     * other ways use the period-based one.
     */
    private double calcInterest(double investAmount, double rateBonus) {
        if (2 == productDetail.getInterestWay()) {
            return PeriodInterestCalculator.calculateInterestByDate(investAmount, productDetail.getCreditPeriod(), rateBonus / 100, productDetail.getCreditType(),
                    0, productDetail.getInterestAccrual(), DateUtils.formatDate(new Date()));
        } else {
            return PeriodInterestCalculator.calculateInterest(investAmount, productDetail.getCreditPeriod(), rateBonus / 100, productDetail.getCreditType(),
                    0);
        }
    }

    private void updateRewardHint() {
        // Rules 8, 2 and 3 are checked in that order, and a later match overrides an earlier one
        // for the first reward; rule 3 is a percentage, so value 1.5 on 10000 gives 150. Rules 4
        // then 5 set the second reward the same way.
        double investAmount = getInvestAmount();
        double investRewardQjb = 0;
        double experienceRewardQjb = 0;
        if (rewardRule8 != null && investAmount >= rewardRule8.getConValue()) {
            investRewardQjb = rewardRule8.getRewardValue();
        }
        if (rewardRule2 != null && investAmount >= rewardRule2.getConValue()) {
            investRewardQjb = rewardRule2.getRewardValue();
        }
        if (rewardRule3 != null && investAmount >= rewardRule3.getConValue()) {
            investRewardQjb = 0.01 * rewardRule3.getRewardValue() * investAmount;
        }
        if (rewardRule4 != null && investAmount >= rewardRule4.getConValue()) {
            experienceRewardQjb = rewardRule4.getRewardValue();
        }
        if (rewardRule5 != null && investAmount >= rewardRule5.getConValue()) {
            experienceRewardQjb = 0.01 * rewardRule5.getRewardValue() * investAmount;
        }

        // With neither reward, view.showLoading is called; otherwise the first reward is shown in
        // preference to the second.
        if (investRewardQjb == 0 && experienceRewardQjb == 0) {
            view.showLoading();
        } else if (investRewardQjb != 0) {
            String rewardString = AppUtils.formatTrimmedDecimals(investRewardQjb);
            view.showWarning(context.getString(R.string.invest_activity_reward_qjb, rewardString));
        } else {
            String rewardString = AppUtils.formatTrimmedDecimals(experienceRewardQjb);
            view.showWarning(context.getString(R.string.invest_experience_reward_qjb, rewardString));
        }
    }
}
