package com.vellara.android.utils.common.interest;

import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestResult;

/**
 * 还款方式策略: the name calc.InterestCalculator and calc.PeriodInterestCalculator use for a repayment
 * rule. {@link InterestCalculator} extends it, so every calculator from InterestCalculateFactory is one.
 */
public interface InterestStrategy {

    /**
     * 计算还款信息 (totals and schedule)
     */
    InterestResult calculate(InterestInput input);

    /**
     * 计算总利息
     */
    double calculateTotalInterest(InterestInput input);
}
