/*
 * Draws a checkable switch as a rounded track whose colour blends from off to on as the thumb
 * moves. thumbPosition is the shared state. setChecked animates it when the checked state changes
 * on an attached view, and the other paths set it directly. onDraw reads it for both the track
 * colour and the thumb centre. While disabled, touches go to the optional callback from
 * setEnabledWithCallback instead of toggling the switch.
 */
package com.vellara.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

/**
 * iOS-style on/off switch: a rounded track with a round thumb that slides to the checked side.
 * setChecked animates the thumb, setCheckedImmediately jumps; both tell the checked-change
 * listener. A switch disabled through setEnabledWithCallback hands its clicks to the callback.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#3A8BEF");
    private static final int COLOR_OFF = Color.parseColor("#E3E3E3");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private ValueAnimator animator;
    /** Thumb position: 0 at the unchecked side, 1 at the checked side. */
    private float thumbPosition;
    private View.OnClickListener disabledClickListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Matches the thumb to the checked state once the super constructor has run.
        thumbPosition = isChecked() ? 1 : 0;
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked, which changes isChecked().
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // A detached view gets no animation frames, so the thumb jumps to the end position
        // instead.
        if (changed && isAttachedToWindow()) {
            animateThumb(checked ? 1 : 0);
        } else {
            setThumbPosition(checked ? 1 : 0);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        setThumbPosition(checked ? 1 : 0);
    }

    /**
     * Enables or disables the switch; while disabled, a click goes to the callback.
     */
    public void setEnabledWithCallback(boolean enabled, View.OnClickListener callback) {
        setEnabled(enabled);
        disabledClickListener = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            if (disabledClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                disabledClickListener.onClick(this);
            }
            // Returns true only when a callback exists, which keeps the gesture with this view so
            // ACTION_UP arrives. With no callback, the touch is not consumed.
            return disabledClickListener != null;
        }
        return super.onTouchEvent(event);
    }

    private void animateThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current position, so a toggle during a running animation reverses from
        // where the thumb is.
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void setThumbPosition(float position) {
        // Cancels a running animation so its next frame cannot overwrite the jumped position.
        if (position == 0 || position == 1) {
            if (animator != null) {
                animator.cancel();
            }
        }
        thumbPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52 x 32 dp. It is used as given under UNSPECIFIED and capped by the
        // parent under AT_MOST.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track is at most 1.6 times as wide as it is tall. At 52 x 32 px with no padding, 52
        // / 1.6 = 32.5, so the track is 32 px high with radius 16, and the thumb centre runs from
        // x = 16 at 0 to x = 36 at 1.
        float trackHeight = Math.min(height, width / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (height - trackHeight) / 2f;
        track.set(left, top, left + width, top + trackHeight);
        float radius = trackHeight / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, thumbPosition));
        // Must come after setColor, which resets alpha. The later setColor(WHITE) restores full
        // alpha, so only the track fades when disabled.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = trackHeight / 16f;
        float cx = left + radius + (width - trackHeight) * thumbPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }

    private static int blend(int from, int to, float ratio) {
        // Linear mix per channel: ratio 0 gives from, 1 gives to, and 0.5 gives the midpoint of
        // each channel.
        float inverse = 1 - ratio;
        return Color.rgb((int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    /**
     * Checked-change listener that receives the switch as a SwitchButton.
     */
    public abstract static class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        public abstract void onCheckedChanged(SwitchButton button, boolean isChecked);

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Casts to SwitchButton, so registering this listener on any other CompoundButton
            // throws ClassCastException.
            onCheckedChanged((SwitchButton) button, isChecked);
        }
    }
}
