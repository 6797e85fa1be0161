package com.vellara.android.util;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.vellara.android.AppContext;
import com.vellara.android.R;

/**
 * The icon of a bank by its name: the entry of R.array.bank_icon_list at the name's place in
 * R.array.bank_list; -1 for a name not in the list.
 */
public class BankIconUtils {

    public static int getIconRes(String bankName) {
        Resources res = AppContext.getInstance().getResources();
        String[] names = res.getStringArray(R.array.bank_list);
        TypedArray icons = res.obtainTypedArray(R.array.bank_icon_list);
        int icon = -1;
        for (int i = 0; i < names.length && i < icons.length(); i++) {
            if (names[i].equals(bankName)) {
                icon = icons.getResourceId(i, -1);
                break;
            }
        }
        icons.recycle();
        return icon;
    }

    public static int getIconResId(String bankName) {
        return getIconRes(bankName);
    }
}
