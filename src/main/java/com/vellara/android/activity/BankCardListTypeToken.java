/*
 * Gives Gson the full generic type TotalResultObject<CashBankInfoListDatas> so the bank-card list
 * reply keeps its element type.
 */
package com.vellara.android.activity;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the queryUserCashBankCard reply.
 */
public class BankCardListTypeToken extends TypeToken<TotalResultObject<CashBankInfoListDatas>> {

    public BankCardListTypeToken(TransferOutAccountActivity owner) {
        super();
    }
}
