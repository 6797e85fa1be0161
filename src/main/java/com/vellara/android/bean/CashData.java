/*
 * Serializable bundle of cash-out settings: single-operation minimum and maximum limits, a fee
 * amount, a list of BankData entries and today's count, all set and read without checks.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class CashData implements Serializable {
    private static final long serialVersionUID = -5473963860858645604L;
    double cashSingleMinLimit;
    double cashSingleMaxLimit;
    /**
     * Boxed Double, so unlike the primitive limits it is null when never set, and unboxing it into
     * a double then throws NullPointerException.
     */
    Double cashFeeAmount;
    List<BankData> bankList;
    /**
     * Defaults to 0 when never set; nothing here compares it against the limits above.
     */
    int todayCashCount;

    public double getCashSingleMinLimit() {
        return cashSingleMinLimit;
    }
    public void setCashSingleMinLimit(double cashSingleMinLimit) {
        this.cashSingleMinLimit = cashSingleMinLimit;
    }
    public double getCashSingleMaxLimit() {
        return cashSingleMaxLimit;
    }
    public void setCashSingleMaxLimit(double cashSingleMaxLimit) {
        this.cashSingleMaxLimit = cashSingleMaxLimit;
    }
    public Double getCashFeeAmount() {
        return cashFeeAmount;
    }
    public void setCashFeeAmount(Double cashFeeAmount) {
        this.cashFeeAmount = cashFeeAmount;
    }
    public List<BankData> getBankList() {
        return bankList;
    }
    public void setBankList(List<BankData> bankList) {
        this.bankList = bankList;
    }
    public int getTodayCashCount() {
        return todayCashCount;
    }
    public void setTodayCashCount(int todayCashCount) {
        this.todayCashCount = todayCashCount;
    }
}
