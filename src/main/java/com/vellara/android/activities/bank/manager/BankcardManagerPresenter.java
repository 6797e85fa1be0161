/*
 * Loads the user's bank cards and decides how a card may be removed. reloadCards fetches the list,
 * keeps it in cards and has the view show either the empty state or the content. onCardClick and
 * onUnbindRequest then index that same field, so both depend on a load having finished. A card
 * with a zero minimum cash amount can be unbound after a confirmation; otherwise the user is
 * offered the withdrawal screen. After a successful unbind, the row is removed from the view and
 * the stored bind count is lowered.
 */
package com.vellara.android.activities.bank.manager;

import android.content.Context;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.BankCardInfo;
import com.vellara.android.bean.BankCardInfoDatas;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.BankCardUtils;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.MoneyFormatter;

import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Func1;

/**
 * 银行卡管理Presenter
 *
 */
public class BankcardManagerPresenter extends BasePresenter<BankcardManagerContract.View2>
        implements BankcardManagerContract.Presenter {
    /**
     * Holds the last list returned by the server, and positions from the view index into it; it
     * stays null until the first response arrives.
     */
    private List<BankCardInfo> cards;

    public BankcardManagerPresenter(BankcardManagerContract.View2 view, Context context) {
        super(view);
        this.context = context;
        // The initial load starts in the constructor, so the activity needs no separate call to
        // trigger it.
        reloadCards();
    }

    @Override
    public void reloadCards() {
        // apiModelTransformer unwraps the response to BankCardInfoDatas. The map step stores the
        // list before the filter runs, so even an empty response replaces cards.
        addSubscription(httpService.requestBankCardList(RequestSigner.createRequest("queryUserBankCard"))
                .compose(ResponseTransformers.<BankCardInfoDatas>apiModelTransformer())
                .map(new Func1<BankCardInfoDatas, List<BankCardInfo>>() {
                    @Override
                    public List<BankCardInfo> call(BankCardInfoDatas bankCardInfoDatas) {
                        cards = bankCardInfoDatas.getList();
                        return cards;
                    }
                })
                .filter(new Func1<List<BankCardInfo>, Boolean>() {
                    @Override
                    public Boolean call(List<BankCardInfo> bankCardInfos) {
                        // An empty list shows the empty view and is filtered out, so onSuccess
                        // only receives lists with at least one card.
                        if (bankCardInfos.size() == 0) {
                            view.showEmpty2();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new HttpSubscriber<List<BankCardInfo>>(view) {
                    @Override
                    protected void onSuccess(List<BankCardInfo> data) {
                        // The content view is shown before the data is handed over, replacing the
                        // progress view.
                        BankcardManagerPresenter.this.view.showContent2();
                        BankcardManagerPresenter.this.view.showBankCards(data);
                    }
                })
        );
    }

    @Override
    public void onCardClick(int position) {
        // formatCardInfo builds the sheet's prompt from the card; position is passed back
        // unchanged so the remove button acts on the same card.
        view.showRemoveDialog(BankCardUtils.CardText.formatCardInfo(cards.get(position)), position);
    }
    @Override
    public void onUnbindRequest(final int position) {
        final BankCardInfo card = cards.get(position);
        // A zero minimum cash amount allows unbinding after a confirmation that leads to
        // unbindCard; any other amount is formatted by MoneyFormatter into
        // remove_bank_withdrawal_prompt, and that dialog's onNext opens the withdrawal screen
        // instead.
        if (card.getMinCashAmount() == 0) {
            DialogHelper.showSimpleDialog(context, "确定要解除绑定银行卡吗？",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onNext() {
                            unbindCard(position, card);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            String money = MoneyFormatter.format(card.getMinCashAmount());
            DialogHelper.showButtonDialog(context, "提示", context.getString(R.string.remove_bank_withdrawal_prompt, money),
                    new String[] {"取消", "提现"}, new DialogHelper.DialogCallback() {
                        @Override
                        public void onNext() {
                            view.goWithdrawal();
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    private void unbindCard(final int position, BankCardInfo card) {
        // LinkedHashMap keeps the parameters in insertion order when the signed login request is
        // built.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("bankCardId", card.getBankCardId());
        addSubscription(httpService.request(RequestSigner.createLoginRequest("unfreezeBankCard", map))
                .compose(ResponseTransformers.<ApiModel>apiModelTransformerCallbackOnly(view))
                .subscribe(new HttpSubscriber<ApiModel>(view) {
                    @Override
                    protected void onSuccess(ApiModel data) {
                        // position is the one captured when the removal sheet was opened; the view
                        // drops that row and closes the sheet.
                        BankcardManagerPresenter.this.view.removeCard(position);
                        UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
                        if (userInfo != null) {
                            // The cached bind count is lowered by one but never below zero: a
                            // stored 2 becomes 1, while a stored 0 gives -1 and is left at 0. The
                            // user info is saved back in both cases.
                            int bank = userInfo.getBindBankCardCount() - 1;
                            if (bank >= 0) {
                                userInfo.setBindBankCardCount(bank);
                            }
                            AppPreferences.getInstance().setUserInfo(userInfo);
                        }
                    }
                }));
    }
}
