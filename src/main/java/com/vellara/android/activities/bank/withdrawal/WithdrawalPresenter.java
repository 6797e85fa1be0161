/*
 * Drives the withdrawal screen through the WithdrawalContract.View2 callbacks. Construction shows
 * progress and calls reload, which may show a fee-waiver dialog and always fetches the user's
 * cash-out bank cards. The loaded card list, the selected index and the useOpenBankInfo flag are
 * shared state. onBankSelected changes the selection, reloadCards hands the view a copy of the
 * list, and submitWithdrawal checks the user's input against that state before posting an
 * applyCash request with the card id encrypted.
 */
package com.vellara.android.activities.bank.withdrawal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.CashData;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.BankCardUtils;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.BankResUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Func1;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.View2> implements WithdrawalContract.Presenter
{
    /**
     * Index into bankCards of the card that is shown and submitted; each successful card load
     * resets it to 0.
     */
    private int selectedIndex;
    /**
     * Null until the first card query succeeds; while it is null or empty, submitWithdrawal
     * returns without any hint.
     */
    private List<CashBankInfo> bankCards;
    /**
     * True when the selected card has its own opening-bank value; submitWithdrawal then replaces
     * the typed city and branch with the card's values.
     */
    private boolean useOpenBankInfo;

    public WithdrawalPresenter(WithdrawalContract.View2 baseView, Context context)
    {
        super(baseView);
        this.context = context;
        // The view stays in its loading state until loadBankCards succeeds and calls showContent.
        baseView.showProgress();
        reload();
    }

    /**
     * 显示弹窗提示用户
     */
    @Override
    public void reload()
    {
        // At most one dialog is shown. Users with a cached fee reduction get a warning that
        // withdrawing loses it. Otherwise, unless the user has already chosen to continue once, a
        // cancel/continue dialog appears. Finishing either dialog closes the view.
        if (AppPreferences.getCachedAsset().isReducteFee())
        {
            DialogHelper.showConfirmDialog(context, context.getString(R.string.prompt),
                    "您当前可享免除居间服务费的优惠，提现后将失去资格", true, new DialogHelper.DialogCallback()
                    {
                        @Override
                        public void onNext()
                        {

                        }

                        @Override
                        public void onFinish()
                        {
                            view.closeView();
                        }
                    });
        }
        else if (!AppPreferences.getInstance().isWithdrawalOperationMarked())
        {
            DialogHelper.showButtonDialog(context, context.getString(R.string.prompt),
                    "满3个月不提现，下次回款可获得免居间服务费的优惠",
                    new String[]{"取消", "继续提现"}, new DialogHelper.DialogCallback()
                    {
                        @Override
                        public void onNext()
                        {
                            // Choosing to continue records the mark, so this reminder is skipped
                            // on later visits.
                            AppPreferences.getInstance().markWithdrawalOperation();
                        }

                        @Override
                        public void onFinish()
                        {
                            view.closeView();
                        }
                    });
        }

        // Runs whatever the dialogs do, so the cards load while a dialog is on screen.
        loadBankCards();
    }

    /**
     * 加载银行卡信息
     */
    private void loadBankCards()
    {
        addSubscription(apiService.queryUserCashBankCard(RequestSigner.createRequest("queryUserCashBankCard")).compose(ResponseTransformers.<CashBankInfoListDatas>apiModelTransformer())
                .filter(new Func1<CashBankInfoListDatas, Boolean>()
                {
                    @Override
                    public Boolean call(CashBankInfoListDatas datas)
                    {
                        // An empty list sends the user to add a card and filters the emission out,
                        // so onSuccess is not reached with an empty list and get(0) below has an
                        // element.
                        boolean hasCards = true;
                        if (datas.getList().size() == 0)
                        {
                            view.openAddBankCard();
                            hasCards = false;
                        }
                        return hasCards;
                    }
                })
                .subscribe(new HttpSubscriber<CashBankInfoListDatas>(view, true)
                {

                    @Override
                    @SuppressLint("StringFormatMatches")
                    protected void onSuccess(final CashBankInfoListDatas datas)
                    {
                        bankCards = datas.getList();
                        // Every load reselects the first card, then updates input visibility and
                        // card display to match it.
                        selectedIndex = 0;
                        CashBankInfo firstCard = bankCards.get(0);
                        updateOpenBankState(0);
                        showBankInfo(firstCard);
                        WithdrawalPresenter.this.view.showContent();
                    }
                }));
    }

    /**
     * 显示银行卡信息
     */
    private void showBankInfo(CashBankInfo info)
    {
        // Shows the icon looked up by bank name, the formatted card text, the card's maximum
        // amount grouped into the withdrawal_max_prompt string, and the fee text.
        view.showCardInfo(BankResUtils.getBankIcon(info.getBankName()),
                BankCardUtils.CardText.formatCardInfo(info),
                context.getString(R.string.withdrawal_max_prompt, AppUtils.formatGrouped(info.getMaxCashAmount())),
                getWithdrawalFeeText());
    }

    /**
     * 如果对应银行卡的开户行信息不为空，则不显示用户输入框，提交时使用银行卡自带的开户信息
     */
    private void updateOpenBankState(int position)
    {
        // For example, a card whose getOpenBank returns a non-empty value sets the flag and hides
        // the inputs. An empty or null value shows the inputs, so the user must type city and
        // branch.
        if (!TextUtils.isEmpty(bankCards.get(position).getOpenBank()))
        {
            useOpenBankInfo = true;
            view.setUserInfoVisible(false);
        }
        else
        {
            useOpenBankInfo = false;
            view.setUserInfoVisible(true);
        }
    }

    /**
     * 获取提现手续费文本
     */
    private String getWithdrawalFeeText()
    {
        // The fee text comes from the cached system params. Missing params or a missing cash
        // section give an empty string; a fee of zero gives the exempt text; any other fee is
        // grouped by AppUtils.formatGrouped and placed into cash_fees_text.
        SystemParamsData systemParamsData = AppPreferences.getInstance().getSystemParams();
        if (systemParamsData == null) return "";
        CashData cashData = systemParamsData.getCash();
        if (cashData == null) return "";
        double fee = cashData.getCashFeeAmount();
        if (fee == 0) return App.getInstance().getResources().getString(R.string.cash_fees_exempt_text);
        return App.getInstance().getResources().getString(R.string.cash_fees_text, AppUtils.formatGrouped(fee));
    }

    @Override
    public void submitWithdrawal(String money, String validateCode, String openCity, String openBank, int timeLeft)
    {
        // No loaded card, or an index past the end of the list, makes submission do nothing.
        if (bankCards == null || bankCards.size() == 0 || bankCards.size() <= selectedIndex)
        {
            return;
        }

        // Each check that fails shows one hint and returns, so only the first problem is reported.
        // The checks run in this order: empty amount, unparsable amount, global minimum, global
        // maximum, card maximum, empty code, code not requested, then city and branch.
        if (ValidateUtils.isEmpty((Object) money))
        {
            setAmountHint(App.getInstance().getResources().getString(R.string.prompt_amount_empty));
            return;
        }

        // Text that Double.valueOf cannot parse, such as a lone decimal point, counts as no amount.
        Double amount;
        try
        {
            amount = Double.valueOf(money);
        }
        catch (NumberFormatException e)
        {
            setAmountHint(App.getInstance().getResources().getString(R.string.prompt_amount_empty));
            return;
        }

        // For example, with a minimum limit of 100, an input of "50" stops here with the
        // minimum-amount hint.
        if (amount < AppPreferences.getInstance().getCashMinLimit())
        {
            setAmountHint("单笔取现最小金额不能低于" + AppPreferences.getInstance().getCashMinLimit() + "元");
            return;
        }
        if (amount > AppPreferences.getInstance().getCashMaxLimit())
        {
            setAmountHint("单笔取现最大金额不能高于" + AppPreferences.getInstance().getCashMaxLimit() + "元");
            return;
        }

        CashBankInfo bankInfo = bankCards.get(selectedIndex);

        // The card's own maximum is checked only after the global limits have passed.
        if (amount > bankInfo.getMaxCashAmount())
        {
            setAmountHint("可提现金额不足");
            return;
        }

        if (ValidateUtils.isEmpty((Object) validateCode))
        {
            setAmountHint(App.getInstance().getResources().getString(R.string.prompt_validate_empty));
            return;
        }

        // A timeLeft of zero is taken to mean no verification code was requested.
        if (timeLeft == 0)
        {
            setAmountHint("请获取验证码");
            return;
        }

        // The card's stored city and branch override whatever the user typed.
        if (useOpenBankInfo)
        {
            openCity = bankInfo.getOpenCity();
            openBank = bankInfo.getOpenBank();
        }

        // An empty city stops with the city hint; the branch is checked only when a city is
        // present.
        if ((ValidateUtils.isEmpty((Object) openCity)))
        {
            if ((ValidateUtils.isEmpty((Object) openCity)))
            {
                setAmountHint("请输入开户城市");
                return;
            }
        }
        else if ((ValidateUtils.isEmpty((Object) openBank)))
        {
            setAmountHint("请输入开户支行");
            return;
        }

        // LinkedHashMap keeps the request fields in the order they are put.
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("loginID", AppPreferences.getInstance().getLoginId());
        try
        {
            // Any exception in this block prints a stack trace and aborts the submission without
            // showing a hint.
            hashMap.put("bankCardId", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), bankCards.get(selectedIndex).getBankCardId()));
            // Whole amounts go as Integer and fractional ones as Double. "100.50" has fraction 50
            // and is sent as 100.5. "100.00" has fraction 0 and is sent as 100. "100." has nothing
            // after the point and is sent as 100. "100" has no point and is sent as 100.
            int index = money.indexOf(".");
            if (index != -1)
            {
                int number = index + 1 < money.length() ? Integer.parseInt(money.substring(index + 1)) : 0;
                if (number != 0)
                {
                    hashMap.put("applyAmount", Double.valueOf(money));
                }
                else
                {
                    hashMap.put("applyAmount", Double.valueOf(money).intValue());
                }
            }
            else
            {
                hashMap.put("applyAmount", Double.valueOf(money).intValue());
            }
            hashMap.put("tradePwd", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), ""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        hashMap.put("verificateCode", validateCode);
        hashMap.put("verificateCodeType", 10);
        if (!ValidateUtils.isEmpty((Object) openCity) && !ValidateUtils.isEmpty((Object) openBank))
        {
            hashMap.put("openCity", openCity);
            hashMap.put("openBank", openBank);
        }

        // On success, a confirmation dialog says the money should arrive in 1–2 working days, and
        // confirming it closes the view.
        addSubscription(apiService.applyCash(RequestSigner.createLoginRequest("applyCash", hashMap)).compose(ResponseTransformers.<ApiModel>apiModelTransformerCallbackOnly(view))
                .subscribe(new HttpSubscriber<ApiModel>(context, true)
                {
                    @Override
                    protected void onSuccess(ApiModel data)
                    {
                        DialogHelper.showConfirmDialog(WithdrawalPresenter.this.context,
                                WithdrawalPresenter.this.context.getString(R.string.prompt), "提现申请已提交，预计1-2个工作日到账", false,
                                new DialogHelper.DialogCallback()
                                {
                                    @Override
                                    public void onNext()
                                    {
                                        WithdrawalPresenter.this.view.closeView();
                                    }

                                    @Override
                                    public void onFinish()
                                    {

                                    }
                                });
                    }
                }));
    }

    @Override
    public void onBankSelected(int index)
    {
        // The index is not range-checked and must be valid for bankCards. The selection is updated
        // first, so a later submit uses this card.
        selectedIndex = index;
        CashBankInfo bankCard = bankCards.get(index);
        showBankInfo(bankCard);
        updateOpenBankState(index);
    }

    @Override
    public void reloadCards()
    {
        // The view receives a copy, so changes it makes do not touch the presenter's list. Cards
        // must already be loaded, because addAll on a null bankCards throws NullPointerException.
        List<CashBankInfo> list = new ArrayList<>();
        list.addAll(bankCards);
        view.showBankList(list, selectedIndex);
    }
}
