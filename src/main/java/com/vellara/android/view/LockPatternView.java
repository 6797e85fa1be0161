/*
 * Tracks a finger over a 3x3 grid laid out inside the padding, turns the touches into an ordered
 * list of Cell instances, and draws that list. pattern and patternDrawLookup hold the same cells:
 * one keeps the order, the other is a per-cell flag. detectAndAddHit and addCell keep the two in
 * step, and clearPattern empties both. onTouchEvent runs each down and move sample through hit
 * detection, the listener hears each added cell and the finished or cancelled pattern, and onDraw
 * reads the same state plus the last finger position.
 */
package com.vellara.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Gesture lock: a 3x3 grid of dots. Touching a dot starts a pattern, each dot the finger passes
 * over is added (a dot skipped on a straight line between two chosen dots is added too), and
 * lifting the finger hands the pattern to the listener. A cell is a shared instance per row and
 * column, so two patterns are equal when they hold the same cells in the same order.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#C8C8C8");
    private static final int COLOR_CORRECT = Color.parseColor("#3A8BEF");
    private static final int COLOR_WRONG = Color.parseColor("#F25D5D");
    /** Share of a cell, around its centre, that counts as a hit. */
    private static final float HIT_FACTOR = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds at most nine entries, because the lookup keeps a cell from being added twice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean showGesture = true;
    /**
     * While true, onDraw extends the line from the last cell to the finger.
     */
    private boolean patternInProgress;
    /**
     * Last finger position; -1 until the first touch.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;
    private float cellWidth;
    private float cellHeight;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * With false, the dots and lines of a pattern stay hidden while it is drawn; a pattern shown
     * as wrong is drawn anyway.
     */
    public void setIsShowGesture(boolean showGesture) {
        this.showGesture = showGesture;
        invalidate();
    }

    /**
     * Wrong turns the pattern red and draws it even when the gesture is hidden. clearPattern
     * resets the mode to Correct.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Empties the grid without telling the listener.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : patternDrawLookup) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    /**
     * Drops the listener and the pattern when the screen goes away.
     */
    public void release() {
        onPatternListener = null;
        clearPattern();
    }

    public void recycle() {
        release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 280 dp on each side. resolveSize keeps that under UNSPECIFIED, caps it at the
        // spec size under AT_MOST, and takes the spec size under EXACTLY.
        int fallback = (int) (280 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        // The grid is square: the smaller side wins.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a view 300 px wide with 15 px side padding gives cells 90 px wide.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // With those numbers, the centre of column 1 is 15 + 90 + 45 = 150.
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled view pass the touch on.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // The action is compared unmasked, so secondary-pointer actions fall to default and are
        // not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from an empty grid in Correct mode. A down between dots
                // leaves the pattern empty, and a later move onto a dot starts it.
                clearPattern();
                if (detectAndAddHit(x, y) != null) {
                    patternInProgress = true;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are tested in order, so a fast swipe still hits dots
                // it passed between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(x, y);
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A lift with no dot reports nothing. The listener gets a copy, so clearing the
                // grid later does not change its list. The trailing line stops once
                // patternInProgress is false.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Only a pattern that is under way is cleared and reported. After a lift, a cancel
                // leaves the finished pattern drawn.
                if (patternInProgress) {
                    clearPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void handleMove(float x, float y) {
        boolean wasEmpty = pattern.isEmpty();
        // Start is reported only for the hit that makes an empty pattern non-empty.
        if (detectAndAddHit(x, y) != null && wasEmpty) {
            patternInProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
    }

    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!pattern.isEmpty()) {
            // A jump over the middle dot of a row, column or diagonal picks that dot up first.
            Cell last = pattern.get(pattern.size() - 1);
            int rowDelta = cell.row - last.row;
            int columnDelta = cell.column - last.column;
            // Deltas lie within -2..2 and the cell is new, so this holds only for jumps of 2 on
            // one or both axes, with 0 or 2 on the other. From (0,0) to (0,2) the middle is (0,1);
            // from (0,0) to (2,2) it is (1,1). A middle cell already chosen is not added again.
            if (Math.abs(rowDelta) != 1 && Math.abs(columnDelta) != 1) {
                int row = last.row + rowDelta / 2;
                int column = last.column + columnDelta / 2;
                if (!patternDrawLookup[row][column]) {
                    addCell(Cell.of(row, column));
                }
            }
        }
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        patternDrawLookup[cell.row][cell.column] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            // The listener gets a read-only view of the live list, which grows as later cells are
            // added.
            onPatternListener.onPatternCellAdded(Collections.unmodifiableList(pattern));
        }
    }

    private Cell checkForNewHit(float x, float y) {
        int row = hitIndex(y - getPaddingTop(), cellHeight);
        int column = hitIndex(x - getPaddingLeft(), cellWidth);
        // A point in the gaps between hit areas, or a cell already in the pattern, gives no hit.
        if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
            return null;
        }
        return Cell.of(row, column);
    }

    private static int hitIndex(float offset, float cellSize) {
        // The hit area is the centred 60% of each cell. With 90 px cells it is 54 px, giving
        // [18,72], [108,162] and [198,252]. An offset of 80 falls in a gap and returns -1.
        float hitSize = cellSize * HIT_FACTOR;
        for (int i = 0; i < 3; i++) {
            float start = i * cellSize + (cellSize - hitSize) / 2f;
            if (offset >= start && offset <= start + hitSize) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A Wrong pattern is drawn even when the gesture is hidden. Hidden dots are drawn as
        // unselected.
        boolean visible = showGesture || displayMode == DisplayMode.Wrong;
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        // With 90 px cells, the radius is 31.5 and the ring stroke is 31.5 / 12 + 1 = 3.625; the
        // line uses twice that.
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        float strokeWidth = radius / 12f + 1;

        if (visible && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (patternInProgress) {
                path.lineTo(inProgressX, inProgressY);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setAlpha(128);
            // The half-transparent line is drawn before the dots, so the dots are painted over it.
            // Alpha then goes back to 255 for them.
            canvas.drawPath(path, paint);
            paint.setAlpha(255);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = visible && patternDrawLookup[row][column];
                float cx = centerX(column);
                float cy = centerY(row);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(selected ? color : COLOR_NORMAL);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                // A selected dot gets a centre one third of the ring radius; other dots get one
                // sixth.
                canvas.drawCircle(cx, cy, selected ? radius / 3f : radius / 6f, paint);
            }
        }
    }

    /**
     * One dot of the grid.
     */
    public static class Cell {
        /**
         * One shared instance per position, so Cell.of returns the same object every time, and
         * list comparisons by identity work. Indices outside 0..2 throw
         * ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * How the drawn pattern is coloured.
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * For the first cell, onPatternCellAdded comes before onPatternStart, because the cell is
     * added before start is reported. Each further cell, including a picked-up middle cell, gets
     * its own onPatternCellAdded. The gesture then ends with onPatternDetected on lift or
     * onPatternCleared on cancel.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }
}
