/*
 * One investor's entry in a product's record list, filled by Gson from the reply and kept
 * read-only. amount and createTime stay as server text. The flags and fromSystem are plain ints
 * rather than booleans or enums.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * productInvestRecord item: one investment in a product. The is* flags are 1 when set; fromSystem
 * below 2 means PC, 2 and above mobile.
 */
public class InvestRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    private String amount;// 投资金额 text
    private String createTime;
    /**
     * By the class note, 0 or 1 shows as PC, and 2 or any higher value shows as mobile.
     */
    private int fromSystem;
    /**
     * These flags are ints, so a check must compare with 1. A reply without a flag leaves 0, which
     * reads as unset.
     */
    private int isFirstInvest;
    private int isLastInvest;
    private int isInvestAmoutFirst;
    private int isInvestAmoutSecond;
    private int isInvestAmoutThird;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFromSystem() {
        return fromSystem;
    }

    public int getIsFirstInvest() {
        return isFirstInvest;
    }

    public int getIsLastInvest() {
        return isLastInvest;
    }

    public int getIsInvestAmoutFirst() {
        return isInvestAmoutFirst;
    }

    public int getIsInvestAmoutSecond() {
        return isInvestAmoutSecond;
    }

    public int getIsInvestAmoutThird() {
        return isInvestAmoutThird;
    }
}
