/*
 * Draws an animated circular progress view. Two filled wave shapes, offset by half the view width,
 * rise from the bottom of an off-screen bitmap toward a level derived from the progress, are
 * clipped to a circle and are drawn beneath an icon that overlaps the circle's top. A
 * java.util.Timer fires every 10 ms and posts a message to updateHandler. The handler shifts every
 * wave point one pixel right, lowers the level line and invalidates, and onDraw then renders the
 * frame. onMeasure must run before anything is drawn, since it builds the point lists, sizes and
 * bitmaps that the handler and drawWave use.
 */
package com.vellara.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.R;
import com.vellara.android.utils.common.manager.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class WaveView extends View {
    /**
     * These defaults are replaced in onMeasure: the wave height becomes a tenth of mViewHeight and
     * the wavelength twice it.
     */
    private float mWaveHeight = 20;
    private float mWaveWidth = 200;
    public static final float SPEED = 1;

    /**
     * Mutable point; the handler moves points in place every tick instead of rebuilding the lists.
     */
    class Point {
        private float x;

        public float getX() {
            return this.x;
        }

        public void setX(float x) {
            this.x = x;
        }

        private float y;

        public float getY() {
            return this.y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private Paint mPaint;
    private Paint mPaint2;
    private Path mWavePath;
    /**
     * Pixels the waves have moved since the last reset; reaching mWaveWidth triggers the jump
     * back.
     */
    private float mMoveLen;
    /**
     * At exactly 1, drawWave skips both waves and shows only the background color.
     */
    private float mMaxProgress = 1;
    /**
     * Y value the level line stops at: mCircleWidth times mMaxProgress.
     */
    private float mMaxHeight = 0;
    /**
     * Current y of the wave midline, counting down from mViewHeight by half a pixel per tick.
     */
    private float mLevelLine;
    /**
     * X at which each wave path closes along the bottom; it moves with the points and resets to
     * -mWaveWidth.
     */
    private float mLeftSide;
    private int mViewWidth;
    private int mViewHeight;
    private List<Point> mPointsList;

    private Timer timer;
    private MyTimerTask mTask;

    private Paint mTextPaint;
    Bitmap mOutput;
    Bitmap mOutput2;
    private List<Point> mPointsList2;

    Bitmap mJdtBitmap;

    private boolean isMeasured = false;
    private boolean mStoppedOnDetach = false;
    int mOffset;
    int mCircleWidth;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread constructing
     * the view. The timer thread only posts messages, and all point and level changes happen here.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mMoveLen += 1;
            mLevelLine -= 0.5;
            // Example: mViewHeight 120 and mMaxHeight 45 take 150 ticks, about 1.5 s at the 10 ms
            // period, before the level stops at 45.
            if (mMaxHeight >= mLevelLine) {
                mLevelLine = mMaxHeight;
            }
            if (mLevelLine < 0) {
                mLevelLine = 0;
            }

            mLeftSide += 1;
            for (int i = 0; i < mPointsList.size(); i++) {
                mPointsList.get(i).setX(mPointsList.get(i).getX() + 1);
                // Positions 0 and 2 of each group of four sit on the midline, 1 is mWaveHeight
                // below it and 3 mWaveHeight above it (y grows downward), so the Y values follow
                // the level every tick.
                switch (i % 4) {
                    case 0:
                    case 2:
                        mPointsList.get(i).setY(mLevelLine);
                        break;

                    case 1:
                        mPointsList.get(i).setY(mLevelLine + mWaveHeight);
                        break;
                    case 3:
                        mPointsList.get(i).setY(mLevelLine - mWaveHeight);
                        break;
                    default:
                        break;
                }
            }

            // The second wave gets the same Y values, so both waves share one level and differ
            // only in horizontal phase.
            for (int i = 0; i < mPointsList2.size(); i++) {
                mPointsList2.get(i).setX(mPointsList2.get(i).getX() + 1);
                switch (i % 4) {
                    case 0:
                    case 2:
                        mPointsList2.get(i).setY(mLevelLine);
                        break;

                    case 1:
                        mPointsList2.get(i).setY(mLevelLine + mWaveHeight);
                        break;
                    case 3:
                        mPointsList2.get(i).setY(mLevelLine - mWaveHeight);
                        break;
                    default:
                        break;
                }
            }

            // After one full wavelength every point has moved exactly one period, and the pattern
            // repeats every four points, so jumping back to the start positions does not show.
            if (mMoveLen >= mWaveWidth) {
                mMoveLen = 0;
                resetPoints();
                resetPoints1();
            }

            invalidate();
        }
    };

    private void resetPoints() {
        // Points are placed a quarter wavelength apart starting one wavelength left of the view,
        // and the closing edge returns with them.
        mLeftSide = -mWaveWidth;
        for (int i = 0; i < mPointsList.size(); i++) {
            mPointsList.get(i).setX(i * mWaveWidth / 4 - mWaveWidth);
        }
    }

    private void resetPoints1() {
        for (int i = 0; i < mPointsList2.size(); i++) {
            // Same spacing shifted a further half view width left (integer division), which keeps
            // the second wave out of phase.
            mPointsList2.get(i).setX(i * mWaveWidth / 4 - mWaveWidth - mViewWidth / 2);
        }
    }

    private void init() {
        mPointsList = new ArrayList<>();
        timer = new Timer();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.wave_view_bg));

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(30);

        mWavePath = new Path();

        mPointsList2 = new ArrayList<>();

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setColor(getResources().getColor(R.color.wave_view_fg));

        mJdtBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_jdt);
        // The icon is scaled with separate width and height factors.
        int jdt_width = ScreenAdapter.scaleWidth(mJdtBitmap.getWidth());
        int jdt_height = ScreenAdapter.scaleHeight(mJdtBitmap.getHeight());
        mJdtBitmap = Bitmap.createScaledBitmap(mJdtBitmap, jdt_width, jdt_height, false);
        // Integer math gives three fifths of the scaled height: a height of 52 gives 52/5*3 = 30.
        // This is how far the icon overlaps the circle.
        mOffset = mJdtBitmap.getHeight() / 5 * 3;
    }

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void start() {
        // Any running task is cancelled first, so repeated calls from setProgress or reattaching
        // never stack tick sources.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mTask = new MyTimerTask(updateHandler);
        // Ticks begin at once and repeat every 10 ms.
        timer.schedule(mTask, 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Setup runs only on the first measure pass; later passes keep the first width, sizes and
        // bitmaps.
        if (!isMeasured) {
            isMeasured = true;

            // The height comes from a dimension resource scaled by ScreenAdapter, not from the
            // measured height; the width is the measured one.
            mViewHeight =ScreenAdapter.scaleHeight((int) getResources().getDimension(R.dimen.wave_view_height));
            mViewWidth = getMeasuredWidth();

            mLevelLine = mViewHeight;
            // The circle is drawn at y = mOffset, so a diameter of mViewHeight minus mOffset ends
            // exactly at mViewHeight.
            mCircleWidth = mViewHeight - mOffset;

            // Uses whatever progress was stored earlier, so setProgress may be called before
            // layout.
            mMaxHeight = mCircleWidth*mMaxProgress;
            mWaveHeight = mViewHeight / 10.0f;
            mWaveWidth = mViewHeight * 2;
            mLeftSide = -mWaveWidth;

            mOutput = Bitmap.createBitmap(mViewHeight, mViewHeight, Bitmap.Config.ARGB_8888);
            mOutput2 = Bitmap.createBitmap(mCircleWidth, mCircleWidth, Bitmap.Config.ARGB_8888);

            // Points cover the view plus extra wavelengths for scrolling. Example: width 720 and
            // wavelength 240 give round(3.5) = 4, so 21 points in 60 px steps from -240 to 960.
            // The count is always odd, so drawWave's curve loop ends exactly on the last point.
            int wCount = (int) Math.round(mViewWidth / mWaveWidth + 0.5);
            for (int i = 0; i < wCount * 4 + 5; i++) {
                float x = i * mWaveWidth / 4 - mWaveWidth;
                float y = 0;
                switch (i % 4) {
                    case 0:
                    case 2:
                        y = mLevelLine;
                        break;

                    case 1:
                        y = mLevelLine + mWaveHeight;
                        break;
                    case 3:
                        y = mLevelLine - mWaveHeight;
                        break;
                    default:
                        break;
                }
                mPointsList.add(new Point(x, y));
                // The second list starts half the view width further left, matching resetPoints1.
                mPointsList2.add(new Point(x - mViewWidth / 2, y));

            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.save();
        // The circular wave image sits mOffset pixels down, and the icon is drawn at the top,
        // centered over the circle's width.
        canvas.drawBitmap(drawWave(), 0, mOffset, null);
        canvas.translate(0, 0);
        canvas.drawBitmap(mJdtBitmap, mCircleWidth / 2 - mJdtBitmap.getWidth() / 2, 0, null);
        canvas.restore();

    }

    private Bitmap drawWave() {
        Canvas waveCanvas = new Canvas(mOutput);
        waveCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        waveCanvas.drawColor(getResources().getColor(R.color.wave_bg));

        int k;
        if (mMaxProgress != 1) {

            mWavePath.reset();
            // Odd points are quadTo control points and even points are end points, so each call
            // draws half a wavelength. After the loop, k indexes the last point.
            mWavePath.moveTo(mPointsList.get(0).getX(), mPointsList.get(0).getY());
            for (k = 0; k < mPointsList.size() - 2; k += 2) {
                mWavePath.quadTo(mPointsList.get(k + 1).getX(), mPointsList.get(k + 1).getY(), mPointsList.get(k + 2).getX(), mPointsList.get(k + 2).getY());
            }
            // The path drops to the bottom edge and returns to mLeftSide, so the closed path fills
            // everything below the curve.
            mWavePath.lineTo(mPointsList.get(k).getX(), mViewHeight);
            mWavePath.lineTo(mLeftSide, mViewHeight);
            mWavePath.close();
            waveCanvas.drawPath(mWavePath, mPaint);

            // The mPaint2 wave is drawn after the mPaint one, so it covers it where they overlap.
            mWavePath.reset();
            mWavePath.moveTo(mPointsList2.get(0).getX(), mPointsList2.get(0).getY());

            for (k = 0; k < mPointsList2.size() - 2; k += 2) {
                mWavePath.quadTo(mPointsList2.get(k + 1).getX(), mPointsList2.get(k + 1).getY(), mPointsList2.get(k + 2).getX(), mPointsList2.get(k + 2).getY());
            }
            mWavePath.lineTo(mPointsList2.get(k).getX(), mViewHeight);
            mWavePath.lineTo(mLeftSide, mViewHeight);
            mWavePath.close();
            waveCanvas.drawPath(mWavePath, mPaint2);

        }

        Canvas circleCanvas = new Canvas(mOutput2);
        circleCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setFilterBitmap(true);
        circlePaint.setDither(true);

        Rect circleRect = new Rect(0, 0, mCircleWidth, mCircleWidth);

        // The mask is cleared to transparent and an opaque circle is drawn. SRC_IN then keeps the
        // wave pixels only inside the circle, taken from the top-left mCircleWidth square of
        // mOutput.
        circleCanvas.drawARGB(0, 0, 0, 0);
        circleCanvas.drawCircle(mCircleWidth / 2, mCircleWidth / 2, mCircleWidth / 2, circlePaint);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        circleCanvas.drawBitmap(mOutput, circleRect, circleRect, circlePaint);
        // Both bitmaps are reused, so the returned bitmap is overwritten by the next frame.
        return mOutput2;
    }

    public void setProgress(float progress) {
        mMaxProgress = progress;

        mMaxHeight = mCircleWidth*mMaxProgress;
        // Restarts the tick task so the level keeps moving toward the new stop value.
        start();
    }

    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts an empty message, so view state is changed
            // only by the handler.
            this.handler.sendMessage(this.handler.obtainMessage());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The animation starts here, in setProgress, and on reattach after a detach stopped it.
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStoppedOnDetach) {
            mStoppedOnDetach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
            // purge removes the cancelled task from the timer queue, and the flag lets
            // onAttachedToWindow restart it.
            timer.purge();
            mStoppedOnDetach = true;
        }
        // Removing queued messages discards ticks that were already posted before the cancel.
        updateHandler.removeCallbacksAndMessages(null);
    }
}
