/*
 * Builds an equal-payment amortization schedule. A fixed monthly payment comes from the
 * compound-interest annuity formula, and each period splits it into interest on the balance still
 * owed and principal that lowers that balance. buildSchedule computes the rate and payment once
 * and builds the first period from the full amount. Each middle period is chained off the previous
 * one's remaining balance and end date, and a last period takes the whole leftover balance as
 * principal. End dates start at the input end date and advance monthly, pinned to the start date's
 * day of month.
 */
package com.vellara.android.utils.common.interest;

import com.vellara.android.utils.common.interest.calc.RateConverter;
import com.vellara.android.utils.common.interest.calc.RepaymentBuilder;
import com.vellara.android.utils.common.interest.data.InterestInput;
import com.vellara.android.utils.common.interest.data.InterestPeriod;
import com.vellara.android.utils.common.interest.data.InterestResult;
import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 等额本息（等额还款）     公式采用资金时间价值的复利计算公式，是按本息相加后总金额计息的
 */
public class EqualInstallmentCalculator implements InterestCalculator {

    /**
     * The amount buildResult receives is the sum of each period's principalWithFee, and the
     * schedule list is attached afterwards.
     */
    @Override
    public InterestResult calculate(InterestInput input) {

        //还款计划
        List<InterestPeriod> plans = buildSchedule(input);
        //计算金额
        BigDecimal amount = sumPayments(plans);
        InterestResult result = RepaymentBuilder.buildResult(input, amount);
        result.setSchedule(plans);
        return result;
    }

    /**
     * Rebuilds the whole schedule on each call and returns the same sum that calculate passes to
     * buildResult.
     */
    @Override
    public double calculateTotalInterest(InterestInput input) {
        //还款计划
        List<InterestPeriod> plans = buildSchedule(input);
        //计算利息
        BigDecimal amount = sumPayments(plans);
        return amount.doubleValue();
    }

    /**
     * 总计本期还款金额和(等额固定为月供)
     */
    private BigDecimal sumPayments(List<InterestPeriod> plans) {
        // Starts at zero. buildSchedule always adds the first period, so the loop runs at least
        // once.
        BigDecimal amount = BigDecimal.valueOf(0.00);
        for (InterestPeriod plan : plans) {
            amount = DecimalMath.add(amount, plan.getPrincipalWithFee());
        }
        return amount;
    }

    /**
     * 还款计划集合
     * Discount: 按月计息,等额本息还款法又称定期定额还款法，
     * 即每个月以相等的金额偿还贷款本息，每月的还款额中，利息会逐月递减，本金会逐月递增
     */
    private List<InterestPeriod> buildSchedule(InterestInput input) {
        //取出月利率
        BigDecimal monthRateDecimal = RateConverter.monthlyRateDecimal(input.getAnnualRate());
        //月供
        BigDecimal payment = calculatePayment(input, monthRateDecimal);
        //还款计划
        List<InterestPeriod> plans = new ArrayList<InterestPeriod>();
        //构建第一期
        InterestPeriod item = buildFirstPeriod(input, monthRateDecimal, payment);
        //本期添加到计划中
        plans.add(item);
        //后续计算还款数据
        if (input.getPeriods() > 1) {
            //等额固定为月供,所以第一期，和最后一期要单独算
            for (int i = 1; i < input.getPeriods() - 1; i++) {
                //上一期还款计划对象
                InterestPeriod prev = plans.get(plans.size() - 1);
                //生成本期还款计划信息
                item = buildFollowingPeriod(input.getServiceRate(), prev, monthRateDecimal, payment, input.getStartDate());
                // Middle periods run for i = 1 to periods − 2. Three periods give one middle
                // entry, and two give none, leaving only the first and last.
                plans.add(item);
            }
            //生成最后一期
            item = buildLastPeriod(input, plans.get(plans.size() - 1), monthRateDecimal, payment, input.getStartDate());
            // The last period is built from the final entry, so it sees the balance left after all
            // earlier periods. With one period this branch is skipped; for amount 10000 at 0.01
            // the payment is 10100, so the lone period repays 10000 principal and nothing remains.
            plans.add(item);
        }
        return plans;
    }

    /**
     * 等额本息的计算利息跟其他的不一样，计算利息必须根据上一期算出来的剩余本金去乘以利率
     */
    private InterestPeriod buildFirstPeriod(InterestInput input, BigDecimal monthRateDecimal, BigDecimal payment) {
        //利息的计算要处理成小数进行计算
        BigDecimal interest = DecimalMath.proposeMultiply(input.getAmount(), monthRateDecimal);
        //用月供减去利息
        BigDecimal principal = DecimalMath.proposeSubtract(payment, interest);
        //计算剩余还款金额
        BigDecimal remaining = DecimalMath.proposeSubtract(input.getAmount(), principal);
        //创建第一期还款数据
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining, input.getEndDate());
        // Interest here comes from the full amount. With amount 10000, monthly rate 0.01 and 3
        // periods (payment about 3400.22), interest is 100, principal 3300.22 and remaining
        // 6699.78. The input end date becomes the anchor for every later end date.
        return item;
    }

    /**
     * 生成以后期数的内容
     */
    private InterestPeriod buildFollowingPeriod(double serviceRate, InterestPeriod prev, BigDecimal monthRateDecimal, BigDecimal payment) {

        BigDecimal interest = DecimalMath.proposeMultiply(prev.getRemainingBalance(), monthRateDecimal);
        BigDecimal principal = DecimalMath.proposeSubtract(payment, interest);
        BigDecimal remaining = DecimalMath.proposeSubtract(prev.getRemainingBalance(), principal);
        //上期结束时间加一个月为本期结束时间
        Date endDate = addOneMonth(prev.getEndDate());
        //创建本期实体对象
        InterestPeriod item = RepaymentBuilder.buildRepayment(serviceRate, principal, interest, remaining, endDate);
        return item;
    }

    /**
     * 生成以交易日确定开始时间的以后期数的内容
     * <p>开始时间按固定日期， 结束时间取上期结束时间后一个月，月份变化时，如果前一天大于最后一天
     * ，就取最后一天，如果小于最后一天，就取前一天</p>
     */
    private InterestPeriod buildFollowingPeriod(double serviceRate, InterestPeriod prev, BigDecimal monthRateDecimal, BigDecimal payment, Date startDate) {

        // Interest uses the previous remaining balance, so it shrinks each month while principal
        // grows. Continuing the example, 6699.78 × 0.01 ≈ 67.00 interest, leaving 3333.22
        // principal and 3366.56 remaining.
        BigDecimal interest = DecimalMath.proposeMultiply(prev.getRemainingBalance(), monthRateDecimal);
        BigDecimal principal = DecimalMath.proposeSubtract(payment, interest);
        BigDecimal remaining = DecimalMath.proposeSubtract(prev.getRemainingBalance(), principal);
        //上期结束时间加一个月为本期结束时间
        Date endDate = addOneMonthKeepingDay(prev.getEndDate(), startDate);
        //创建本期实体对象
        InterestPeriod item = RepaymentBuilder.buildRepayment(serviceRate, principal, interest, remaining, endDate);
        return item;
    }

    /**
     * 最后一期生成
     */
    private InterestPeriod buildLastPeriod(InterestInput input, InterestPeriod plan, BigDecimal monthRateDecimal, BigDecimal payment) {

        //最后一期的本金为上期剩余额
        BigDecimal principal = DecimalMath.toScale2(plan.getRemainingBalance());
        BigDecimal remaining = BigDecimal.valueOf(0.0);
        //最后一期利息按29天计算
        BigDecimal interest = DecimalMath.proposeMultiply(
                DecimalMath.proposeDivide(DecimalMath.proposeMultiply(principal, input.getAnnualRate()), 360.0), 29.0);
        //最后一天还款日为上期还款日加一个月
        Date endDate = addOneMonthOf(plan.getEndDate());
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining,
                endDate);
        return item;
    }

    /**
     * 最后一期生成
     */
    private InterestPeriod buildLastPeriod(InterestInput input, InterestPeriod plan, BigDecimal monthRateDecimal, BigDecimal payment, Date startDate) {
        //最后一期的本金为上期剩余额
        BigDecimal principal = DecimalMath.toScale2(plan.getRemainingBalance());
        // The last principal is the leftover balance rounded to two places, not payment minus
        // interest, so whatever earlier rounding left over is repaid here.
        BigDecimal remaining = BigDecimal.valueOf(0.0);
        //最后一期利息按29天计算
        BigDecimal dailyInterest = DecimalMath.proposeDivide(DecimalMath.proposeMultiply(principal, input.getAnnualRate()), 360.0);
        // This interest is daily interest on a 360-day year times 29 days rather than the monthly
        // rate, so the last payment differs from the fixed one. With principal 3366.56 and an
        // annual rate value of 0.12, 3366.56 × 0.12 / 360 ≈ 1.1222 per day, and × 29 ≈ 32.54.
        BigDecimal interest = DecimalMath.proposeMultiply(dailyInterest, 29.0);

        //最后一天还款日为上期还款日加一个月
        Date endDate = addOneMonthKeepingDayOf(plan.getEndDate(), startDate);
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining, endDate);
        return item;
    }

    /**
     * 计算等额固定月供
     */
    private BigDecimal calculatePayment(InterestInput input, BigDecimal monthRateDecimal) {
        BigDecimal compoundFactor = compoundFactor(input, monthRateDecimal);
        //分母
        BigDecimal divisor = DecimalMath.proposeSubtract(compoundFactor, 1.0);
        //分子
        BigDecimal dividend = DecimalMath.proposeMultiply(
                DecimalMath.proposeMultiply(input.getAmount(), monthRateDecimal),
                compoundFactor);
        // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1). For 10000 at 0.01 over 3 periods, the
        // numerator is 103.0301, the divisor 0.030301 and the payment ≈ 3400.22. A monthly rate of
        // 0 makes the divisor 0, so the result then rests on how DecimalMath.proposeDivide treats
        // a zero divisor.
        BigDecimal amount = DecimalMath.proposeDivide(dividend, divisor);
        return amount;
    }

    /**
     * 计算公式（ 1+月利率 ）的n次方
     * 这里是n个月
     */
    private BigDecimal compoundFactor(InterestInput input, BigDecimal monthRateDecimal) {
        // The period count is the exponent, so 3 periods at 0.01 give 1.01³ = 1.030301.
        return DecimalMath.pow(DecimalMath.add(monthRateDecimal, 1.0), input.getPeriods());
    }

    private Date addOneMonth(Date time) {
        if (time == null) return null;
        GregorianCalendar tmp = (GregorianCalendar) GregorianCalendar.getInstance();
        tmp.setTime(time);
        // Calendar.add keeps the day of month but clamps it to the target month's length, so the
        // 31st followed by a 30-day month becomes the 30th.
        tmp.add(Calendar.MONTH, 1);
        return tmp.getTime();
    }

    /**
     * Discount: 还款日设置为固定时间,
     * 如出现该月没有固定的那一天的情况，那么就用最后一天作为还款日
     * 如2月28日
     */
    private Date addOneMonthKeepingDay(Date time, Date startDate) {
        if (time == null) {
            return null;
        }
        GregorianCalendar tmp = (GregorianCalendar) GregorianCalendar.getInstance();
        tmp.setTime(time);
        // Adding a month may have clamped the day, and the checks below move it back to the start
        // date's day when the new month has that day.
        tmp.add(Calendar.MONTH, 1);
        //第一个参数是计算出的还款时间，第二个参数是初始时间，开始时间有固定的日期
        if (startDate != null) {
            //如果本月的天数 不大于开始的天数   就置换为本月的最后一天
            if (tmp.getActualMaximum(Calendar.DAY_OF_MONTH) <= startDate.getDate()) {
                //本月没有固定日期，那么用本月最后一天作为还款日
                tmp.set(Calendar.DAY_OF_MONTH, tmp.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                //加上开始时间的天数与上期还款天数的差值
                tmp.add(Calendar.DAY_OF_MONTH, startDate.getDate() - time.getDate());
            }

        }
        // Example: start day 30 and a previous end on the 28th of February become the 28th of
        // March after adding a month. March has 31 days, more than 30, so adding 30 − 28 = 2 days
        // yields the 30th. With start day 31, the last day of the new month is set instead.
        return tmp.getTime();
    }

    /**
     * Applies the same rule as addOneMonthKeepingDay to the last period's end date, so it also
     * lands on the start date's day of month.
     */
    private Date addOneMonthKeepingDayOf(Date time, Date startDate) {
        if (time == null) {
            return null;
        }
        GregorianCalendar tmp = (GregorianCalendar) GregorianCalendar.getInstance();
        tmp.setTime(time);
        tmp.add(Calendar.MONTH, 1);
        if (startDate != null) {
            if (tmp.getActualMaximum(Calendar.DAY_OF_MONTH) <= startDate.getDate()) {
                //本月没有固定日期，那么用本月最后一天作为还款日
                tmp.set(Calendar.DAY_OF_MONTH, tmp.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                //加上开始时间的天数与上期还款天数的差值
                tmp.add(Calendar.DAY_OF_MONTH, startDate.getDate() - time.getDate());
            }

        }
        return tmp.getTime();
    }

    private Date addOneMonthOf(Date time) {
        if (time == null)
            return null;
        GregorianCalendar tmp = (GregorianCalendar) GregorianCalendar.getInstance();
        tmp.setTime(time);
        tmp.add(Calendar.MONTH, 1);
        return tmp.getTime();
    }
}
