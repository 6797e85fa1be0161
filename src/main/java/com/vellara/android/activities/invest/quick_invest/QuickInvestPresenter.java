/*
 * Drives the quick-invest screen: it reads cached system parameters and assets on construction,
 * shows balance and product count, then validates a submission before sending a signed one-key
 * invest request. Validation runs in a fixed order: certification, empty amount, minimum, balance,
 * product availability, then a duplicate guard. The private submitting flag is shared between
 * submitInvest and the request callbacks, so only one request is in flight at a time. Results go
 * back through View2: a success payload, a failure reset, or dialogs that lead to real-name
 * verification or recharge.
 */
package com.vellara.android.activities.invest.quick_invest;

import android.content.Context;
import android.text.TextUtils;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.QuickInvestSuccess;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.DecimalMath;
import com.vellara.android.utils.model.MoneyFormatter;

import java.util.LinkedHashMap;

public class QuickInvestPresenter extends BasePresenter<QuickInvestContract.View2>
    implements QuickInvestContract.Presenter {

    /**
     * Lowest accepted amount, in the same unit as the parsed input; "1500" is rejected, "2000"
     * passes.
     */
    private static final int MIN_INVEST_AMOUNT = 2000;

    private SystemParamsData systemParams;
    private MyAsset asset;

    /**
     * Set before a request is sent and cleared only in onFailure, so after a success it stays true
     * for the life of this presenter.
     */
    private boolean submitting;// 标志位：防止重复提交

    public QuickInvestPresenter(Context context, QuickInvestContract.View2 view) {
        super(view);
        this.context = context;
        init();
    }

    /**
     * Each display step runs only when its cached value exists, so the views keep their layout
     * text when the cache is empty.
     */
    private void init() {
        systemParams = AppPreferences.getInstance().getSystemParams();
        asset = AppPreferences.getCachedAsset();
        if(asset!=null)
        showBalance();
        if(systemParams!=null)
        showWxbProductCount();
    }

    /**
     * 显示可投的WXB产品数
     */
    private void showWxbProductCount() {
        String formatString =
                context.getResources().getString(R.string.wxb_sum_prompt, String.valueOf(systemParams.getCanInvestWXBProductNum()));
        view.showWxbCount(formatString);
    }
    /**
     * 显示可用余额
     */
    private void showBalance() {
        // getBalance returns 0 without a cached asset, so the label still gets a formatted zero
        // plus the yuan suffix.
        view.showBalance(MoneyFormatter.format(Double.valueOf(getBalance())) + "元");
    }

    @Override
    public void reloadCards() {
        view.showError(MoneyFormatter.format(Double.valueOf(getBalance())));
    }

    @Override
    public void submitInvest() {
        // Uncertified users only see the dialog; no amount checks run, and choosing the second
        // option opens real-name verification.
        if (!AppUtils.isCertified()) {
            DialogHelper.showListDialog(context, "投资请先完成实名认证",
                    new String[] { "取消", "去实名" }, new DialogHelper.DialogCallback() {
                        @Override
                        public void onNext() {
                            view.goRealNameAuth();
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            // Checked on the raw view text first, so the private getInputAmount below never sees
            // an empty or null string.
            if (TextUtils.isEmpty(view.getInputAmount())) { //金额为空
                setAmountHint("请输入投资金额");
            } else if (getInputAmount() < MIN_INVEST_AMOUNT) { //小于最低起投
                setAmountHint("投资金额不能小于最低起投金额" + MIN_INVEST_AMOUNT + "元");
            } else if (getInputAmount() > getBalance()) { //校验余额
                lackCash();
            } else if (systemParams != null && systemParams.getCanInvestWXBProductNum() <= 0) { //检查可用项目数
                noProjectAvailable();
            } else {
                // 防止重复提交
                if (!submitting) {
                    submitting = true;
                    view.setSubmitting(true);
                    submitOneKeyInvest(); //一键投资
                } else {
                    //显示“正在投资中”
                    setAmountHint("正在投資中。。。");
                }
            }
        }
    }

    private void submitOneKeyInvest() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The amount is re-read and parsed here, then passed through ValidateUtils.formatNumber
        // before being put into the signed login request.
        params.put("amount", ValidateUtils.formatNumber(getInputAmount()));
        addSubscription(httpService.oneKeyInvest(RequestSigner.createLoginRequest("oneKeyInvest", params))
                .compose(ResponseTransformers.apiModelTransformer())
                .subscribe(new ApiSubscriber<QuickInvestSuccess>(view) {
                    @Override
                    protected void onSuccess(QuickInvestSuccess result) {
                        // The flag is not cleared here; the view receives the full result payload.
                        view.showSuccess(result);
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // Clearing the flag and re-enabling the view lets the user retry after any
                        // API failure.
                        submitting = false;
                        view.setSubmitting(false);
                    }
                }));
    }

    /**
     * 当前无可用项目提示
     */
    private void noProjectAvailable() {
        DialogHelper.showConfirmDialog(context, "当前暂无项目可投", false,
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onNext() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 余额不足提示
     */
    private void lackCash() {
        DialogHelper.showButtonDialog(context, "温馨提示", "可用余额不足", new String[] { "取消", "充值" },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onNext() {
                        view.goRecharge();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Adds cash and coin balances through DecimalMath; for example, 100.50 cash and 20.25 coin
     * give 120.75, and no cached asset gives 0.
     */
    private double getBalance() {
        return asset != null ? DecimalMath.toDoubleScale2(
                DecimalMath.add(asset.getCashBalance().doubleValue(), asset.getCoinBalance().doubleValue())) : 0;
    }

    /**
     * Returns 0.0 for empty or unparseable text, so callers treat bad input as below the minimum.
     */
    private double getInputAmount() {
        String inputAmount = view.getInputAmount();
        if (inputAmount.length() > 0) {
            try {
                return Double.parseDouble(inputAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0.0D;
    }
}
