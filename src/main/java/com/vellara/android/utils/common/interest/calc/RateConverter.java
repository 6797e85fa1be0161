/*
 * Converts annual rates to monthly ones by dividing by 12, so 0.12 becomes 0.01, and scales
 * amounts by a rate.
 */
package com.vellara.android.utils.common.interest.calc;

import com.vellara.android.utils.model.DecimalMath;

import java.math.BigDecimal;

public class RateConverter {

    public static double monthlyRate(double number) {
        return monthlyRateDecimal(number).doubleValue();
    }

    public static BigDecimal monthlyRateDecimal(double number) {
        return DecimalMath.divide(number, 12D);
    }

    public static double applyRate(double amount, double rate) {
        return DecimalMath.toDoubleScale2(scaleBy(DecimalMath.toDecimal(amount), rate));
    }

    public static BigDecimal scaleBy(BigDecimal number, double scale) {
        return DecimalMath.multiply(number, scale);
    }
}
