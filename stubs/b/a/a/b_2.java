// Stand-in for the builder of the newbie-guide highlight library that the app's guide overlay uses (obfuscated as
// b.a.a.b_2, a HighLight; the library is not identified and no registry serves it). g() lays a dark mask over the
// activity with the views named by a(viewId, tipLayout, position, shape) lit through it and each tip layout placed
// beside its view; h() takes it away and tells the remove callback. A tap on the mask goes to the click callback
// (and removes it when auto-remove is on). The obfuscated names: b(boolean) = autoRemove, a(boolean) = intercept
// (the mask takes the touches), a(a_2.a_3) = setClickCallback, a(a_2.b_2) = setOnRemoveCallback, g() = show,
// h() = remove.
package b.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final int MASK_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<Light> lights = new ArrayList<Light>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private b.a.a.a.a_2.a_3 clickCallback;
    private b.a.a.a.a_2.b_2 removeCallback;
    private Mask mask;

    public b_2(Context context) {
        this.activity = (Activity) context;
    }

    public b_2 b(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public b_2 a(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public b_2 a(b.a.a.a.a_2.a_3 clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public b_2 a(b.a.a.a.a_2.b_2 removeCallback) {
        this.removeCallback = removeCallback;
        return this;
    }

    public b_2 a(int viewId, int tipLayoutId, b.a.a.b.b_2 position, b.a.a.c.c shape) {
        lights.add(new Light(viewId, tipLayoutId, position, shape));
        return this;
    }

    public void g() {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new Mask(activity);
        int[] decorAt = new int[2];
        decor.getLocationInWindow(decorAt);
        for (Light light : lights) {
            View target = activity.findViewById(light.viewId);
            light.lit = null;
            if (target == null) {
                continue;
            }
            int[] at = new int[2];
            target.getLocationInWindow(at);
            light.lit = new RectF(at[0] - decorAt[0], at[1] - decorAt[1],
                    at[0] - decorAt[0] + target.getWidth(), at[1] - decorAt[1] + target.getHeight());
            View tip = LayoutInflater.from(activity).inflate(light.tipLayoutId, mask, false);
            FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            light.position.place(light.lit, tipParams);
            mask.addView(tip, tipParams);
        }
        if (intercept) {
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.a();
                    }
                    if (autoRemove) {
                        h();
                    }
                }
            });
        }
        decor.addView(mask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void h() {
        if (mask == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (removeCallback != null) {
            removeCallback.a();
        }
    }

    /** One view to light, its tip and where and how. */
    private static class Light {
        final int viewId;
        final int tipLayoutId;
        final b.a.a.b.b_2 position;
        final b.a.a.c.c shape;
        RectF lit;

        Light(int viewId, int tipLayoutId, b.a.a.b.b_2 position, b.a.a.c.c shape) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    /** The dark layer with the lit views cut out of it; the tips are its children. */
    private class Mask extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context) {
            super(context);
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (Light light : lights) {
                if (light.lit != null) {
                    light.shape.draw(canvas, light.lit, clear);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
