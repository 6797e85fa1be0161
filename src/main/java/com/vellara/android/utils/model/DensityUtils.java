/*
 * Converts sizes between pixels and dp, sp, pt, in and mm using screen density, and lets one
 * shared callback hear when a posted view is ready. The dp conversions read the density cached in
 * App, while the sp conversions read it from the Context passed in. notifyWhenReady posts to the
 * view's message queue and then calls whichever listener setListener stored last.
 */
package com.vellara.android.utils.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.vellara.android.App;

public class DensityUtils {
    private DensityUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * dp转px
     */
    public static int dpToPx(float dpVal) {
        // Adding 0.5 before the cast rounds positive input to the nearest int: at density 2.75, 10
        // dp gives 27.5 + 0.5 = 28. For negative input the cast truncates toward zero, so -10 dp
        // gives -27.
        return (int) (App.density * dpVal + 0.5f);
    }

    /**
     * px转dp
     */
    public static int pxToDp(float pxVal) {
        return (int) (pxVal / App.density + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * px转sp
     */
    public static int pxToSp(Context context, float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 得到当前的值px
     *
     * @param unit    单位
     * @param value   数值
     * @param metrics DisplayMetrics
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        // Any unit not listed falls through to return 0.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        return 0;
    }


    public interface ViewCallback {
        void onViewReady(View view);
    }

    private static ViewCallback listener;

    public static void notifyWhenReady(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, not when it is posted, so a
                // listener set or cleared in between is the one used.
                if (listener != null) {
                    listener.onViewReady(view);
                }
            }
        });
    }

    public static void setListener(ViewCallback listener) {
        DensityUtils.listener = listener;
    }

    public static void printHint(View view) {
        Log.i("tips", "U should copy the following code.");
    }
}
