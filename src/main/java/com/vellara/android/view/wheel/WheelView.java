/*
 * Draws a vertical list picker and turns it by touch. currentItem is the index drawn in the
 * middle, and scrollOffset is the pixel shift applied to every row during a drag. onDraw places
 * rows at itemHeight steps around the centre and fades them with distance. onTouchEvent starts a
 * drag once movement passes the touch slop and feeds each move's delta to scrollBy. scrollBy
 * changes currentItem one item per half item passed and clamps at the ends unless the wheel is
 * cyclic. Release drops the offset to 0 and notifies listeners. Every position goes through
 * index(), which wraps only when cyclic.
 */
package com.vellara.android.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows its visible items with the current one in the middle between two
 * lines. Dragging turns it item by item; on release it settles on the item in the middle. A tap
 * without dragging is a click.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Notified in the order added, at the start and the end of each drag.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final int touchSlop;
    private final float itemHeight;
    private ArrayWheelAdapter<?> adapter;
    /**
     * Rows the measured height asks for; onDraw also uses it to decide how many rows to draw on
     * each side.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Pixel shift of all rows from rest; scrollBy keeps it within plus or minus half an item, and
     * a positive value moves rows down.
     */
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean scrolling;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        itemHeight = 40 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.WHITE);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * A cyclic wheel goes on from its last item to its first and back.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Adds a listener for the start and end of each turn.
     */
    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is visibleItems rows plus padding unless the parent's spec fixes or caps it; for
        // example, 5 rows at density 2 ask for 400 px plus padding.
        int height = resolveSize((int) (visibleItems * itemHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Distance from a row's centre y to the text baseline that puts the middle of the glyphs
        // on that centre.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        // Draws one row beyond half the visible count on each side, so rows sliding in at the
        // edges during a drag appear; 5 visible items draw offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = adapter == null ? null : adapter.getItem(index(currentItem + i));
            // A non-cyclic wheel's out-of-range positions, or a missing adapter, yield null and
            // leave that row blank.
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Items fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(text, centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves within the slop leave the wheel still, so a tap with slight jitter still
                // counts as a click on release.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    scrollBy(y - lastY);
                }
                // lastY advances on every move, even before the slop is passed, so the first
                // scroll delta is measured from the latest move rather than from the down point.
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // The offset drops straight to 0, so the wheel snaps onto currentItem without
                    // animating.
                    scrollOffset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private int index(int position) {
        int count = itemsCount();
        // The double modulo keeps negative positions in 0..count-1; with 7 items, -1 gives ((-1 %
        // 7) + 7) % 7 = 6. Non-cyclic positions pass through unchanged and may be out of range.
        return cyclic && count > 0 ? ((position % count) + count) % count : position;
    }

    private void scrollBy(float dy) {
        scrollOffset += dy;
        int count = itemsCount();
        // Passing half an item down moves to the previous item and takes a whole item off the
        // offset; with itemHeight 80 and offset 50, currentItem drops by one and the offset
        // becomes -30.
        while (scrollOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            currentItem = index(currentItem - 1);
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            currentItem = index(currentItem + 1);
            scrollOffset += itemHeight;
        }
        // At either end the wheel gives at most half an item.
        scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
        invalidate();
    }
}
