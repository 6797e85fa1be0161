// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.charts.PieChart), which no registry serves: a plain
// chart view that draws the slices it is given as arcs, with the hole and the see-through ring around it, and
// grows them in with b() (animateY). It draws no description, centre text, legend or highlight and takes no
// touch, so those setters only accept the app's settings. The one-letter methods are the obfuscated names the
// app calls: c(l, t, r, b) = setExtraOffsets, b(ms, easing) = animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void c(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        offsetBottom = offset;
    }

    public void setDescription(String description) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void highlightValues(Highlight[] highlights) {
    }

    /**
     * The easing argument is ignored and an accelerate-decelerate curve is used instead, whereas
     * MPAndroidChart's animateY applies the named easing. Only phaseY, the fraction of each
     * slice's sweep that is drawn, runs from 0 to 1.
     */
    public void b(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry entry : entries) {
            total += entry.getVal();
        }
        if (total <= 0f) {
            return;
        }
        float left = getPaddingLeft() + dp(offsetLeft);
        float top = getPaddingTop() + dp(offsetTop);
        float width = getWidth() - getPaddingRight() - dp(offsetRight) - left;
        float height = getHeight() - getPaddingBottom() - dp(offsetBottom) - top;
        float radius = Math.min(width, height) / 2f - dp(set.getSelectionShift());
        if (radius <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The slice space is a gap of that many dp at the rim, taken off each slice's sweep.
        float gapDegrees = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f * phaseY;
            if (sweep > gapDegrees) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gapDegrees / 2f, sweep - gapDegrees, true, paint);
            }
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.7f;
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(13f));
                paint.setTextAlign(Paint.Align.CENTER);
                // The formatter always gets the slice's percentage of the total, whereas
                // MPAndroidChart passes the raw value unless percent values are turned on with
                // setUsePercentValues.
                canvas.drawText(data.getValueFormatter().getFormattedValue(entries.get(i).getVal() / total * 100f),
                        cx + labelRadius * (float) Math.cos(middle), cy + labelRadius * (float) Math.sin(middle), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
    }
}
