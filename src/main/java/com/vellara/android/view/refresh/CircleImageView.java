package com.vellara.android.view.refresh;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * Round holder of the load-more spinner: a filled circle of the given colour whose diameter is
 * twice the radius (in dp).
 */
public class CircleImageView extends ImageView {

    private final int diameter;

    public CircleImageView(Context context, int color, float radius) {
        super(context);
        diameter = (int) (radius * 2 * context.getResources().getDisplayMetrics().density + 0.5f);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(diameter, diameter);
    }
}
