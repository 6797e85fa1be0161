/*
 * Static helpers for toasts, the soft keyboard, TabLayout indicator width and filling text views.
 * The toast helpers do nothing for a null context. The text setters do nothing for a null view and
 * can leave the current text in place.
 */
package com.vellara.android.utils.input;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.utils.model.MoneyFormatter;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class ViewUtils {
  private static final String ZERO_DISPLAY = "0.00";

    public static void showToast(final Context c, final String text) {
        if (c != null) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(final Context c, final int resId) {
        if (c != null) {
            Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(final Context c, final String text, final int duration) {
        if (c != null) {
            Toast.makeText(c, text, duration).show();
        }
    }

    public static void showKeyboard(final EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 500 ms after focus, on the Timer's own thread. The task
        // cancels its timer, so that thread ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    public static void adjustTabIndicator(final TabLayout tabs) {
        try {
            // Reads the private mTabStrip field by reflection. getDeclaredField only looks at the
            // runtime class, so a TabLayout subclass ends in the catch block and is only logged.
            Field mTabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) mTabStrip.get(tabs);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                ViewGroup tab = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
                // Expects the tab's second child to be its label TextView.
                TextView text = (TextView) tab.getChildAt(1);
                // Needs tabs that are already measured. A 200 px tab with 120 px text gives w = 80
                // and 40 px margins on each side; before measurement both widths are 0, so the
                // margins stay 0.
                int w = tab.getMeasuredWidth() - text.getMeasuredWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = w / 2;
                params.rightMargin = w / 2;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            LogUtils.info("获取TabLayout Indicator异常:" + e.getMessage());
        }
    }


    /***
     * 设置文本，如果文本内容不为null或空字符串则可以设置
     */
    public static void setTextIfNotEmpty(TextView tv, String text, String defaultValue) {
        if (tv != null) {
            if (!TextUtils.isEmpty(text)) {
                tv.setText(text);
            } else if (!TextUtils.isEmpty(defaultValue)) {
                tv.setText(defaultValue);
            }
        }
    }

    public static void setAmountText(TextView tv, double d, boolean display0) {
        if (tv != null) {
            // Any nonzero value, negative included, goes through MoneyFormatter. Zero, including
            // -0.0, shows 0.00 only when display0 is set, and otherwise the old text stays.
            if (d != 0) {
                tv.setText(MoneyFormatter.format(d));
            } else if (display0) {
                tv.setText(ZERO_DISPLAY);
            }
        }
    }
}
