/*
 * Rescales Android view sizes, margins, padding and compound drawables from a 750x1334 design
 * canvas to the current screen, using the screen size and density held in App. Every value goes
 * through scaleWidth or scaleHeight, whose factor is the screen-to-design ratio of one axis
 * divided by density. isWidthScaled and isHeightScaled skip an axis whose factor is exactly 1. The
 * per-view methods overwrite a view's existing LayoutParams and padding in place, and the
 * scaleChildren methods apply them to each direct child of a group. Because values are read and
 * then written back, a second call on the same view scales the already scaled values again, while
 * drawable bounds are recomputed from intrinsic size on every call.
 */
package com.vellara.android.utils.common.manager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellara.android.App;

public class ScreenAdapter {
    /**
     * Divisor for the width ratio: a 1080-pixel-wide screen gives 1080 / 750 = 1.44.
     */
    public static final float designWidth  = 750f;//UI 図の幅（基準）
    /**
     * Divisor for the height ratio: a 1920-pixel-tall screen gives 1920 / 1334 ≈ 1.439.
     */
    public static final float designHeight = 1334f;//UI 図の高さ（基準）
    public static final float unitScale = 1f;

    /**
     * No instances are created; every member is static.
     */
    private ScreenAdapter() {}

    /**
     * Scale a LayoutParams driven by the width ratio; when both sizes are set the height follows the scaled width.
     */
    private static final void scaleLayoutParamsForHeightOnly(ViewGroup.LayoutParams p) {
        // Width leads here: a lone positive width uses the width ratio, a lone positive height
        // uses the height ratio, and when both are positive only the width is scaled on its own
        // axis.
        if (p == null) return;

        int w = p.width;
        int h = p.height;

        // A size of 0 also fails these checks and stays 0.
        if (w <= 0 && h <= 0) return; // keep MATCH/WRAP unchanged

        if (w > 0 && h <= 0) {
            // only width specified: scale by width
            if (isWidthScaled()) {
                w = scaleWidth(w);
            }
        } else if (w <= 0 && h > 0) {
            // only height specified: scale by height
            if (isHeightScaled()) {
                h = scaleHeight(h);
            }
        } else if (w > 0 && h > 0) {
            // both specified: compute width by scaleWidth, compute height by same ratio to keep aspect
            int scaledW = scaleWidth(w);
            // For example, 200x100 with scaledW 144 gives round(100 * 144 / 200) = 72. This branch
            // scales even when isWidthScaled is false.
            int scaledH = Math.round(h * scaledW * 1f / w); // keep ratio of original
            w = scaledW;
            h = scaledH;
        }

        // Written back in place; when only one side was set, the other keeps its MATCH/WRAP value.
        p.width = w;
        p.height = h;
    }

    /**
     * Apply independent scaling for width (by width ratio) and height (by height ratio).
     * Keeps MATCH/WRAP (negative) unchanged.
     */
    private static final void scaleLayoutParamsForWidthAndHeight(ViewGroup.LayoutParams p) {
        if (p == null) return;

        int w = p.width;
        int h = p.height;

        if (w <= 0 && h <= 0) return; // keep MATCH/WRAP unchanged

        // independent scaling
        if (w > 0 && isWidthScaled()) {
            w = scaleWidth(w);
        }
        // Each axis uses its own ratio, so on a 1080x1920 screen at density 2 a 200x100 box
        // becomes 144x72 and its shape may change.
        if (h > 0 && isHeightScaled()) {
            h = scaleHeight(h);
        }

        p.width = w;
        p.height = h;
    }

    /**
     * Scales both dimensions by the height ratio.
     */
    private static final void scaleLayoutParams(ViewGroup.LayoutParams p) {
        if (p == null) return;
        // No isHeightScaled check here; its only caller, scaleViewByHeight, checks before calling.
        if (p.width > 0) p.width = scaleHeight(p.width);
        if (p.height > 0) p.height = scaleHeight(p.height);
    }

    /**
     * Scales both dimensions by the width ratio.
     */
    private static final void scaleLayoutParamsByWidth(ViewGroup.LayoutParams p) {
        if (p == null) return;
        // No isWidthScaled check here; its only caller, scaleViewByWidth, checks before calling.
        if (p.width > 0) p.width = scaleWidth(p.width);
        if (p.height > 0) p.height = scaleWidth(p.height);
    }

    /**
     * Scale margins using width & height ratios independently.
     */
    private static final void scaleMargins(ViewGroup.MarginLayoutParams mlp) {
        if (mlp == null) return;
        // Any non-zero margin is scaled, so negative margins keep their sign and shrink or grow
        // too; padding below scales only positive sides.
        if (mlp.leftMargin != 0 && isWidthScaled())  mlp.leftMargin = scaleWidth(mlp.leftMargin);
        if (mlp.topMargin != 0 && isHeightScaled())  mlp.topMargin = scaleHeight(mlp.topMargin);
        if (mlp.rightMargin != 0 && isWidthScaled()) mlp.rightMargin = scaleWidth(mlp.rightMargin);
        if (mlp.bottomMargin != 0 && isHeightScaled()) mlp.bottomMargin = scaleHeight(mlp.bottomMargin);
    }

    /**
     * Apply padding independently: uses width scaling for left/right and height scaling for top/bottom.
     */
    public static final void scalePadding(View view) {
        if (view == null) return;
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        // A side is scaled only when it is positive and its axis is active; zero sides stay 0.
        view.setPadding(
            l > 0 && isWidthScaled() ? scaleWidth(l) : l,
            t > 0 && isHeightScaled() ? scaleHeight(t) : t,
            r > 0 && isWidthScaled() ? scaleWidth(r) : r,
            b > 0 && isHeightScaled() ? scaleHeight(b) : b
        );
    }

    public static final void scaleViewMargins(View v) {
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Only MarginLayoutParams carry margins; other params, or a view with no params yet, are
        // left as they are.
        if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
            scaleMargins((ViewGroup.MarginLayoutParams) lp);
        }
    }

    /**
     * Combined scaling: width-driven layout size keeping aspect, margins and padding per axis.
     */
    public static final void scaleViewKeepAspect(View view) {
        // Padding is also skipped when neither axis is active.
        if (view == null || !isScalingActive()) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            scaleLayoutParamsForHeightOnly(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) lp);
            }
            // Padding is scaled only when params exist, so a view with null LayoutParams stays
            // fully unchanged.
            scalePadding(view);
        }
    }

    /**
     * Combined scaling: layout size, margins and padding each scaled per axis independently.
     */
    public static final void scaleViewAxes(View view) {
        if (view == null || !isScalingActive()) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // A fixed width and height each use their own ratio, unlike the width-driven path in
            // scaleViewKeepAspect.
            scaleLayoutParamsForWidthAndHeight(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) lp);
            }
            scalePadding(view);
        }
    }

    private static final void scaleViewByWidth(View view) {
        // Gated only on the width axis; everything below, including top and bottom margins and
        // padding, uses the width ratio.
        if (view == null || !isWidthScaled()) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            scaleLayoutParamsByWidth(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (mlp.leftMargin != 0)   mlp.leftMargin = scaleWidth(mlp.leftMargin);
                if (mlp.topMargin != 0)    mlp.topMargin = scaleWidth(mlp.topMargin);
                if (mlp.rightMargin != 0)  mlp.rightMargin = scaleWidth(mlp.rightMargin);
                if (mlp.bottomMargin != 0) mlp.bottomMargin = scaleWidth(mlp.bottomMargin);
            }
        }

        // Padding sits outside the null check, so it is scaled even when the view has no
        // LayoutParams.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setPadding(
            l > 0 ? scaleWidth(l) : l,
            t > 0 ? scaleWidth(t) : t,
            r > 0 ? scaleWidth(r) : r,
            b > 0 ? scaleWidth(b) : b
        );
    }

    private static final void scaleViewByHeight(View view) {
        // Gated only on the height axis; left and right margins and padding also use the height
        // ratio.
        if (view == null || !isHeightScaled()) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            scaleLayoutParams(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (mlp.leftMargin != 0)   mlp.leftMargin = scaleHeight(mlp.leftMargin);
                if (mlp.topMargin != 0)    mlp.topMargin = scaleHeight(mlp.topMargin);
                if (mlp.rightMargin != 0)  mlp.rightMargin = scaleHeight(mlp.rightMargin);
                if (mlp.bottomMargin != 0) mlp.bottomMargin = scaleHeight(mlp.bottomMargin);
            }
        }

        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setPadding(
            l > 0 ? scaleHeight(l) : l,
            t > 0 ? scaleHeight(t) : t,
            r > 0 ? scaleHeight(r) : r,
            b > 0 ? scaleHeight(b) : b
        );
    }

    public static final void scaleChildrenKeepAspect(ViewGroup group) {
        if (group == null || !isScalingActive()) return;
        // Only direct children are visited; a nested group's own children keep their sizes.
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) scaleViewKeepAspect(group.getChildAt(i));
    }

    public static final void scaleChildrenAxes(ViewGroup group) {
        if (group == null || !isScalingActive()) return;
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) scaleViewAxes(group.getChildAt(i));
    }

    public static final void scaleChildrenByHeightExcept(ViewGroup group,int excludeId) {
        if (group == null || !isScalingActive()) return;
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = group.getChildAt(i);
            // The child whose id matches excludeId is scaled by height alone rather than skipped,
            // and every child sharing that id takes this path; the rest keep aspect.
            if(child.getId()==excludeId){
                scaleViewByHeight(child);
            }else{
                scaleViewKeepAspect(child);
            }
        }
    }

    public static final void scaleChildrenByWidthExcept(ViewGroup group,int excludeId) {
        if (group == null || !isScalingActive()) return;
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = group.getChildAt(i);
            // The matching child uses the width-only path; every other child keeps aspect.
            if(child.getId()==excludeId){
                scaleViewByWidth(child);
            }else{
                scaleViewKeepAspect(child);
            }
        }
    }

    public static final void scaleChildrenByWidth(ViewGroup group) {
        if (group == null || !isScalingActive()) return;
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) scaleViewByWidth(group.getChildAt(i));
    }

    public static final void scaleChildrenByHeight(ViewGroup group) {
        if (group == null || !isScalingActive()) return;
        final int n = group.getChildCount();
        for (int i = 0; i < n; i++) scaleViewByHeight(group.getChildAt(i));
    }

    private static final boolean isScalingActive() {
        // Scaling is needed when either axis factor differs from 1.
        return isHeightScaled() || isWidthScaled();
    }

    private static final boolean isWidthScaled() {
        // Exact float comparison: the factor is false only when it is exactly 1, e.g. a
        // 1500-pixel-wide screen at density 2 gives 2.0 and disables width scaling.
        return (App.screenWidth / designWidth) != App.density;
    }

    private static final boolean isHeightScaled() {
        // Same test for height: 2668 pixels at density 2 gives exactly 2 and disables height
        // scaling.
        return (App.screenHeight / designHeight) != App.density;
    }

    public static final int toPixels(float designUnit) {
        // Negative input becomes 0; the (int) casts drop any fraction before scaling, so 10.9 is
        // treated as 10.
        if (designUnit < 0f) return 0;
        if (!isScalingActive()) return (int) designUnit;

        // Picks the axis with the smaller ratio, with ties going to height: on 1080x1920, 1.44 >=
        // 1.439 selects scaleHeight.
        if(widthRatio()>=heightRatio()){
            return scaleHeight((int) designUnit);
        }else{
            return scaleWidth((int) designUnit);
        }
    }

    public static final int scaleWidth(int designPx) {
        // Float math: 100 at density 2 on a 1080-wide screen gives round(50 * 1.44) = 72.
        int scaled = Math.round(designPx * 1f / App.density * App.screenWidth / designWidth);
        // A non-zero input that rounds to 0 becomes 1 or -1, so a small margin or line never
        // vanishes; 0 stays 0.
        return scaled == 0 ? Integer.signum(designPx) : scaled;
    }

    public static final int scaleHeight(int designPx) {
        // 100 at density 2 on a 1920-tall screen gives round(50 * 1.4393) = 72.
        int scaled = Math.round(designPx * 1f / App.density * App.screenHeight / designHeight);
        return scaled == 0 ? Integer.signum(designPx) : scaled;
    }

    public static final float widthRatio() {
        // Raw screen-to-design ratio, without the density division that scaleWidth applies.
        return App.screenWidth / designWidth;
    }

    public static final float heightRatio() {
        return App.screenHeight / designHeight;
    }

    /** Convert px to design units */
    public static int pxToDesign(float px) {
        // Adding 0.5 before the cast rounds half up for non-negative px, e.g. 3 px at density 2
        // gives 2; for negative values the cast truncates toward zero.
        return (int) (px / App.density + 0.5f);
    }

    /** Convert design units to px */
    public static int designToPx(float designPx) {
        // Same half-up rounding: 24 at density 2.75 gives 66 + 0.5, truncated to 66.
        return (int) (App.density * designPx + 0.5f);
    }

    /**
     * 适配TextView的四个方向的图片
     */
    public static final void scaleTextViewDrawables(TextView tv) {
        if (tv == null) return;

        // The array holds left, top, right and bottom slots, any of which may be null; nulls are
        // skipped by scaleDrawableKeepAspect.
        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable d : drawables) {
            scaleDrawableKeepAspect(d);
        }
        // 重新设置，以便刷新
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        // 顺便缩放 drawablePadding
        int padding = tv.getCompoundDrawablePadding();
        // Uses the same smaller-ratio rule as toPixels, but the padding is read back each time, so
        // repeated calls keep rescaling it.
        if (padding > 0) {
            if(widthRatio()>=heightRatio()){
                tv.setCompoundDrawablePadding(scaleHeight(padding));
            }else{
                tv.setCompoundDrawablePadding(scaleWidth(padding));
            }
        }
    }

    /**
     * 缩放 Drawable（等比缩放，避免变形）
     */
    public static final void scaleDrawableKeepAspect(Drawable d) {
        if (d == null) return;
        int newWidth,newHeight;

        // On 1080x1920 at density 2 a 48x24 drawable gets height scaleHeight(24) = 17 and width
        // round(48 * 17 / 24) = 34.
        if(widthRatio()>=heightRatio()){
            newHeight = scaleHeight(d.getIntrinsicHeight());
            newWidth = Math.round(d.getIntrinsicWidth() * newHeight * 1f / d.getIntrinsicHeight());
        }else{
            newWidth = scaleWidth(d.getIntrinsicWidth());
            newHeight = Math.round(d.getIntrinsicHeight() * newWidth * 1f / d.getIntrinsicWidth());
        }

        // Bounds come from intrinsic size, so a repeated call gives the same bounds; no
        // isScalingActive check is made here.
        d.setBounds(0, 0, newWidth, newHeight);
    }


    /**
     * 适配TextView的四个方向的图片
     */
    public static final void scaleTextViewDrawablesByWidth(TextView tv) {
        if (tv == null) return;

        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable d : drawables) {
            // Each drawable uses the width ratio whichever ratio is smaller.
            scaleDrawableByWidth(d);
        }
        // 重新设置，以便刷新
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        // 顺便缩放 drawablePadding
        int padding = tv.getCompoundDrawablePadding();
        if (padding > 0) {
            // Padding also uses the width ratio and compounds on repeated calls.
            tv.setCompoundDrawablePadding(scaleWidth(padding));
        }
    }

    /**
     * 缩放 Drawable（等比缩放，避免变形）
     */
    public static final void scaleDrawableByWidth(Drawable d) {
        if (d == null) return;
        // A 48x24 drawable on a 1080-wide screen at density 2 gets width round(24 * 1.44) = 35 and
        // height round(24 * 35 / 48) = 18.
        int newWidth = scaleWidth(d.getIntrinsicWidth());
        int newHeight = Math.round(d.getIntrinsicHeight() * newWidth * 1f / d.getIntrinsicWidth());
        d.setBounds(0, 0, newWidth, newHeight);
    }

    /**
     * 适配TextView的四个方向的图片
     */
    public static final void scaleTextViewDrawablesByHeight(TextView tv) {
        if (tv == null) return;

        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable d : drawables) {
            // Each drawable uses the height ratio.
            scaleDrawableByHeight(d);
        }
        // 重新设置，以便刷新
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        // 顺便缩放 drawablePadding
        int padding = tv.getCompoundDrawablePadding();
        if (padding > 0) {
            // Padding also uses the height ratio and compounds on repeated calls.
            tv.setCompoundDrawablePadding(scaleHeight(padding));
        }
    }

    /**
     * 缩放 Drawable（等比缩放，避免变形）
     */
    public static final void scaleDrawableByHeight(Drawable d) {
        if (d == null) return;
        // A 48x24 drawable on a 1920-tall screen at density 2 gets height 17 and width round(48 *
        // 17 / 24) = 34.
        int newHeight = scaleHeight(d.getIntrinsicHeight());
        int newWidth = Math.round(d.getIntrinsicWidth() * newHeight * 1f / d.getIntrinsicHeight());
        d.setBounds(0, 0, newWidth, newHeight);
    }

    /**
     * 缩放所有直接子View
     */
    public static void scaleChildrenRecursive(ViewGroup group) {
        if (group == null || !isScalingActive()) return;
        int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = group.getChildAt(i);
            // Grandchildren are not visited; each child's width stays as set, while its height,
            // margins and padding are scaled.
            scaleViewFull(child);
        }
    }

    /**
     * 缩放一个View（高度+边距+内边距）
     */
    public static void scaleViewFull(View view) {
        if (view == null || !isScalingActive()) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only the height is scaled here; margins and padding still use both axes.
            scaleLayoutHeight(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) lp);
            }
            scalePadding(view);
        }
    }

    /**
     * 只缩放布局高度
     */
    public static void scaleLayoutHeight(ViewGroup.LayoutParams lp) {
        if (lp == null) return;

        // Width and non-positive heights (MATCH/WRAP or 0) are left untouched.
        if (lp.height > 0) lp.height = isHeightScaled() ? scaleHeight(lp.height) : lp.height;
    }
}
