/*
 * The user's bound cards as Gson fills them from a reply. The list is null, not empty, when the
 * reply has no list field.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * queryUserBankCard: the user's bound cards.
 */
public class BankCardInfoDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<BankCardInfo> list;

    public List<BankCardInfo> getList() {
        return list;
    }
}
