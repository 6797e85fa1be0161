/*
 * Derives repayment dates from a calculation type, a period count and a start date when no first
 * repayment date is supplied. A supplied first date is returned unchanged for any type, and only
 * in that case may the start date be null. Both public methods share the same calendar helpers and
 * throw IllegalArgumentException when both dates are null or the type has no branch.
 */
package com.vellara.android.utils.common.interest.calc;

import com.vellara.android.utils.common.interest.InterestCalculateFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RepaymentDateCalculator {

    public static Date firstRepaymentDate(int calculateType,
                                          int periods,
                                          Date startDate, Date firstDate) {

        if (firstDate == null) {
            if (startDate == null)
                throw new IllegalArgumentException("计息时间与首次还款日间至少一个需要有值。");

            // A_DEBT_FINANCE adds periods months and A_DEBT_FINANCE_BY_DAY adds periods days; the
            // two installment types add a single month whatever periods is.
            if (InterestCalculateFactory.A_DEBT_FINANCE.getCode() == calculateType) {
                firstDate = addMonths(periods, startDate);
            } else if (InterestCalculateFactory.A_DEBT_FINANCE_BY_DAY.getCode() == calculateType) {
                firstDate = addDays(periods, startDate);
            } else if (InterestCalculateFactory.EQUAL_INSTALLMENT_PAYMENT.getCode() == calculateType) {
                firstDate = addOneMonth(periods, startDate);
            } else if (InterestCalculateFactory.A_MONTH_INTERERST_PRINCIPAL_DUE.getCode() == calculateType) {
                firstDate = addOneMonth(periods, startDate);
            } else {
                throw new IllegalArgumentException("获取首次还款时间失败。");
            }
        }

        return firstDate;
    }

    public static Date repaymentDate(
            int calculateType,
            int periods,
            Date startDate, Date firstDate) {

        if (firstDate == null) {
            if (startDate == null)
                throw new IllegalArgumentException("计息时间与首次还款日间至少一个需要有值。");

            // Unlike firstRepaymentDate, equal installment moves periods months ahead and then one
            // day back, and A_MONTH_INTERERST_PRINCIPAL_DUE has no branch here, so it throws.
            if (InterestCalculateFactory.A_DEBT_FINANCE.getCode() == calculateType) {
                firstDate = addMonths(periods, startDate);
            } else if (InterestCalculateFactory.A_DEBT_FINANCE_BY_DAY.getCode() == calculateType) {
                firstDate = addDays(periods, startDate);
            } else if (InterestCalculateFactory.EQUAL_INSTALLMENT_PAYMENT.getCode() == calculateType) {
                firstDate = addMonthsMinusDay(periods, startDate);
            } else {
                throw new IllegalArgumentException("获取首次还款时间失败。");
            }
        }

        return firstDate;
    }

    private static Date addMonths(int periods, Date startDate) {
        // Each helper works on a fresh calendar in the default time zone and leaves the caller's
        // Date untouched.
        GregorianCalendar instances = (GregorianCalendar) GregorianCalendar.getInstance();
        instances.setTime(startDate);
        // Adding months keeps the day of month where possible and clamps it otherwise, so 31
        // January plus one month lands on the last day of February.
        instances.add(Calendar.MONTH, periods);
        Date date = instances.getTime();
        return date;
    }

    private static Date addDays(int days, Date startDate) {
        GregorianCalendar instances = (GregorianCalendar) GregorianCalendar.getInstance();
        instances.setTime(startDate);
        instances.add(Calendar.DAY_OF_MONTH, days);
        Date date = instances.getTime();
        return date;
    }

    private static Date addOneMonth(int month, Date startDate) {
        GregorianCalendar instances = (GregorianCalendar) GregorianCalendar.getInstance();
        instances.setTime(startDate);
        instances.add(Calendar.MONTH, 1);
        Date date = instances.getTime();
        return date;
    }

    private static Date addMonthsMinusDay(int periods, Date startDate) {
        GregorianCalendar instances = (GregorianCalendar) GregorianCalendar.getInstance();
        instances.setTime(startDate);
        instances.add(Calendar.MONTH, periods);
        // A start of 15 January with periods 3 gives 15 April, then 14 April.
        instances.add(Calendar.DAY_OF_MONTH, -1);
        Date date = instances.getTime();
        return date;
    }
}
