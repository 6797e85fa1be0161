/*
 * Serializable summary of an investment project: code and name strings, credit period and type as
 * ints, and rate, balance, expected interest and collection amounts as doubles, each read and
 * written through plain accessors with no validation.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class InvestProjectBaseDetail implements Serializable {
    private static final long serialVersionUID = 8989770001362772933L;
    /**
     * The String fields stay null until set, while the numeric fields default to 0.
     */
    String investmentCode;
    String investmentName;
    int creditPeriod;
    /**
     * No unit or range is enforced; the setter accepts any double, including negatives and NaN.
     */
    double creditRate;
    double collectBalance;
    double expectTotalInterest;
    double collectionAmount;
    /**
     * Defaults to 0 when never set, and the class maps none of its int codes to names.
     */
    int creditType;

    public int getCreditType() {
        return creditType;
    }
    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }
    public String getInvestmentCode() {
        return investmentCode;
    }
    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }
    public String getInvestmentName() {
        return investmentName;
    }
    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }
    public int getCreditPeriod() {
        return creditPeriod;
    }
    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }
    public double getCreditRate() {
        return creditRate;
    }
    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }
    public double getCollectBalance() {
        return collectBalance;
    }
    public void setCollectBalance(double collectBalance) {
        this.collectBalance = collectBalance;
    }
    public double getExpectTotalInterest() {
        return expectTotalInterest;
    }
    public void setExpectTotalInterest(double expectTotalInterest) {
        this.expectTotalInterest = expectTotalInterest;
    }
    public double getCollectionAmount() {
        return collectionAmount;
    }
    public void setCollectionAmount(double collectionAmount) {
        this.collectionAmount = collectionAmount;
    }
}
