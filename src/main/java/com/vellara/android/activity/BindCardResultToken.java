/*
 * Gives Gson the generic type TotalResultObject<Object> so the addCashBankCard reply can be
 * parsed.
 */
package com.vellara.android.activity;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the addCashBankCard reply.
 */
public class BindCardResultToken extends TypeToken<TotalResultObject<Object>> {

    public BindCardResultToken(InvestAddBankCardActivity owner) {
        super();
    }
}
