/*
 * Carries the figures InterestCalculator.buildResult computes for a loan, plus the per-period
 * schedule appended by addRepayment.
 */
package com.vellara.android.utils.common.interest.data;

import java.util.List;

public class InterestResult {

    private double principal;

    private double fee;

    private double serviceRate;

    private double monthlyRate;

    /**
     * buildResult sets this to principalWithFee minus the fee derived from it at the service rate.
     */
    private double remainingBalance;

    private double principalWithFee;

    /**
     * buildResult sets this to totalAmount minus that same fee.
     */
    private double interestWithFee;

    /**
     * The sum of the input amount and principalWithFee.
     */
    private double totalAmount;

    private double principalAmount;

    /**
     * Copied from the input's period count.
     */
    private int periods;

    /**
     * Stays null until the first addRepayment call creates it; entries follow call order.
     */
    private List<InterestPeriod> schedule;

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public double getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(double principalAmount) {
        this.principalAmount = principalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPrincipalWithFee() {
        return principalWithFee;
    }

    public void setPrincipalWithFee(double principalWithFee) {
        this.principalWithFee = principalWithFee;
    }

    public double getInterestWithFee() {
        return interestWithFee;
    }

    public void setInterestWithFee(double interestWithFee) {
        this.interestWithFee = interestWithFee;
    }

    public double getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(double remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    /**
     * Returns the stored list itself, so appends from addRepayment and any changes a caller makes
     * show up in this result.
     */
    public List<InterestPeriod> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<InterestPeriod> schedule) {
        this.schedule = schedule;
    }
}
