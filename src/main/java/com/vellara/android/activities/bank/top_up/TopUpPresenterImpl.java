/*
 * Presenter behind the top-up screen: it loads the user's bank cards, tracks which one is
 * selected, validates and submits a recharge request, and reports the payment outcome back to the
 * server. Card state lives in bankCards and selectedIndex, and both are replaced on each
 * successful load. capitalOperateId is set by the recharge response and read when a payment result
 * later arrives. A recharge therefore needs a loaded card list first, and handlePayResult relies
 * on an earlier submitRecharge for its id.
 */
package com.vellara.android.activities.bank.top_up;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.igexin.sdk.PushManager;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.PayParamData;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.BankCardUtils;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.http.ApiSubscriber;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.BankResUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * 充值的Presenter实现
 */
public class TopUpPresenterImpl extends BasePresenter<TopUpContract.TopUpView> implements TopUpContract.TopUpPresenter {
    /**
     * 所有银行卡列表
     */
    private List<CashBankInfo> bankCards;
    /**
     * 选中的银行卡的位置
     */
    private int selectedIndex;
    /**
     * 用户的充值申请ID，用于更新支付状态
     */
    private int capitalOperateId = -1;

    /**
     * Loading starts here, so the view shows a progress indicator from the moment the presenter
     * exists.
     */
    public TopUpPresenterImpl(TopUpContract.TopUpView view, Context context) {
        super(view);
        this.context = context;
        view.showProgress();
        reloadCards();
    }

    @Override
    public void reloadCards() {
        queryBankCards();
    }

    /**
     * position is an index into the list last handed to showCardSelector, which is the same list
     * held in bankCards.
     */
    @Override
    public void selectCard(int position) { //选择充值银行卡
        selectedIndex = position;
        showCard(bankCards.get(selectedIndex));
    }

    @Override
    public void submitRecharge(String inputAmount) { //充值
        // The button stays disabled while a request is in flight. Every rejecting branch below and
        // both response callbacks turn it back on.
        view.setCommitEnabled(false);

        CashBankInfo card = bankCards.get(selectedIndex);
        String bankCardNumber = card.getBankCardNumber();

        if (ValidateUtils.isEmpty(bankCardNumber)) {
            showMessage(R.string.prompt_bank_card_empty);
            view.setCommitEnabled(true);
        } else if (ValidateUtils.isEmpty(inputAmount)) {
            showMessage(R.string.prompt_amount_empty);
            view.setCommitEnabled(true);
        } else {
            double amountDouble = Double.valueOf(inputAmount);
            // The limits come from stored preferences. For example, with a minimum of 10, an input
            // of "5" shows the minimum hint and sends nothing.
            if (amountDouble < AppPreferences.getInstance().getFastPayMinLimit()) {
                setAmountHint("单笔充值最小金额不能低于" + AppPreferences.getInstance().getFastPayMinLimit() + "元");
                view.setCommitEnabled(true);
            } else if (amountDouble > AppPreferences.getInstance().getFastPayMaxLimit()) {
                setAmountHint("单笔充值最大金额不能高于" + AppPreferences.getInstance().getFastPayMaxLimit() + "元");
                view.setCommitEnabled(true);
            } else {
                // LinkedHashMap keeps the parameters in insertion order when the request is built.
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();

                try {
                    params.put("bankNo", CryptoUtils.encryptAes(
                            SignKeyManager.getInstance().getPrimaryKey(), bankCardNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setCommitEnabled(true);
                }

                // Decides the type of amount: "10.5" is sent as the double 10.5, while "10", "10."
                // and "10.00" are all sent as the int 10.
                int index = inputAmount.indexOf(".");
                if (index != -1) {//带小数点
                    String decimals = inputAmount.substring(index + 1);
                    if (!decimals.isEmpty() && Integer.parseInt(decimals) != 0) {//小数部分不为0时传小数,否则传整数
                        params.put("amount", amountDouble);
                    } else {
                        params.put("amount", (int) amountDouble);
                    }
                } else {
                    params.put("amount", (int) amountDouble);
                }
                // The push client id is added only when one is available; otherwise the key is
                // left out.
                final String deviceToken = PushManager.getInstance().getClientid(context);
                if (!ValidateUtils.isEmpty(deviceToken)) {
                    params.put("deviceTokens", deviceToken);
                }
                // 进行充值
                addSubscription(httpService.recharge(RequestSigner.createLoginRequest("rechargeLL", params))
                        .compose(ResponseTransformers.<PayParamData>apiModelTransformer())
                        .subscribe(new ApiSubscriber<PayParamData>() {
                            @Override
                            protected void onSuccess(PayParamData data) {
                                String payParam = data.getPayParam();
                                // Saved for updateCapitalOperate, which reports the payment
                                // outcome for this request.
                                capitalOperateId = data.getCapitalOperateId();
                                view.openPayment(payParam);
                                view.setCommitEnabled(true);
                            }

                            // This callback only re-enables the button; it does not show the
                            // message or the code.
                            @Override
                            protected void onFailure(String msg, int code) {
                                view.setCommitEnabled(true);
                            }
                        }));
            }
        }
    }

    /**
     * Acts only on what 1001. For that code, the status is reported to the server before any
     * branch, so every result, success or not, is recorded against the last capitalOperateId,
     * which is -1 if no recharge has succeeded yet.
     */
    @Override
    public void handlePayResult(Message msg) {
        String result = (String) msg.obj;
        switch (msg.what) {
            case 1001://支付完成
                String retCode;
                String retMsg;
                JSONObject json = ValidateUtils.parseJsonSafe(result);
                retCode = json.optString("ret_code");
                //retMsg里是具体的信息
                retMsg = json.optString("ret_msg");
                //更新交易状态
                updateCapitalOperate(retCode, retMsg);
                // "0000" with result_pay SUCCESS closes the screen with a reload, while "0000"
                // with any other result_pay only shows the message. "2008" shows a hint only while
                // result_pay is PROCESSING, and every other code shows the message and the code.
                if ("0000".equals(retCode)) {
                    if ("SUCCESS".equalsIgnoreCase(json.optString("result_pay"))) {
                        setAmountHint("转入申请成功，等待银行处理");
                        view.finishWithReload();
                    } else {
                        setAmountHint(retMsg + "，交易状态码:" + retCode);
                    }
                } else if ("2008".equals(retCode)) {
                    if ("PROCESSING".equalsIgnoreCase(json.optString("result_pay"))) {
                        setAmountHint(json.optString("ret_msg") + "交易状态码：" + retCode);
                    }
                } else {//其他号码标识支付失败
                    setAmountHint(retMsg + "，交易状态码:" + retCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void chooseCard() {
        // Passes the live list and the current index, so the adapter is given the position of the
        // card now shown.
        view.showCardSelector(bankCards, selectedIndex);
    }

    /**
     * 查询银行卡
     */
    private void queryBankCards() {
        // The response goes through the API-model transformer, and then the filter below decides
        // whether onSuccess runs at all.
        addSubscription(httpService.queryUserCashBankCard(RequestSigner.createRequest("queryUserCashBankCard"))
                .compose(ResponseTransformers.<CashBankInfoListDatas>apiModelTransformer())
                .filter(new Func1<CashBankInfoListDatas, Boolean>() {
                    @Override
                    public Boolean call(CashBankInfoListDatas cashBankInfoListDatas) {
                        // An empty list sends the user to add a card and drops the result.
                        // onSuccess therefore never sees an empty list, and bankCards keeps its
                        // previous value.
                        if (cashBankInfoListDatas.getList().size() == 0) { //银行卡列表为空
                            //跳转到添加银行卡页面
                            view.addBankCard();
                            return false;//表示若集合为空
                        } else {
                            return true;//表示若集合不为空
                        }
                    }
                })
                .subscribe(new HttpSubscriber<CashBankInfoListDatas>(view, true) {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void onSuccess(CashBankInfoListDatas datas) {
                        // Each successful load resets the selection to the first card, even if
                        // another card was chosen before the reload.
                        bankCards = datas.getList();
                        selectedIndex = 0;
                        CashBankInfo card = bankCards.get(0);

                        view.showContent();
                        showCard(card);
                    }
                }));
    }

    /**
     * 显示银行卡信息
     *
     * @param card 银行卡信息
     */
    private void showCard(CashBankInfo card) {
        // The icon is looked up by bank name. The third argument is the card_code_text_prompt
        // string filled with the last four digits of the card number.
        view.showCardInfo(BankResUtils.getBankIcon(card.getBankName()),
                BankCardUtils.CardText.formatCardInfo(card),
                context.getString(R.string.card_code_text_prompt,
                        BankCardUtils.CardText.last4Digits(card.getBankCardNumber()))
        );
    }

    /**
     * 更新转入申请状态
     *
     * @param retCode 交易状态码
     * @param retMsg  交易状态消息
     */
    private void updateCapitalOperate(String retCode, String retMsg) {
        // Sends the stored request id with the status code and message. The empty onSuccess means
        // nothing further happens on this screen once it completes.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("capitalOperateId", capitalOperateId);
        params.put("retCode", retCode);
        params.put("retMsg", retMsg);
        RetrofitClient.getApiService().updateCapitalOperate(RequestSigner.createLoginRequest("updateCapitalOperate", params))
                .compose(ResponseTransformers.<ApiModel>apiModelTransformerNoCallback())
                .subscribe(new HttpSubscriber<ApiModel>(view) {
                    @Override
                    protected void onSuccess(ApiModel data) {

                    }
                });
    }
}
