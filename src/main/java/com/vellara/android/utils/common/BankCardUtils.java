/*
 * Builds display strings for bank cards. CardText joins a bank name with the card number's last
 * four digits through the card_info string resource, and maps numeric card type codes to savings
 * or credit labels read from the App instance's resources.
 */
package com.vellara.android.utils.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.bean.BankInfo;

/**
 * 银行卡展示相关的工具方法。
 */
public class BankCardUtils {
    /** 银行卡展示文案格式化。 */
    public static class CardText {
        /**
         * 将 {@link BankInfo} 信息格式化为“银行名 + 后四位”形式。
         *
         * @param bankInfo 银行卡实体，不能为 null
         */
        public static String formatCardInfo(@NonNull BankInfo bankInfo) {
            // Concatenating with an empty string turns a null bank name into the text "null"
            // instead of throwing.
            String bankName = "" + bankInfo.getBankName();  // 兼容 null
            String lastDigits = last4Digits(bankInfo.getBankNo());
            return App.getInstance().getResources().getString(
                    R.string.card_info, bankName, lastDigits);
        }

        /**
         * 根据卡 type 码反查文字，如"2"->储蓄卡，"3"->信用卡；其余或空值返回空串。
         */
        public static String cardTypeName(String type) {
            if (TextUtils.isEmpty(type)) return "";
            // Integer.parseInt throws NumberFormatException for a non-numeric code. A leading zero
            // still matches, so "02" gives the savings label.
            if (Integer.parseInt(type) == 2) {
                return App.getInstance().getResources().getString(R.string.card_type_savings);
            } else if (Integer.parseInt(type) == 3) {
                return App.getInstance().getResources().getString(R.string.card_type_credit);
            }
            return "";
        }

        /** 返回卡号后四位；卡号为空或长度不足时返回空串。 */
        public static String last4Digits(String bankNo) {
            if (TextUtils.isEmpty(bankNo) || bankNo.length() < 4) return "";
            return bankNo.substring(bankNo.length() - 4);
        }
    }
}
