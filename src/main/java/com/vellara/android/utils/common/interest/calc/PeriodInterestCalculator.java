/*
 * Estimates total interest through the strategy chosen by calculation type and can subtract
 * day-based interest for a date range.
 */
package com.vellara.android.utils.common.interest.calc;

import com.vellara.android.utils.common.DateUtils;
import com.vellara.android.utils.common.interest.InterestCalculateFactory;
import com.vellara.android.utils.common.interest.InterestStrategy;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;
import java.util.Date;

public class PeriodInterestCalculator {

    /**
     * Unlike InterestCalculator.calculate, this puts the rate into the input unchanged, so it must
     * already be in decimal form; no start date is set, and the end date is the current time.
     */
    public static double calculateInterest(
            double amount,
            int periods,
            double rate,
            int calculateType,
            double serviceRate) {

        InterestStrategy calculator = InterestCalculateFactory.fromCode(calculateType).getCalculator();
        InterestInput in = new InterestInput();
        in.setAmount(amount);
        in.setPeriods(periods);
        in.setAnnualRate(rate);
        in.setServiceRate(serviceRate);
        in.setEndDate(new Date());
        double interest = calculator.calculateTotalInterest(in);//计算总利息
        return interest;
    }

    public static double calculateInterestByDate(double amount, int periods, double rate, int calculateType,
                                                 double serviceRate, String startDate, String endDate) {

        double interest = calculateInterest(amount, periods, rate, calculateType, serviceRate);
        Date start = DateUtils.parseDay(startDate);
        Date end = DateUtils.parseDay(endDate);
        long day = DateUtils.daysBetween(start, end);


        // Subtracts amount times rate times days over a 360-day year from the total interest;
        // amount 10000, rate 0.12 and 30 days give 10000 × 0.12 × 30 / 360 = 100 taken off.
        BigDecimal multiply = DecimalMath.multiply(amount, rate);

        BigDecimal multiply1 = DecimalMath.multiply(multiply, day);
        BigDecimal divide = DecimalMath.divide(multiply1, 360D);
        BigDecimal subtract = DecimalMath.subtract(interest, divide.doubleValue());
        return subtract.doubleValue();
    }


}
