/*
 * Loads bank names for the add-card screen, matches a typed card number to a bank, and sends the
 * new card to the server. The constructor calls reloadCards at once, which builds bankNames and
 * pushes it with the user's real name to the view. onCardCodeChanged and submitBankCard both index
 * into that same array, so spinner positions and array indexes line up. On a successful
 * addCashBankCard request the view moves on and the stored user's bound-card count goes up by one.
 */
package com.vellara.android.activities.bank.add;

import android.content.Context;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.BankData;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.BankCardKeyLookup;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.http.CryptoUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.SignKeyManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class BankCardAddPresenterImpl extends BasePresenter<BankCardAddContract.BankCardAddView>implements BankCardAddContract.BankCardAddPresenter {

    private BankCardKeyLookup cardTextFormatter;
    private String[] bankNames;

    public BankCardAddPresenterImpl(BankCardAddContract.BankCardAddView view, Context context) {
        super(view);
        this.context = context;
        reloadCards();
    }

    // Builds the spinner entries from the system params, falling back to the bundled bank list
    private void reloadCards() {
        cardTextFormatter = BankCardKeyLookup.getInstance(App.getInstance());
        SystemParamsData managerInfo = AppPreferences.getInstance().getSystemParams();
        // The server list is used only when the system params, their recharge section and a
        // non-empty bank list are all present.
        if (managerInfo != null && managerInfo.getRecharge() != null && !isEmpty(managerInfo.getRecharge().getBankList())) {
            List<BankData> bankList = managerInfo.getRecharge().getBankList();
            // One extra slot holds the placeholder at index 0; for example, 3 banks give an array
            // of 4 with names at indexes 1 to 3.
            bankNames = new String[bankList.size() + 1];
            bankNames[0] = "选择银行";
            for (int i = 0; i < bankList.size(); i++) {
                bankNames[i + 1] = bankList.get(i).getBankName();
            }
        } else {
            // submitBankCard treats position 0 as no bank chosen for this source too.
            bankNames = App.getInstance().getResources().getStringArray(R.array.bank_list);
        }
        view.showContent();
        // The user's real name is formatted into the add_bank_name string before being shown.
        view.showBankOptions(bankNames,App.getInstance().getResources().getString(R.string.add_bank_name, AppPreferences.getInstance().getUserInfo().getRealName()));
    }

    @Override
    public void submitBankCard(String cardCode, int bankPosition) {
        // Position 0 is taken as no bank chosen, so a prompt is shown and no request is sent.
        if (bankPosition == 0) {
            setAmountHint("请选择银行");
        } else {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            try {
                // The card number is AES-encrypted with the primary key from SignKeyManager; if
                // that throws, the stack trace is printed and nothing is sent.
                params.put("bankCardNumber", CryptoUtils.encryptAes(SignKeyManager.getInstance().getPrimaryKey(), cardCode));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The name comes from the same array that fills the spinner, so it matches the row the
            // user picked.
            params.put("bankName", bankNames[bankPosition]);
            params.put("openCity", "");
            params.put("openBank", "");

            // The request body comes from RequestSigner.createLoginRequest for the addCashBankCard
            // action, and the transformer passes failures on to the view.
            httpService
                    .request(RequestSigner.createLoginRequest("addCashBankCard", params))
                    .compose(ResponseTransformers.<ApiModel>apiModelTransformerCallbackOnly(view))
                    .subscribe(new HttpSubscriber<ApiModel>(context,true) {
                        @Override
                        protected void onSuccess(ApiModel result) {
                            // Navigation runs before the count update, and the count is saved only
                            // when a user is stored.
                            view.navigateToNext();
                            UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
                            if (userInfo != null) {
                                userInfo.setBindBankCardCount(userInfo.getBindBankCardCount()+1);
                                AppPreferences.getInstance().setUserInfo(userInfo);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCardCodeChanged(String s) {
        // Spaces are removed before the lookup, so input such as "1234 5678" is looked up as
        // "12345678".
        String searchName = cardTextFormatter.lookup(s.replace(" ",""));
        // An empty lookup result, or a name that matches no entry, leaves the spinner as it is;
        // otherwise the first matching index is selected.
        if (!ValidateUtils.isEmpty((Object) searchName)) {
            for (int i = 0; i < bankNames.length; i++) {
                if (searchName.equals(bankNames[i])) {
                    view.selectBank(i);
                    return;
                }
            }
        }
    }

    private boolean isEmpty(Collection<?> collection) {
        // A size below 1 means the list is empty.
        return collection == null || collection.size() < 1;
    }
}
