/*
 * Gson type token for the fastRegister reply; subclassing captures TotalResultObject<UserDatas> as
 * the type Gson parses into.
 */
package com.vellara.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserDatas;

/**
 * Gson type of the fastRegister reply.
 */
public class FastRegisterResultType extends TypeToken<TotalResultObject<UserDatas>> {

    public FastRegisterResultType(FastLoginRegisterFragment owner) {
        super();
    }
}
