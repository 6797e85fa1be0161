package com.vellara.android.utils.common.interest.calc;

/**
 * The name the strategies use for the schedule helpers: buildResult, buildRepayment and addRepayment
 * live in {@link InterestCalculator} and are reached through this subclass.
 */
public class RepaymentBuilder extends InterestCalculator {
}
