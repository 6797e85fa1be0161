/*
 * Holds the inputs an interest strategy reads: the contract amount, the period count, the annual
 * and service rates in decimal form, and the start and first repayment dates.
 */
package com.vellara.android.utils.common.interest.data;

import java.util.Date;

public class InterestInput {

    /**
     * 合约金额
     */
    private double amount;

    /**
     * 合约期限
     */
    private int periods;

    /**
     * 年化利率（小数形式，如 8%传0.08）
     */
    private double annualRate;

    /**
     * 服务费（小数形式，如 8%传0.08）
     */
    private double serviceRate;

    /**
     * 计息日期
     */
    private Date startDate;

    /**
     * 首次还款日
     */
    private Date endDate;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public double getAnnualRate() {
        return annualRate;
    }

    /**
     * Stored as given; InterestCalculator.calculate divides a percentage by 100 before calling
     * this, while PeriodInterestCalculator passes its rate straight through.
     */
    public void setAnnualRate(double annualRate) {
        this.annualRate = annualRate;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * PeriodInterestCalculator never calls this, so inputs built there keep a null start date.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
