/*
 * Computes simple interest for a term counted in days on a 360-day year and returns it as a single
 * repayment. calculate passes that interest to RepaymentBuilder.buildResult, copies the result's
 * totals into one InterestPeriod due on the input end date, and attaches it with
 * RepaymentBuilder.addRepayment. calculateTotalInterest returns the same interest as a double
 * without building a schedule.
 */
package com.vellara.android.utils.common.interest;

import com.vellara.android.utils.common.interest.calc.RepaymentBuilder;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestPeriod;
import com.vellara.android.utils.common.interest.data.InterestResult;
import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;

/**
 * 债务融资按天  Discount
 */
public class DebtFinanceByDayCalculator implements InterestCalculator {

    @Override
    public InterestResult calculate(InterestInput input) {

        //计算金额
        BigDecimal amount = computeAmount(input);
        InterestResult result = RepaymentBuilder.buildResult(input, amount);
        //计算出回收每期的金额
        InterestPeriod item = buildPeriod(input, result);
        //还款计划
        RepaymentBuilder.addRepayment(result, item);
        return result;
    }

    /**
     * Shares computeAmount with calculate, so the figure returned equals the interest that
     * calculate hands to buildResult.
     */
    @Override
    public double calculateTotalInterest(InterestInput input) {
        BigDecimal amount = computeAmount(input);
        //取得一次性收款的利息
        return amount.doubleValue();
    }

    /**
     * The one period mirrors the result's totals and falls due on the input end date. No principal
     * remains after it.
     */
    private InterestPeriod buildPeriod(InterestInput input, InterestResult result) {
        InterestPeriod item = new InterestPeriod();
        item.setPrincipal(result.getPrincipal());//本金
        item.setServiceRate(result.getServiceRate());//服务费率
        item.setPrincipalWithFee(result.getPrincipalWithFee());//本金和服务费之和
        item.setTotalAmount(result.getTotalAmount());//每期还款总金额
        item.setRemainingBalance(0.00);//剩余金额
        item.setInterestWithFee(result.getInterestWithFee());//利息和服务费
        item.setEndDate(input.getEndDate());//结束日期
        item.setFee(result.getRemainingBalance());
        return item;
    }

    /**
     * 计算利息
     * Discount: 按天计息的利息为 贷款额×期限×年利率/360
     */
    private BigDecimal computeAmount(InterestInput input) {
        //金额*期限*年利率/360
        BigDecimal amount = DecimalMath.proposeMultiply(DecimalMath.proposeMultiply(input.getAmount(), input.getPeriods()), input.getAnnualRate());
        // Example: amount 10000, periods 30 and an annual rate value of 0.12 give 10000 × 30 =
        // 300000, × 0.12 = 36000, then / 360 = 100, before any rounding DecimalMath applies.
        amount = DecimalMath.proposeDivide(amount, 360.0);
        return amount;
    }
}
