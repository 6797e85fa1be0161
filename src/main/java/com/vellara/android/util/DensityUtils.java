package com.vellara.android.util;

import android.view.View;
import android.view.ViewGroup;

import com.vellara.android.utils.common.manager.ScreenAdapter;

/**
 * The older screens' size helpers: px/dp conversion (utils.model.DensityUtils) and scaling to the
 * design size (utils.common.manager.ScreenAdapter), for sizes and views the Scale* layouts do not
 * scale themselves (rows added in code).
 */
public class DensityUtils {

    public static int pxToDp(int px) {
        return com.vellara.android.utils.model.DensityUtils.pxToDp(px);
    }

    public static int px2dip(int px) {
        return pxToDp(px);
    }

    /** A horizontal size in px, scaled like a width of a Scale* layout. */
    public static int convertSize(int px) {
        return ScreenAdapter.scaleWidth(px);
    }

    /** A vertical size in px, scaled like a height or a top margin of a Scale* layout. */
    public static int adjustSize(int px) {
        return ScreenAdapter.scaleHeight(px);
    }

    public static int scaleSize(int px) {
        return ScreenAdapter.scaleHeight(px);
    }

    public static void adaptView(View view) {
        ScreenAdapter.scaleViewKeepAspect(view);
    }

    /** Scales the rows added in code to a list layout. */
    public static void adjustLayout(ViewGroup layout) {
        ScreenAdapter.scaleChildrenKeepAspect(layout);
    }

    public static void adjustListHeight(ViewGroup layout) {
        ScreenAdapter.scaleChildrenKeepAspect(layout);
    }
}
