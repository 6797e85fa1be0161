package com.vellara.android.bean;

import java.io.Serializable;

/**
 * A bank the platform supports (SystemParamsData cash/recharge bankList).
 */
public class BankData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
