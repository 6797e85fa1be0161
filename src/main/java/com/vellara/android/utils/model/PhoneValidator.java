package com.vellara.android.utils.model;

import com.vellara.android.utils.common.ValidateUtils;

/**
 * Mobile-number check (ValidateUtils.isValidPhone under its newer name).
 */
public class PhoneValidator extends ValidateUtils {

    /** 11 digits starting with 1 (an optional leading 0, +86 and separators allowed). */
    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }
}
