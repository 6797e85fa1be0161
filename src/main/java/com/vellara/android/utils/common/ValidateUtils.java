/*
 * Validates and formats user input: blank, email, phone and password checks, phone masking, number
 * and JSON parsing that does not throw, whitespace stripping, SMS code extraction and bank card
 * text. The methods are separate static helpers. isEmpty backs anyBlank and last4Digits, and
 * stripPhoneDecorations backs both isValidPhone and maskPhone, so those two agree on which numbers
 * are accepted.
 */
package com.vellara.android.utils.common;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.vellara.android.R;
import com.vellara.android.bean.BankInfo;
import com.vellara.android.bean.RechargeBankInfo;
import com.vellara.android.utils.format.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** 输入校验与格式化工具。 */
@NBSInstrumented
public class ValidateUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    public static String timestampString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Stops at the first blank argument. An empty argument list returns false.
     */
    public static boolean anyBlank(Object... array) {
        boolean isEmpty = false;

        for (Object obj : array) {
            if (isEmpty(obj)) {
                isEmpty = true;
                break;
            }

        }

        return isEmpty;
    }
    /**
     * 判断对象是否为 null 或仅含空白的字符串。
     */
    public static boolean isEmpty(Object obj) {
        // Only strings are checked for content. Any other non-null object, an empty collection
        // included, is not empty.
        return obj == null || (obj instanceof String && obj.toString().trim().length() == 0);

    }

    public static boolean isEmail(String email) {
        boolean isMail = false;
        if (email != null) {
            email = email.trim();
            // After trimming, a length outside 5 to 32 fails before the regex runs.
            if (isEmpty(email) || email.length() < 5 || email.length() > 32) {
                isMail = false;
            } else {
                // matches requires the whole string to fit, and the part after the last dot must
                // be two or three letters.
                Pattern pattern = Pattern.compile("([a-zA-Z0-9]+[-+_|\\_|\\.]?)*[a-zA-Z0-9]+@([a-zA-Z0-9]+[_|\\_|\\.]?)*[a-zA-Z0-9]+\\.[a-zA-Z]{2,3}$");
                Matcher matcher = pattern.matcher(email);
                if (matcher.matches()) {
                    isMail = true;
                }
            }
        }
        return isMail;
    }

    public static boolean isValidPhone(String phone) {
        // After stripping, the number must be an optional leading 0 followed by 1 and ten more
        // digits, so 11 or 12 characters in all.
        return stripPhoneDecorations(phone).matches("^0{0,1}1[0-9]{10}$");
    }

    public static String stripPhoneDecorations(String phone) {
        // Matches of the first alternative are removed anywhere in the text; +86, 10193 and 17951
        // are removed only at the very start.
        return phone.replaceAll("[\\s-\\(\\)]|(^\\+86)|(^10193)|(^17951)", "");
    }

    public static boolean isEmailFormat(String mail){
        // Uses the precompiled EMAIL_PATTERN, and matches needs the entire untrimmed text to fit
        // it.
        if(mail == null || mail.trim().length() == 0) return false;
        else return EMAIL_PATTERN.matcher(mail).matches();
    }

    /** 将字符串安全解析为 long，失败返回 0。 */
    public static long parseLongSafe(String str) {
        long num = 0L;
        try {
            // null, non-numeric text and values beyond the long range all throw, which leaves 0.
            num = Long.parseLong(str);
        } catch (Exception e) {
            // ignore
        }

        return num;
    }

    public static String formatNumber(double d) {
        // Whole values print without a fraction: 3.0 gives 3, and 3.5 gives 3.5.
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        } else {
            return String.valueOf(d);
        }
    }

    public static String formatBankCardText(Context context, BankInfo bankInfo) {

        String limitData = "";

        if (bankInfo instanceof RechargeBankInfo) {
            if(((RechargeBankInfo) bankInfo).getCardType().equals(2)){
               limitData = context.getResources().getString(R.string.card_type_savings);
            }else if(((RechargeBankInfo) bankInfo).getCardType().equals(3)){
                limitData = context.getResources().getString(R.string.card_type_credit);
            }
        }

        // The type label is appended directly to the bank name, and the result fills the card_info
        // resource together with the last four digits.
        return context.getResources().getString(R.string.card_info, bankInfo.getBankName() + limitData, last4Digits(bankInfo.getBankNo()));

    }

    public static String last4Digits(String str) {

        String digits = "";

        // Uses isEmpty, so a whitespace-only number also yields an empty string. 123456 gives
        // 3456.
        if (!isEmpty(str) && str.length() >= 4) {
            digits = str.substring(str.length() - 4);
        }

        return digits;
    }

    public static JSONObject parseJsonSafe(String json) {
        JSONObject result;

        try {
            result = NBSJSONObjectInstrumentation.init(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure callers get an empty object, so any lookup on it finds no keys.
            result = new JSONObject();
        }

        return result;
    }

    public static String stripWhitespace(String target) {
        String resault = "";
        if (target != null) {
            // The \s* alternative already covers tabs and line breaks, so every whitespace
            // character is removed: "a b\n" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(target);
            resault = m.replaceAll("");
        }
        return resault;

    }


    /**
     * 从短信文本中取出前后都不是数字的 6 位数字验证码；找不到返回空串。
     */
    public static String extractSixDigitCode(String smsMessage) {
        // The look-behind and look-ahead reject longer digit runs. In "code 123456." the code is
        // found, a seven-digit run gives no match, and when several runs qualify the first one
        // wins.
        Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
        Matcher matcher = pattern.matcher(smsMessage);
        return matcher.find() ? matcher.group() : "";
    }

    public static String formatAmount(double x) {
        // The int cast truncates, so only whole values within int range print without decimals.
        // Every other value goes to AppUtils.formatGrouped.
        if (x - (int) x == 0) {
            return String.valueOf((int) x);
        }
        return AppUtils.formatGrouped(Double.valueOf(x));
    }

    public static String maskPhone(String phone) {
        if (isValidPhone(phone)) {
            String digits = stripPhoneDecorations(phone);
            // Taking the last 11 digits drops the optional leading 0. The first three and last
            // four digits stay, and the middle four become ****.
            digits = digits.substring(digits.length() - 11);
            return digits.substring(0, 3) + "****" + digits.substring(7, digits.length());
        }
        return phone;
    }

    /**
     * 校验登录/新密码格式：6-16 位字母或数字，且不能全为小写字母、全为大写字母或全为数字。
     * @return 错误信息（返回非 null 表示校验失败），校验通过返回 null
     */
    public static String validatePasswordMessage(String password) {
        if (isEmpty(password)) {
            return "密码不能为空";
        }
        int passLen = password.length();
        if (passLen < 6 || passLen > 16) {
            return "密码为6-16位数字和字母的组合";
        }

        // The look-aheads reject passwords that are all lowercase, all uppercase or all digits:
        // abcdef fails, while abc123 and ABCdef pass. Any symbol fails, since only letters and
        // digits are allowed.
        Pattern p = Pattern.compile("(?![a-z]+$)(?![A-Z]+$)(?!\\d+$)[a-zA-Z0-9]{6,16}$");
        Matcher m = p.matcher(password);
        if (!m.matches()) {
            return "密码为6-16位数字和字母的组合";
        }
        return null;
    }


}
