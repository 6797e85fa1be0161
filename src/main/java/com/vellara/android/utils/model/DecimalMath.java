package com.vellara.android.utils.model;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 用于使用BigDecimal进行消除浮点误差的相关计算
 */
public final class DecimalMath {

    /**
     * to BigDecimal
     *
     * @param value double的值
     * @return 返回BigDecimal
     */
    public static BigDecimal toDecimal(double value) {
        // Converts the shortest decimal text of the double (Double.toString), not its exact
        // binary value. Example: add(0.1, 0.2) gives 0.3. NaN or infinity throws
        // NumberFormatException.
        return BigDecimal.valueOf(value);
    }

    /**
     * 相加
     *
     * @param v_1 被加数
     * @param v_2 加数
     * @return 返回BigDecimal
     */
    public static BigDecimal add(double v_1, double v_2) {
        // Every double overload goes through toDecimal, so each double enters the BigDecimal
        // overload as its shortest decimal text.
        return add(toDecimal(v_1), toDecimal(v_2));
    }

    /**
     * 相加
     *
     * @param v_1 被加数
     * @param v_2 加数
     * @return 返回BigDecimal
     */
    public static BigDecimal add(BigDecimal v_1, double v_2) {
        return add(v_1, toDecimal(v_2));
    }

    /**
     * 相加
     *
     * @param v_1 被加数
     * @param v_2 加数
     * @return 返回BigDecimal
     */
    public static BigDecimal add(double v_1, BigDecimal v_2) {
        return add(toDecimal(v_1), v_2);
    }

    /**
     * 相加
     *
     * @param v_1 被加数
     * @param v_2 加数
     * @return 返回BigDecimal
     */
    public static BigDecimal add(BigDecimal v_1, BigDecimal v_2) {
        // DECIMAL128 rounds each result to 34 significant digits with HALF_EVEN. A null argument
        // throws NullPointerException.
        return v_1.add(v_2, MathContext.DECIMAL128);
    }

    /**
     * 相减
     *
     * @param v_1 被减数
     * @param v_2 减数
     * @return 返回BigDecimal
     */
    public static BigDecimal subtract(double v_1, double v_2) {
        return subtract(toDecimal(v_1), toDecimal(v_2));
    }

    /**
     * 相减
     *
     * @param v_1 被减数
     * @param v_2 减数
     * @return 返回BigDecimal
     */
    public static BigDecimal subtract(BigDecimal v_1, double v_2) {
        return subtract(v_1, toDecimal(v_2));
    }

    /**
     * 相减
     *
     * @param v_1 被减数
     * @param v_2 减数
     * @return 返回BigDecimal
     */
    public static BigDecimal subtract(double v_1, BigDecimal v_2) {
        return subtract(toDecimal(v_1), v_2);
    }

    /**
     * 相减
     *
     * @param v_1 被减数
     * @param v_2 减数
     * @return 返回BigDecimal
     */
    public static BigDecimal subtract(BigDecimal v_1, BigDecimal v_2) {
        return v_1.subtract(v_2, MathContext.DECIMAL128);
    }

    /**
     * 相乘
     *
     * @param v_1 因数
     * @param v_2 因数
     * @return 返回BigDecimal
     */
    public static BigDecimal multiply(double v_1, double v_2) {
        return multiply(toDecimal(v_1), toDecimal(v_2));
    }

    /**
     * 相乘
     *
     * @param v_1 因数
     * @param v_2 因数
     * @return 返回BigDecimal
     */
    public static BigDecimal multiply(BigDecimal v_1, double v_2) {
        return multiply(v_1, toDecimal(v_2));
    }

    /**
     * 相乘
     *
     * @param v_1 因数
     * @param v_2 因数
     * @return 返回BigDecimal
     */
    public static BigDecimal multiply(double v_1, BigDecimal v_2) {
        return multiply(toDecimal(v_1), v_2);
    }

    /**
     * 相乘
     *
     * @param v_1 因数
     * @param v_2 因数
     * @return 返回BigDecimal
     */
    public static BigDecimal multiply(BigDecimal v_1, BigDecimal v_2) {
        return v_1.multiply(v_2, MathContext.DECIMAL128);
    }

    /**
     * 相除
     *
     * @param v_1 被除数
     * @param v_2 除数
     * @return 返回BigDecimal
     */
    public static BigDecimal divide(double v_1, double v_2) {
        return divide(toDecimal(v_1), toDecimal(v_2));
    }

    /**
     * 相除
     *
     * @param v_1 被除数
     * @param v_2 除数
     * @return 返回BigDecimal
     */
    public static BigDecimal divide(BigDecimal v_1, double v_2) {
        return divide(v_1, toDecimal(v_2));
    }

    /**
     * 相除
     *
     * @param v_1 被除数
     * @param v_2 除数
     * @return 返回BigDecimal
     */
    public static BigDecimal divide(double v_1, BigDecimal v_2) {
        return divide(toDecimal(v_1), v_2);
    }

    /**
     * 相除
     *
     * @param v_1 被除数
     * @param v_2 除数
     * @return 返回BigDecimal
     */
    public static BigDecimal divide(BigDecimal v_1, BigDecimal v_2) {
        // Non-terminating quotients are rounded to 34 digits instead of throwing: 1 / 3 gives
        // 0.3333333333333333333333333333333333. A zero divisor throws ArithmeticException.
        return v_1.divide(v_2, MathContext.DECIMAL128);
    }

    /**
     * proposeMultiply / proposeSubtract / proposeDivide: the names the interest strategies use for
     * multiply, subtract and divide; same precision (DECIMAL128), no rounding to a scale.
     */
    public static BigDecimal proposeMultiply(double v_1, int v_2) {
        return multiply(v_1, (double) v_2);
    }

    public static BigDecimal proposeMultiply(double v_1, BigDecimal v_2) {
        return multiply(v_1, v_2);
    }

    public static BigDecimal proposeMultiply(BigDecimal v_1, double v_2) {
        return multiply(v_1, v_2);
    }

    public static BigDecimal proposeMultiply(BigDecimal v_1, BigDecimal v_2) {
        return multiply(v_1, v_2);
    }

    public static BigDecimal proposeSubtract(double v_1, BigDecimal v_2) {
        return subtract(v_1, v_2);
    }

    public static BigDecimal proposeSubtract(BigDecimal v_1, double v_2) {
        return subtract(v_1, v_2);
    }

    public static BigDecimal proposeSubtract(BigDecimal v_1, BigDecimal v_2) {
        return subtract(v_1, v_2);
    }

    public static BigDecimal proposeDivide(BigDecimal v_1, double v_2) {
        return divide(v_1, v_2);
    }

    public static BigDecimal proposeDivide(BigDecimal v_1, BigDecimal v_2) {
        return divide(v_1, v_2);
    }

    /**
     * 幂次
     *
     * @param base     底
     * @param exponent 幂
     * @return 返回BigDecimal
     */
    public static BigDecimal pow(double base, int exponent) {
        return pow(toDecimal(base), exponent);
    }

    /**
     * 幂次
     *
     * @param base     底
     * @param exponent 幂
     * @return 返回BigDecimal
     */
    public static BigDecimal pow(BigDecimal base, int exponent) {
        // Negative exponents are allowed: pow(2, -2) is 0.25. Exponents beyond ±999999999 throw
        // ArithmeticException.
        return base.pow(exponent, MathContext.DECIMAL128);
    }

    /**
     * 获取两位小数的double
     *
     * @param v 被转换的BigDecimal
     * @return 返回两位小数的double
     */
    public static double toDoubleScale2(BigDecimal v) {
        return toDouble(v, 2);
    }

    /**
     * 获取三位小数的double
     *
     * @param v 被转换的BigDecimal
     * @return 返回三位小数的double
     */
    public static double toDoubleScale3(BigDecimal v) {
        return toDouble(v, 3);
    }

    /**
     * 获取指定小数的double
     *
     * @param v     被转换的BigDecimal
     * @param scale 精度
     * @return 返回指定小数位的double
     */
    public static double toDouble(BigDecimal v, int scale) {
        // HALF_UP acts on the BigDecimal's own digits, so the exact binary value of 1.005
        // (1.00499999…) becomes 1.00, while the text "1.005", as toDecimal builds it, becomes 1.01.
        // The result is the nearest double, so 0.30 reads back as 0.3.
        return v.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 获取两位小数的BigDecimal
     *
     * @param v 被转换的BigDecimal
     * @return 返回两位小数的BigDecimal
     */
    public static BigDecimal toScale2(BigDecimal v) {
        return toScale(v, 2);
    }

    /**
     * 获取两位小数的BigDecimal
     *
     * @param v 被转换的double
     * @return 返回两位小数的BigDecimal
     */
    public static BigDecimal toScale2(double v) {
        return toScale2(toDecimal(v));
    }

    /**
     * 获取三位小数的BigDecimal
     *
     * @param v 被转换的BigDecimal
     * @return 返回三位小数的BigDecimal
     */
    public static BigDecimal toScale3(BigDecimal v) {
        return toScale(v, 3);
    }

    /**
     * 强转精度
     *
     * @param v     被转换的BigDecimal
     * @param scale 精度
     * @return 返回指定小数位的BigDecimal
     */
    public static BigDecimal toScale(BigDecimal v, int scale) {
        // Only rounds. A larger scale pads zeros, and a negative scale rounds to tens: 123.4 at
        // scale -1 is 1.2E+2.
        return v.setScale(scale, RoundingMode.HALF_UP);
    }
}
