/*
 * Computes interest for a loan repaid in one lump sum as amount × periods × monthly rate, taking
 * the monthly rate from RateConverter. calculate passes that interest to
 * RepaymentBuilder.buildResult, copies the result's totals into a single InterestPeriod due on the
 * input end date, and registers it with RepaymentBuilder.addRepayment. calculateTotalInterest
 * returns the bare interest as a double.
 */
package com.vellara.android.utils.common.interest;

import com.vellara.android.utils.common.interest.calc.RateConverter;
import com.vellara.android.utils.common.interest.calc.RepaymentBuilder;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestPeriod;
import com.vellara.android.utils.common.interest.data.InterestResult;
import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;

/**
 * 一次性还本付息  Discount
 */
public class DebtFinanceCalculator implements InterestCalculator {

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
     * Shares computeAmount with calculate, so the returned total equals the interest passed to
     * buildResult.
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
     * Discount: 一次性偿还在债务融资中的利息为 贷款额×月利率×期限
     */
    private BigDecimal computeAmount(InterestInput input) {
        //首先计算出月利率
        BigDecimal monthRateDecimek = RateConverter.monthlyRateDecimal(input.getAnnualRate());
        //本金*期限，再乘以月利率
        BigDecimal amount = DecimalMath.proposeMultiply(
                DecimalMath.proposeMultiply(input.getAmount(), input.getPeriods()//期限
                ),
                monthRateDecimek);
        // Example: amount 10000, 6 periods and a monthly rate of 0.01 give 10000 × 6 = 60000, then
        // × 0.01 = 600. The rate always applies to the original amount, so interest does not
        // compound.
        return amount;
    }
}
