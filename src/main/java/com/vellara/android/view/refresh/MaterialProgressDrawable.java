/*
 * Draws an arc spinner as a Drawable, moved by a ValueAnimator that runs 0 to 1 linearly every
 * TURN_DURATION ms and repeats forever. The update listener stores each value in progress, counts
 * a turn when the value wraps back below the last one, and invalidates so draw runs. draw paints
 * the optional background circle first, then derives the arc's start and sweep from progress and
 * turn and colours it colors[turn % colors.length]. stop cancels the animator and resets progress
 * and turn, so the next start begins at angle 0 with the first colour.
 */
package com.vellara.android.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material-style spinner: an arc that grows, shrinks and turns while running, taking the next
 * scheme colour on each turn, over an optional filled background circle.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /**
     * Milliseconds for one 0-to-1 pass of the animator, which is one full grow-and-shrink of the
     * sweep.
     */
    private static final long TURN_DURATION = 1332;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private final ValueAnimator animator;
    /**
     * Colours cycled by turn; draw takes turn modulo the array length, so an empty array makes
     * draw throw ArithmeticException.
     */
    private int[] colors = {Color.BLACK};
    private int backgroundColor = Color.TRANSPARENT;
    private int alpha = 255;
    private float progress;
    private int turn;

    public MaterialProgressDrawable(Context context, View parent) {
        strokeWidth = 2.5f * context.getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TURN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // A value below the previous one means the repeat restarted near 0, so a new turn
                // has begun; for example, 0.98 followed by 0.01 adds one turn.
                if (value < progress) {
                    turn++;
                }
                progress = value;
                invalidateSelf();
            }
        });
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setAlpha(alpha);
        if (Color.alpha(backgroundColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            // Scales the background colour's own alpha by the drawable alpha; a colour with alpha
            // 128 at drawable alpha 128 draws at 128*128/255 = 64.
            paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        }
        // The stroke is centred on the arc path, so insetting by three stroke widths keeps the
        // whole stroke inside the bounds.
        float inset = strokeWidth * 3;
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        // The sweep runs from 20 to 270 degrees and back once per turn while the start angle turns.
        float sweep = 20f + 250f * (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * progress));
        // Progress adds 540 degrees per turn and each finished turn adds 180 more; at progress 0.5
        // on turn 1 the start is 270 + 180 = 450.
        float start = 360f * progress * 1.5f + turn * 180f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors[turn % colors.length]);
        paint.setAlpha(alpha);
        canvas.drawArc(arcBounds, start, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Resetting after cancel makes the idle frame and the next start both begin from turn 0
        // and the first colour.
        animator.cancel();
        progress = 0;
        turn = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isStarted();
    }
}
