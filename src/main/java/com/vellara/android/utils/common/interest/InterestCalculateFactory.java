/*
 * Maps the integer repayment-method codes 1, 2, 4 and 5 to one calculator instance each, created
 * when the enum loads. None of the four calculators keeps fields, so that instance serves every
 * call.
 */
package com.vellara.android.utils.common.interest;

/**
 * 还款方式工厂
 *
 */
public enum InterestCalculateFactory {

    /**
     * 还款方式
     */
    A_DEBT_FINANCE(1, new DebtFinanceCalculator()), EQUAL_INSTALLMENT_PAYMENT(2, new EqualInstallmentCalculator()), A_DEBT_FINANCE_BY_DAY(5, new DebtFinanceByDayCalculator()),
    A_MONTH_INTERERST_PRINCIPAL_DUE(4,new MonthInterestPrincipalDueCalculator());

    private InterestCalculator calculator;

    private int code;

    public static InterestCalculateFactory fromCode(int code) {
        for (InterestCalculateFactory e: values()) {
            if (e.getCode() == code) return e;
        }
        // Every constant is scanned first, so an unknown code such as 3 ends here with
        // IllegalArgumentException.
        throw new IllegalArgumentException("传入还款方式不存在。编号为：" + code);
    }

    public int getCode() {
        return code;
    }

    public InterestCalculator getCalculator() {
        return calculator;
    }

    InterestCalculateFactory(int code, InterestCalculator calculator) {
        this.code = code;
        this.calculator = calculator;
    }
}
