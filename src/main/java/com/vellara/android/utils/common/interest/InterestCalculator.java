/*
 * Contract that each repayment calculator implements, with two entry points.
 */
package com.vellara.android.utils.common.interest;

import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestResult;

/**
 * 还款计算接口
 *
 */
public interface InterestCalculator extends InterestStrategy {

    /**
     * 计算还款信息
     *
     * @see InterestInput
     */
    public InterestResult calculate(InterestInput input);

    /**
     * Implementations return a double: the plain interest for the lump-sum methods, and the summed
     * principalWithFee for the schedule-based ones.
     */
    public double calculateTotalInterest(InterestInput input);

}
