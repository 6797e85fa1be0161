/*
 * Tests the interest calculators against figures worked out by hand. They are reached two ways:
 * the factory, where InterestCalculateFactory.fromCode picks a calculator by repayment code, and
 * the static PeriodInterestCalculator and RepaymentBuilder entry points. The calc helper fills an
 * InterestInput with the current time as its end date and runs that calculator, so schedule checks
 * go through the factory. Total-interest checks call calculateInterest directly, passing the same
 * code as the fourth argument. The codes exercised are 1 (one repayment, term in months), 2 (equal
 * installments), 4 (monthly interest, principal at the end) and 5 (one repayment, term in days),
 * and code 3 is expected to throw.
 */
package com.vellara.android.utils.common.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellara.android.utils.common.interest.calc.PeriodInterestCalculator;
import com.vellara.android.utils.common.interest.calc.RepaymentBuilder;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestPeriod;
import com.vellara.android.utils.common.interest.data.InterestResult;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Each repayment rule through InterestCalculateFactory, checked against figures worked out by hand. */
public class InterestCalculateFactoryTest {

    /**
     * Tolerance for money comparisons: 0.001 is below a cent, so each amount must match the
     * two-decimal figure written in the assertion.
     */
    private static final double D = 0.001;

    /**
     * Here rate is a fraction (0.12 for 12%), unlike RepaymentBuilder.calculate, which the percent
     * test feeds 8 for 8%; periods is months or days as the chosen code reads it.
     */
    private static InterestResult calc(int code, double amount, int periods, double rate) {
        InterestInput in = new InterestInput();
        in.setAmount(amount);
        in.setPeriods(periods);
        in.setAnnualRate(rate);
        in.setEndDate(new Date());
        return InterestCalculateFactory.fromCode(code).getCalculator().calculate(in);
    }

    /**
     * Builds a date at local midnight: clear() drops the current time of day and every other
     * field.
     */
    private static Date day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, so m - 1 turns 1 into January.
        c.set(y, m - 1, d);
        return c.getTime();
    }

    @Test
    public void equalInstallments() {
        // 10000 at 12%: r = 1%, payment 10000*0.01*1.01^12/(1.01^12-1) = 888.49; first period 100.00
        // interest + 788.49 principal; last period repays the 879.68 left with 29 days' interest
        // 879.68*0.12/360*29 = 8.50. Interest 100+92.12+84.15+76.11+67.98+59.78+51.49+43.12+34.67
        // +26.13+17.51+8.50 = 661.56.
        assertEquals(661.56, PeriodInterestCalculator.calculateInterest(10000, 12, 0.12, 2, 0), D);
        // The factory schedule has to agree with the static total: 12 rows, and the first pays
        // 888.49, of which 788.49 is principal (888.49 - 100.00 interest), leaving 10000 - 788.49
        // = 9211.51.
        List<InterestPeriod> s = calc(2, 10000, 12, 0.12).getSchedule();
        assertEquals(12, s.size());
        assertEquals(888.49, s.get(0).getTotalAmount(), D);
        assertEquals(788.49, s.get(0).getPrincipal(), D);
        assertEquals(9211.51, s.get(0).getRemainingBalance(), D);
        assertEquals(879.68, s.get(11).getPrincipal(), D);
        // getPrincipalWithFee on the last row is expected to hold that row's interest, 8.50, not
        // its principal.
        assertEquals(8.50, s.get(11).getPrincipalWithFee(), D);
        assertEquals(0, s.get(11).getRemainingBalance(), D);
    }

    @Test
    public void monthlyInterestPrincipalAtEnd() {
        // 10000 at 6%: 50.00 a month for 6 months, the principal with the last one.
        assertEquals(300, PeriodInterestCalculator.calculateInterest(10000, 6, 0.06, 4, 0), D);
        List<InterestPeriod> s = calc(4, 10000, 6, 0.06).getSchedule();
        assertEquals(6, s.size());
        assertEquals(50, s.get(0).getTotalAmount(), D);
        // Rows 0 to 4 pay interest only, so the balance stays at the full 10000 until row 5 pays
        // 10000 + 50.
        assertEquals(10000, s.get(4).getRemainingBalance(), D);
        assertEquals(10050, s.get(5).getTotalAmount(), D);
        assertEquals(0, s.get(5).getRemainingBalance(), D);
        // One period: principal and interest together, nothing left.
        InterestPeriod only = calc(4, 10000, 1, 0.06).getSchedule().get(0);
        assertEquals(10050, only.getTotalAmount(), D);
        assertEquals(0, only.getRemainingBalance(), D);
        // Each month's interest is rounded: 3333.33*0.07/12 = 19.444 -> 19.44, three times 58.32.
        assertEquals(58.32, PeriodInterestCalculator.calculateInterest(3333.33, 3, 0.07, 4, 0), D);
    }

    @Test
    public void oneRepaymentByMonthAndByDay() {
        // Code 1: 10000 * 3 months * 8%/12 = 200. Code 5: 10000 * 30 days * 6%/360 = 50.
        assertEquals(200, PeriodInterestCalculator.calculateInterest(10000, 3, 0.08, 1, 0), D);
        assertEquals(50, PeriodInterestCalculator.calculateInterest(10000, 30, 0.06, 5, 0), D);
        // 201 * 1 month * 6%/12 = 1.005 exactly, which rounds half up to 1.01 (not 1.00 from the
        // binary value of 0.06).
        assertEquals(1.01, calc(1, 201, 1, 0.06).getPrincipalWithFee(), D);
        // A one-repayment schedule has a single row paying the principal plus all 50 of interest,
        // 10050, with nothing left.
        InterestPeriod p = calc(5, 10000, 30, 0.06).getSchedule().get(0);
        assertEquals(10050, p.getTotalAmount(), D);
        assertEquals(0, p.getRemainingBalance(), D);
    }

    @Test
    public void percentEntryWithServiceFeeAndDueDates() {
        // Percent 8 = 0.08 over 3 months is 200 interest; a 10% service fee takes 20 of it.
        InterestResult r = RepaymentBuilder.calculate(1, 10000, 3, 8, null, day(2017, 4, 30), 0.1);
        // The result's getPrincipalWithFee is the gross interest, 200; getServiceRate is the fee
        // amount, 200 * 0.1 = 20; and getInterestWithFee is principal plus interest less the fee,
        // 10000 + 200 - 20 = 10180.
        assertEquals(200, r.getPrincipalWithFee(), D);
        assertEquals(20, r.getServiceRate(), D);
        assertEquals(10180, r.getInterestWithFee(), D);
        // The single row's getFee is the interest net of the service fee, 200 - 20 = 180.
        assertEquals(180, r.getSchedule().get(0).getFee(), D);
        // Due dates keep the start day (31st), or the month's last day when it has no 31st.
        List<InterestPeriod> s = RepaymentBuilder.calculate(2, 10000, 4, 12, day(2017, 1, 31), day(2017, 2, 28), 0)
                .getSchedule();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The loan starts on 31 January, so rows 1 to 3 fall on the 31st where the month has one
        // and on 30 April where it does not; row 0 is not checked.
        assertEquals("2017-03-31", f.format(s.get(1).getEndDate()));
        assertEquals("2017-04-30", f.format(s.get(2).getEndDate()));
        assertEquals("2017-05-31", f.format(s.get(3).getEndDate()));
    }

    @Test
    public void interestFromAccrualDateLessElapsedDays() {
        // 10000 at 7.2% for 12 months is 720; 30 days already run cost 10000*0.072*30/360 = 60.
        assertEquals(660, PeriodInterestCalculator.calculateInterestByDate(10000, 12, 0.072, 1, 0,
                "2017-01-01", "2017-01-31"), D);
    }

    @Test
    public void zeroTermAndUnknownCode() {
        // With zero periods, codes 4 and 1 give zero interest, while code 2 is expected to throw.
        assertEquals(0, PeriodInterestCalculator.calculateInterest(10000, 0, 0.06, 4, 0), D);
        assertEquals(0, PeriodInterestCalculator.calculateInterest(10000, 0, 0.06, 1, 0), D);
        try {
            PeriodInterestCalculator.calculateInterest(10000, 0, 0.12, 2, 0);
            // AssertionError is not an ArithmeticException, so it escapes the catch and fails the
            // test when the call returns normally.
            throw new AssertionError("equal installments over 0 months must fail");
        } catch (ArithmeticException expected) {
            // (1+r)^0 - 1 = 0 is the payment's divisor
        }
        try {
            InterestCalculateFactory.fromCode(3);
            throw new AssertionError("code 3 has no repayment rule");
        } catch (IllegalArgumentException expected) {
            // Only the end of the message is checked: it must name the unknown code, 3.
            assertTrue(expected.getMessage().endsWith("3"));
        }
    }
}
