/*
 * Builds loan interest results. calculate turns a percent annual rate into decimal form, packs it
 * with the amount, periods, dates and service rate into an InterestInput, and hands that input to
 * the strategy the factory picks for the calculation type. buildResult and buildRepayment derive
 * summary and per-period figures with BigDecimal arithmetic and store them as doubles.
 * addRepayment appends each period to the result's schedule, so a strategy can build the result
 * first and then add its periods in order.
 */
package com.vellara.android.utils.common.interest.calc;

import com.vellara.android.utils.common.interest.InterestCalculateFactory;
import com.vellara.android.utils.common.interest.InterestStrategy;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestPeriod;
import com.vellara.android.utils.common.interest.data.InterestResult;
import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InterestCalculator {

    /**
     * Adds amount and principalWithFee to get the total, takes the fee as principalWithFee times
     * the service rate, and subtracts that fee from both the total and principalWithFee. For
     * amount 1000, principalWithFee 100 and service rate 0.1, this gives a total of 1100, a fee of
     * 10, interestWithFee of 1090 and remainingBalance of 90.
     */
    public static InterestResult buildResult(InterestInput in, BigDecimal principalWithFee) {
        double rate = in.getAnnualRate();
        double principle = in.getAmount();
        double monthlyRate = RateConverter.monthlyRate(rate);

        BigDecimal totalWithFee = DecimalMath.add(principle, principalWithFee);

        BigDecimal fee = RateConverter.scaleBy(principalWithFee, in.getServiceRate());
        BigDecimal interestWithFee = DecimalMath.subtract(totalWithFee, fee);
        BigDecimal remainingBalance = DecimalMath.subtract(principalWithFee, fee);

        InterestResult result = new InterestResult();
        result.setFee(monthlyRate);
        result.setServiceRate(DecimalMath.toDoubleScale2(fee));

        result.setTotalAmount(DecimalMath.toDoubleScale2(totalWithFee));
        result.setPrincipalWithFee(DecimalMath.toDoubleScale2(principalWithFee));
        result.setInterestWithFee(DecimalMath.toDoubleScale2(interestWithFee));
        result.setRemainingBalance(DecimalMath.toDoubleScale2(remainingBalance));
        result.setPrincipal(principle);
        result.setPeriods(in.getPeriods());
        result.setMonthlyRate(in.getAnnualRate());
        result.setPrincipalAmount(in.getServiceRate());
        return result;
    }

    public static InterestPeriod buildRepayment(
            double serviceRate, BigDecimal remain,
            BigDecimal pembayaran, BigDecimal pokok,
            Date date) {
        // Example: remain 500, pembayaran 200 and service rate 0.05 give sisaPrinciple 700, fee
        // 10, disimpan 690 and sisa 190; pokok takes part in no sum and is only copied out.
        BigDecimal sisaPrinciple = DecimalMath.add(remain, pembayaran);
        BigDecimal fee = RateConverter.scaleBy(pembayaran, serviceRate);

        BigDecimal disimpan = DecimalMath.subtract(sisaPrinciple, fee);
        BigDecimal sisa = DecimalMath.subtract(pembayaran, fee);

        InterestPeriod p = new InterestPeriod();
        p.setServiceRate(DecimalMath.toDoubleScale2(fee));
        p.setTotalAmount(DecimalMath.toDoubleScale2(sisaPrinciple));
        p.setPrincipalWithFee(DecimalMath.toDoubleScale2(pembayaran));
        p.setInterestWithFee(DecimalMath.toDoubleScale2(disimpan));
        p.setFee(DecimalMath.toDoubleScale2(sisa));
        p.setPrincipal(DecimalMath.toDoubleScale2(remain));
        p.setRemainingBalance(DecimalMath.toDoubleScale2(pokok));
        p.setEndDate(date);
        return p;
    }

    /**
     * The schedule is created on first use, so a fresh result needs no list set beforehand;
     * periods keep call order and duplicates are not checked.
     */
    public static void addRepayment(InterestResult result, InterestPeriod pembayaran) {
        List<InterestPeriod> list = result.getSchedule();
        if (list == null) {
            list = new ArrayList<>();
            result.setSchedule(list);
        }

        list.add(pembayaran);
    }

    public static InterestResult calculate(
            int calculateType,
            double amount,
            int periods,
            double annualRateNumber,
            Date startDate,
            Date firstDate,
            double serviceRate) {

        InterestStrategy calculator = InterestCalculateFactory.fromCode(calculateType).getCalculator();
        InterestInput in = new InterestInput();
        in.setAmount(amount);
        in.setPeriods(periods);

        // Callers pass the annual rate as a percentage, so 12 becomes 0.12, the decimal form
        // InterestInput expects.
        BigDecimal rate = DecimalMath.divide(annualRateNumber, 100D);
        in.setAnnualRate(rate.doubleValue());
        in.setStartDate(startDate);
        in.setEndDate(firstDate);
        in.setServiceRate(serviceRate);
        return calculator.calculate(in);
    }
}
