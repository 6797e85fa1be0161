package com.vellara.android.utils.model;

import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.format.AppUtils;

/**
 * Display formats for amounts, rates, phone numbers and e-mail addresses. It is ValidateUtils
 * under another name, so isEmpty, formatNumber, formatAmount and maskPhone come from there.
 */
public class MoneyFormatter extends ValidateUtils {

    /** Grouped with two decimals: 1234.5 -> "1,234.50". */
    public static String format(double amount) {
        return AppUtils.formatGrouped(amount);
    }

    public static String formatMoney(Double amount) {
        if (amount == null) {
            return null;
        }
        return format(amount);
    }

    public static String formatTotal(double amount) {
        return format(amount);
    }

    /** Grouped, without trailing zero decimals: 1234.0 -> "1,234", 12.5 -> "12.5". */
    public static String formatDecimal(double value) {
        return AppUtils.formatTrimmedDecimals(value);
    }

    /** A rate in percent with two decimals: 8.5 -> "8.50". */
    public static String formatRate(double rate) {
        return AppUtils.formatTwoDecimals(rate);
    }

    /** 13812345678 -> "138****5678". */
    public static String formatPhoneNumber(String phone) {
        return maskPhone(phone);
    }

    public static String formatObscureMobile(String phone) {
        return maskPhone(phone);
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive, capped at the length) with
     * '*': mask("张三丰", 1, Integer.MAX_VALUE) -> "张**".
     */
    public static String mask(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        StringBuilder masked = new StringBuilder(text);
        for (int i = Math.max(0, start); i < Math.min(end, text.length()); i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }

    /** Keeps up to three characters before the '@': "abcdef@x.com" -> "abc****@x.com". */
    public static String maskEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        return email.substring(0, Math.min(3, at)) + "****" + email.substring(at);
    }

    public static String formatEmail(String email) {
        return maskEmail(email);
    }
}
