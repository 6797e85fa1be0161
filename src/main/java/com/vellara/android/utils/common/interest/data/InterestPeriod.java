package com.vellara.android.utils.common.interest.data;

import java.util.Date;

/**
 * One period (期) of a repayment schedule. Field names follow InterestResult: principalWithFee is the
 * period's interest, serviceRate the service fee taken from it, totalAmount principal plus interest,
 * interestWithFee that total less the fee, fee the interest less the fee, and remainingBalance the
 * principal still owed after this period.
 */
public class InterestPeriod {

    private double principal;

    private double principalWithFee;

    private double serviceRate;

    private double totalAmount;

    private double interestWithFee;

    private double fee;

    private double remainingBalance;

    private Date endDate;

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getPrincipalWithFee() {
        return principalWithFee;
    }

    public void setPrincipalWithFee(double principalWithFee) {
        this.principalWithFee = principalWithFee;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getInterestWithFee() {
        return interestWithFee;
    }

    public void setInterestWithFee(double interestWithFee) {
        this.interestWithFee = interestWithFee;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(double remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
