/*
 * Maps the older screens' method names onto the inherited validation and formatting helpers. The
 * three bank-text names share formatBankCardText and the two password names share
 * validatePasswordMessage.
 */
package com.vellara.android.util;

import android.content.Context;

import com.vellara.android.bean.BankInfo;
import com.vellara.android.utils.common.ValidateUtils;

/**
 * The older name of utils.common.ValidateUtils, with the names the older screens call.
 */
public class StringUtils extends ValidateUtils {

    public static boolean isAnyEmpty(Object... array) {
        return anyBlank(array);
    }

    public static String trim(String text) {
        // Null becomes an empty string, so the result can be used without a null test.
        return text == null ? "" : text.trim();
    }

    public static boolean isPhoneNumber(String phone) {
        // The isEmpty test runs first, so isValidPhone only sees input that passes it.
        return !isEmpty(phone) && isValidPhone(phone);
    }

    /** Returns null when the password is acceptable, otherwise the message to show. */
    public static String checkPassword(String password) {
        return validatePasswordMessage(password);
    }

    public static String getInputError(String password) {
        return validatePasswordMessage(password);
    }

    public static String formatPhone(String phone) {
        return isEmpty(phone) ? "" : maskPhone(phone);
    }

    public static String formatUserName(String userName) {
        // User names go through the same phone mask as formatPhone; empty input returns an empty
        // string without calling maskPhone.
        return isEmpty(userName) ? "" : maskPhone(userName);
    }

    public static String formatBankInfo(Context context, BankInfo bankInfo) {
        return formatBankCardText(context, bankInfo);
    }

    public static String formatBankName(Context context, BankInfo bankInfo) {
        return formatBankCardText(context, bankInfo);
    }

    public static String getBankDisplayName(Context context, BankInfo bankInfo) {
        return formatBankCardText(context, bankInfo);
    }
}
