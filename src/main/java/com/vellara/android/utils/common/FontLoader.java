/*
 * Loads the font/fz_jt.TTF asset once through double-checked locking on FontLoader.class and
 * returns that same Typeface on every later call. Only the first caller's Context is used.
 */
package com.vellara.android.utils.common;

import android.content.Context;
import android.graphics.Typeface;

/** 应用字体加载器，从 assets 目录加载并缓存自定义字体。 */
public class FontLoader {

    /**
     * volatile makes the assigned Typeface fully visible to threads that pass the unsynchronized
     * first check.
     */
    private static volatile Typeface cachedTypeface;

    /** 加载并返回 assets 中的 font/fz_jt.TTF 字体（双重检查锁定单例）。 */
    public static Typeface getTypeface(Context context) {

        if (cachedTypeface == null) {

            synchronized (FontLoader.class) {

                if (cachedTypeface == null) {
                    cachedTypeface = Typeface.createFromAsset(context.getAssets(),
                            "font/fz_jt.TTF");
                }

            }

        }

        return cachedTypeface;
    }

}
