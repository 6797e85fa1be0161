/*
 * Gives Gson the generic type TotalResultObject<Object>, which Java would otherwise erase, so the
 * authenticateID reply can be parsed.
 */
package com.vellara.android.activity;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.TotalResultObject;

/**
 * Gson type of the authenticateID reply.
 */
public class AuthResultToken extends TypeToken<TotalResultObject<Object>> {

    public AuthResultToken(InvestAddBankCardActivity owner) {
        super();
    }
}
