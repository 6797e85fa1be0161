/*
 * Supplies the filter choices for fund records and for investment status. Each nested class holds
 * a fixed array of Chinese labels, builds a list of ItemInfo from it on first use, and maps an
 * index back to a label. Index 0, and any index of 6 or more, maps to a title string resource
 * instead of an array entry.
 */
package com.vellara.android.utils.model;

import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.bean.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordTypeLists {
    public static class FundRecordTypes {
        public static final String typeNames[] = {"全部", "投资", "回款", "充值", "提现", "其他"};

        /**
         * The list is built on the first call and then shared: the same ArrayList is returned each
         * time, so a caller that changes it changes it for every later caller. Two threads racing
         * on the first call may each build a list, and the last assignment is the one kept.
         */
        private static volatile List<ItemInfo> typeItems;

        private FundRecordTypes() {
        }

        public static List<ItemInfo> getTypeItems() {
            if (typeItems == null) {
                typeItems = new ArrayList<ItemInfo>();
                typeItems.add(new ItemInfo(typeNames[0], R.drawable.quanbu));
                typeItems.add(new ItemInfo(typeNames[1], R.drawable.touzo));
                typeItems.add(new ItemInfo(typeNames[2], R.drawable.huikuan));
                typeItems.add(new ItemInfo(typeNames[3], R.drawable.chongzhi));
                typeItems.add(new ItemInfo(typeNames[4], R.drawable.tixian));
                typeItems.add(new ItemInfo(typeNames[5], R.drawable.qita));
            }
            return typeItems;
        }

        public static String getTypeName(int index) {
            // getTypeName(3) gives "充值". A negative index reaches the array and throws
            // ArrayIndexOutOfBoundsException.
            return (index == 0) || (index >= 6) ? App.getInstance().getString(R.string.fund_record_title) : typeNames[index];
        }
    }

    public static class InvestStatusItems {
        public static final String[] statusNames = {"募集中", "计息中", "已结清", "转让中", "转让完成", "其他"};
        /** The name the investment record tabs use for statusNames. */
        public static final String[] STATUS_NAMES = statusNames;

        private static volatile List<ItemInfo> statusItems;

        private InvestStatusItems() {
        }

        public static List<ItemInfo> getStatusItems() {
            if (statusItems == null) {
                statusItems = new ArrayList<ItemInfo>();
                // Status items are built with a name only and no drawable, unlike the fund record
                // items.
                statusItems.add(new ItemInfo(statusNames[0]));
                statusItems.add(new ItemInfo(statusNames[1]));
                statusItems.add(new ItemInfo(statusNames[2]));
                statusItems.add(new ItemInfo(statusNames[3]));
                statusItems.add(new ItemInfo(statusNames[4]));
                statusItems.add(new ItemInfo(statusNames[5]));
            }
            return statusItems;
        }

        public static String getStatusName(int index) {
            return (index == 0) || (index >= 6) ? App.getInstance().getString(R.string.title_my_invest_record) : statusNames[index];
        }
    }
}
