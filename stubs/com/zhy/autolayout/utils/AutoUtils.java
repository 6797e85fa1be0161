// Stand-in for zhy AutoLayout's AutoUtils (com.zhy.autolayout.utils.AutoUtils), which no registry serves. Sizes
// are written in px of a DESIGN_WIDTH x DESIGN_HEIGHT design and scaled to the screen: by its width
// (getPercentHeightSize: by its height). auto() scales a view's size, margins, padding and (for a TextView) text
// size; autoSize() its width and height only; each part of a view is scaled once however often it is called.
// AutoLinearLayout and AutoRelativeLayout use pxAttributes()/scale() for the attributes their children give in px.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    private static final int WIDTH = 1, HEIGHT = 2, MARGIN_LEFT = 4, MARGIN_TOP = 8, MARGIN_RIGHT = 16,
            MARGIN_BOTTOM = 32, PADDING_LEFT = 64, PADDING_TOP = 128, PADDING_RIGHT = 256, PADDING_BOTTOM = 512,
            TEXT_SIZE = 1024, ALL = 2047;
    private static final int MARGINS = MARGIN_LEFT | MARGIN_TOP | MARGIN_RIGHT | MARGIN_BOTTOM;
    private static final int PADDINGS = PADDING_LEFT | PADDING_TOP | PADDING_RIGHT | PADDING_BOTTOM;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String[] ATTRS = {"layout_width", "layout_height", "layout_margin", "layout_marginLeft",
            "layout_marginTop", "layout_marginRight", "layout_marginBottom", "padding", "paddingLeft", "paddingTop",
            "paddingRight", "paddingBottom", "textSize"};
    private static final int[] ATTR_FLAGS = {WIDTH, HEIGHT, MARGINS, MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT,
            MARGIN_BOTTOM, PADDINGS, PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM, TEXT_SIZE};

    /** The parts of each view already scaled. */
    private static final Map<View, Integer> SCALED = new WeakHashMap<View, Integer>();

    private AutoUtils() {
    }

    public static void auto(View view) {
        scale(view, ALL);
    }

    public static void autoSize(View view) {
        scale(view, WIDTH | HEIGHT);
    }

    private static int scaleByWidth(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return px * metrics.widthPixels / DESIGN_WIDTH;
    }

    public static int getPercentHeightSize(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return px * metrics.heightPixels / DESIGN_HEIGHT;
    }

    /** The parts (flags above) whose values a view's XML attributes give in px. */
    public static int pxAttributes(AttributeSet attrs) {
        int flags = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            String value = attrs.getAttributeValue(ANDROID, ATTRS[i]);
            if (value != null && value.endsWith("px")) {
                flags |= ATTR_FLAGS[i];
            }
        }
        return flags;
    }

    /** Scales the given parts of the view that are not scaled yet. */
    public static void scale(View view, int parts) {
        Integer done = SCALED.get(view);
        parts &= ~(done == null ? 0 : done);
        if (parts == 0) {
            return;
        }
        SCALED.put(view, parts | (done == null ? 0 : done));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if ((parts & WIDTH) != 0 && lp.width > 0) {
                lp.width = scaleByWidth(lp.width);
            }
            if ((parts & HEIGHT) != 0 && lp.height > 0) {
                lp.height = scaleByWidth(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams && (parts & MARGINS) != 0) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scaled(parts, MARGIN_LEFT, mlp.leftMargin), scaled(parts, MARGIN_TOP, mlp.topMargin),
                        scaled(parts, MARGIN_RIGHT, mlp.rightMargin), scaled(parts, MARGIN_BOTTOM, mlp.bottomMargin));
            }
            view.setLayoutParams(lp);
        }
        if ((parts & PADDINGS) != 0) {
            view.setPadding(scaled(parts, PADDING_LEFT, view.getPaddingLeft()),
                    scaled(parts, PADDING_TOP, view.getPaddingTop()),
                    scaled(parts, PADDING_RIGHT, view.getPaddingRight()),
                    scaled(parts, PADDING_BOTTOM, view.getPaddingBottom()));
        }
        if ((parts & TEXT_SIZE) != 0 && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth((int) textView.getTextSize()));
        }
    }

    private static int scaled(int parts, int part, int px) {
        return (parts & part) != 0 ? scaleByWidth(px) : px;
    }
}
