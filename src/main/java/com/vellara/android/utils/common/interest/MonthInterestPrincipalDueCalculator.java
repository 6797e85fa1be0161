/*
 * Builds an interest-only schedule: each period charges the same monthly interest on the full
 * amount, and principal is repaid only in the last period. buildSchedule computes the monthly rate
 * once, builds a first period and chains middle periods off the previous balance and end date. A
 * final period then pays the whole amount, while a one-period loan is built and then rebuilt with
 * the full principal. End dates start at the input end date and move monthly, pinned to the start
 * date's day of month.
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
 * 按月付息,到期还本.  Discount
 */
public class MonthInterestPrincipalDueCalculator implements InterestCalculator {

    @Override
    public InterestResult calculate(InterestInput input) {

        //还款计划
        List<InterestPeriod> plans = buildSchedule(input);
        //计算金额
        BigDecimal amount = sumPayments(plans);
        // buildResult receives the summed principalWithFee of all periods, and the schedule is
        // attached afterwards.
        InterestResult result = RepaymentBuilder.buildResult(input, amount);
        result.setSchedule(plans);
        return result;
    }

    /**
     * Rebuilds the schedule on each call and returns the same sum that calculate passes to
     * buildResult.
     */
    @Override
    public double calculateTotalInterest(InterestInput input) {
        //还款计划，还款计划中已经计算出了每期的利息和本金
        List<InterestPeriod> plans = buildSchedule(input);
        //计算利息
        BigDecimal amount = sumPayments(plans);
        return amount.doubleValue();
    }

    /**
     * 总计本期还款金额和
     */
    private BigDecimal sumPayments(List<InterestPeriod> plans) {
        // Starts at zero, so an empty schedule sums to 0.00.
        BigDecimal amount = BigDecimal.valueOf(0.00);
        for (InterestPeriod plan : plans) {
            amount = DecimalMath.add(amount, plan.getPrincipalWithFee());
        }
        return amount;
    }

    /**
     * 还款计划集合
     */
    private List<InterestPeriod> buildSchedule(InterestInput input) {
        //取出月利率
        BigDecimal monthRateDecimal = RateConverter.monthlyRateDecimal(input.getAnnualRate());
        //月利息
        BigDecimal payment = monthlyInterest(input, monthRateDecimal);
        //还款计划
        List<InterestPeriod> plans = new ArrayList<InterestPeriod>();
        // Stays unassigned when periods is zero or less, because neither branch runs and an empty
        // list is returned.
        InterestPeriod item;
        //总期数
        int periods = input.getPeriods();
        // More than one period gives first, middle and last entries; exactly one gives a single
        // entry that repays principal and interest together.
        if (periods > 1) {
            //构建第一期
            item = buildFirstPeriod(input, monthRateDecimal, payment);
            // The first period has zero principal and interest on the full amount, and it ends on
            // the input end date.
            plans.add(item);
            // Middle periods run for i = 1 to periods − 2, so 12 periods give 10 middle entries
            // between the first and the last.
            for (int i = 1; i < input.getPeriods() - 1; i++) {
                //上一期还款计划对象
                InterestPeriod prev = plans.get(plans.size() - 1);
                //生成本期还款计划信息
                item = buildFollowingPeriod(input.getServiceRate(), prev, monthRateDecimal, payment, input.getStartDate());
                plans.add(item);
            }
            //生成最后一期
            item = buildLastPeriod(input, plans.get(plans.size() - 1), monthRateDecimal, payment, input.getStartDate());
            // Built from the last middle entry, or from the first period when there are exactly
            // two.
            plans.add(item);
        } else if (1 == periods) {

            //只有一期时
            //构建第一期
            item = buildFirstPeriod(input, monthRateDecimal, payment);
            //按月付息到期还本 最后一期还的本金就是本来的本金
            item = RepaymentBuilder.buildRepayment(input.getServiceRate(), BigDecimal.valueOf(input.getAmount()),
                    BigDecimal.valueOf(item.getPrincipalWithFee()), BigDecimal.ZERO, item.getEndDate());
            // Rebuilt with the whole principal and the first period's interest, so nothing remains.
            plans.add(item);
        }
        //还款计划
        return plans;
    }

    /**
     * 第一期生成，利息为本金乘以月利率
     */
    private InterestPeriod buildFirstPeriod(InterestInput input, BigDecimal monthRateDecimal, BigDecimal payment) {
        //利息的计算要处理成小数进行计算
        BigDecimal interest = DecimalMath.toScale2(DecimalMath.proposeMultiply(input.getAmount(), monthRateDecimal));
        // 按月付息到期还本 第一期还的本金为0
        BigDecimal principal = new BigDecimal(0);
        //计算剩余还款金额
        BigDecimal remaining = DecimalMath.toScale2(DecimalMath.proposeSubtract(input.getAmount(), principal));
        //创建第一期还款数据
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining, input.getEndDate());
        // Example: for 10000 at a monthly rate of 0.01, interest is 100.00, principal 0 and
        // 10000.00 remains.
        return item;
    }

    /**
     * 生成以后期数的内容
     */
    private InterestPeriod buildFollowingPeriod(double downPaymentPercent, InterestPeriod prev, BigDecimal monthRateDecimal, BigDecimal payment) {

        BigDecimal interest = DecimalMath.toScale2(DecimalMath.proposeMultiply(prev.getRemainingBalance(), monthRateDecimal));
        //按月付息到期还本 每期不用还本，所以本金为0，剩余金额不变
        BigDecimal principal = new BigDecimal(0.00);
        BigDecimal remaining = DecimalMath.toScale2(DecimalMath.proposeSubtract(prev.getRemainingBalance(), principal));
        //上期结束时间加一个月为本期结束时间
        Date endDate = addOneMonth(prev.getEndDate());
        //创建本期实体对象
        InterestPeriod item = RepaymentBuilder.buildRepayment(downPaymentPercent, principal, interest, remaining, endDate);
        return item;
    }

    /**
     * 生成以交易日确定开始时间的以后期数的内容
     * <p>开始时间按固定日期， 结束时间取上期结束时间后一个月，月份变化时，如果前一天大于最后一天
     * ，就取最后一天，如果小于最后一天，就取前一天</p>
     */
    private InterestPeriod buildFollowingPeriod(double downPaymentPercent, InterestPeriod prev, BigDecimal monthRateDecimal, BigDecimal payment, Date startDate) {

        // Interest is taken on the previous remaining balance, which never shrinks here, so every
        // middle period repeats the first period's interest.
        BigDecimal interest = DecimalMath.toScale2(DecimalMath.proposeMultiply(prev.getRemainingBalance(), monthRateDecimal));
        //按月付息到期还本 每期不用还本，所以本金为0，剩余金额不变
        BigDecimal principal = new BigDecimal(0.00);
        // Subtracting a zero principal keeps the remaining balance equal to the original amount,
        // rounded to two places.
        BigDecimal remaining = DecimalMath.toScale2(DecimalMath.proposeSubtract(prev.getRemainingBalance(), principal));
        //上期结束时间加一个月为本期结束时间
        Date endDate = addOneMonthKeepingDay(prev.getEndDate(), startDate);
        //创建本期实体对象
        InterestPeriod item = RepaymentBuilder.buildRepayment(downPaymentPercent, principal, interest, remaining, endDate);
        // downPaymentPercent receives input.getServiceRate() from buildSchedule and is passed to
        // buildRepayment unchanged.
        return item;
    }

    /**
     * 最后一期生成
     */
    private InterestPeriod buildLastPeriod(InterestInput input, InterestPeriod plan, BigDecimal monthRateDecimal, BigDecimal payment, Date startDate) {
        //最后一期的本金为剩余金额
        BigDecimal principal = DecimalMath.toScale2(plan.getRemainingBalance());
        // The remaining balance still equals the full amount, so the last period repays it all and
        // leaves zero.
        BigDecimal remaining = BigDecimal.valueOf(0.00);
        //按月付息到期还本 最后一期的利息取上期还款总额（每期利息是固定值）
        BigDecimal interest = DecimalMath.toScale2(plan.getTotalAmount());
        //最后一天还款日为上期还款日加一个月
        Date endDate = addOneMonthKeepingDayOf(plan.getEndDate(), startDate);
        // Interest copies the previous period's total amount, rounded to two places, rather than
        // recomputing it from the rate, and the end date keeps the start date's day of month.
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining,
                endDate);
        return item;
    }

    /**
     * 最后一期生成
     */
    private InterestPeriod buildLastPeriod(InterestInput input, InterestPeriod plan, BigDecimal monthRateDecimal, BigDecimal payment) {
        //最后一期的本金为剩余金额
        BigDecimal principal = DecimalMath.toScale2(plan.getRemainingBalance());
        BigDecimal remaining = BigDecimal.valueOf(0.00);
        //按月付息到期还本 最后一期的利息取上期还款总额（每期利息是固定值）
        BigDecimal interest = DecimalMath.toScale2(plan.getTotalAmount());
        //最后一天还款日为上期还款日加一个月
        Date endDate = addOneMonthOf(plan.getEndDate());
        InterestPeriod item = RepaymentBuilder.buildRepayment(input.getServiceRate(), principal, interest, remaining,
                endDate);
        return item;
    }

    /**
     * 计算每月利息
     */
    private BigDecimal monthlyInterest(InterestInput input, BigDecimal monthRateDecimal) {
        // This unrounded amount × monthly rate (10000 × 0.01 = 100) is passed along as payment,
        // while the period builders compute and round their own interest from the balance.
        BigDecimal interest = interestAmount(input, monthRateDecimal);
        return interest;
    }

    /**
     * 计算利息
     * 每月利息为 本金×月利率
     */
    private BigDecimal interestAmount(InterestInput input, BigDecimal monthRateDecimal) {
        //本金乘以月利率
        BigDecimal amount = DecimalMath.proposeMultiply(input.getAmount(), monthRateDecimal);
        BigDecimal interest = amount;
        return interest;
    }

    /**
     * A plain Calendar month step that clamps the day to the target month's length, so the 31st
     * followed by a 30-day month becomes the 30th.
     */
    private Date addOneMonth(Date time) {
        if (time == null) return null;
        GregorianCalendar tmp = (GregorianCalendar) GregorianCalendar.getInstance();
        tmp.setTime(time);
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
        // Adding a month may clamp the day, and the checks below restore the start date's day when
        // the new month has it.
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
        // Example: start day 31 and a previous end on the 30th of April become the 30th of May.
        // May's 31 days are not more than 31, so the date becomes the 31st. With start day 15 and
        // a previous end on the 15th, the difference is 0 and the date stays.
        return tmp.getTime();
    }

    /**
     * Applies the same rule as addOneMonthKeepingDay to the last period's end date.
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
