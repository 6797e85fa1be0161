/*
 * Turns fund records into a list of FundRecordItem entries, newest first, each paired with a
 * Chinese month label built from its own date. groupByMonth sorts one list, and mergeAndGroup
 * first joins the withdrawal and recharge lists. Both sort with RecordDateComparator, which
 * compares dates as numbers after stripDateSeparators, and then label each record through monthKey
 * and formatMonthLabel.
 */
package com.vellara.android.utils.common;

import com.vellara.android.activities.user.fund_record.FundRecordItem;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.model.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FundRecordUtils {

    /**
     * 去掉 yyyy-MM-dd 字符串里的分隔符后，取前 6 位作为月份分组键（yyyyMM）。
     */
    public static String monthKey(String date) {
        // Needs at least six characters once dashes are removed, or substring throws. A yyyy-MM-dd
        // value gives yyyyMM.
        return date.replace("-", "").substring(0, 6);
    }

    /**
     * 去掉所有分隔符（- : 空格），得到纯数字字符串以便按时间比较。
     */
    public static String stripDateSeparators(String s) {
        // A yyyy-MM-dd HH:mm:ss value becomes 14 digits whose numeric order matches time order.
        return s.replace("-", "").replace(":", "").replace(" ", "");
    }


    private static Long parseUsDateTime(String consult, String updateTime) throws ParseException {

        // Parses updateTime as month/day/year with 24-hour time and returns epoch milliseconds.
        // Text that does not match throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        return sdf.parse(updateTime).getTime();
    }

    /**
     * 把 yyyyMM 月份键转成「本月 / n 月 / yyyy 年 m 月」等展示文本。
     */
    public static String formatMonthLabel(String ym) {
        String y = ym.substring(0, 4);
        StringBuilder sb = new StringBuilder();

        Calendar rightNow = Calendar.getInstance();
        // Parsing drops a leading zero, so a key ending in 05 is shown as 5.
        int month = Integer.parseInt(ym.substring(4, 6));
        int year = Integer.parseInt(y);
        // In the current year, the current month shows 本月 and other months show "n 月". Any other
        // year shows the year and the month.
        if (rightNow.get(Calendar.YEAR) == year) {
            if (rightNow.get(Calendar.MONTH) + 1 == month) {
                sb.append("本月");
            } else {
                sb.append(month).append(" 月");
            }

        } else {
            sb.append(y).append("年  ").append(month).append("月");
        }
        return sb.toString();
    }


    public static List<FundRecordItem> groupByMonth(List<FundRecord> records) {

        String tmpMonth = null;
        List<FundRecordItem> items = new ArrayList<>();
        // Collections.sort reorders the caller's list in place, newest first.
        Collections.sort(records, new RecordDateComparator());
        for (FundRecord item : records) {

            String date = item.getDate();
            String ym = monthKey(date);

            if (tmpMonth == null) {
                tmpMonth = ym;
            }

            if (ym.equals(tmpMonth)) {
            } else {
                tmpMonth = ym;
            }
            // Every record produces its own item, labelled from its own month key.
            items.add(new FundRecordItem(formatMonthLabel(ym), item));
            LogUtils.info(item.getTitle());
        }
        return items;
    }


    public static List<FundRecordItem> mergeAndGroup(List<FundRecord> rechargeRecords, List<FundRecord> withdrawRecords) {

        String tmpMonth = null;
        List<FundRecord> targets = new ArrayList<>();
        // Withdrawals are added before recharges. Collections.sort is stable, so records with
        // identical timestamps keep the withdrawals ahead.
        targets.addAll(withdrawRecords);
        targets.addAll(rechargeRecords);

        List<FundRecordItem> items = new ArrayList<>();
        Collections.sort(targets, new RecordDateComparator());
        for (FundRecord item : targets) {

            String date = item.getDate();
            String ym = monthKey(date);

            if (tmpMonth == null) {
                tmpMonth = ym;
            }


            if (ym.equals(tmpMonth)) {

            } else {
                tmpMonth = ym;
            }
            items.add(new FundRecordItem(formatMonthLabel(ym), item));
            LogUtils.info(item.getTitle());

        }

        return items;
    }

    private static class RecordDateComparator implements Comparator<FundRecord> {

        @Override
        public int compare(FundRecord o1, FundRecord o2) {
            return compareByDateDesc(o1, o2);
        }

        /**
         * 按日期倒序（新的在前），日期相同返回 0。
         */
        public int compareByDateDesc(FundRecord o1, FundRecord o2) {

            // Long.valueOf throws NumberFormatException if a date holds any character other than
            // digits once the dashes, colons and spaces are stripped.
            long first = Long.valueOf(stripDateSeparators(o1.getDate()));
            long second = Long.valueOf(stripDateSeparators(o2.getDate()));
            int dateQueue = 1;
            if (first > second) {
                dateQueue = -1;   // o1 比 o2 新，排前面
            } else if (first == second) {
                dateQueue = 0;
            }
            return dateQueue;
        }
    }


}
