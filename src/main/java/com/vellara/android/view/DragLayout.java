/*
 * Stacks two child views vertically so that they fill one screen each, the first on top and the
 * second one layout height below it, and lets the user drag between them with a ViewDragHelper.
 * Whichever child is dragged, onViewPosChanged moves the other so the two stay exactly viewHeight
 * apart. On release, animTopOrBottom picks one of the two pages and computeScroll drives the
 * settle frame by frame. The layout expects exactly two children, read in onFinishInflate, before
 * any layout or touch. An optional listener is told when a page is reached and when the second
 * page is pulled down far enough.
 */
package com.vellara.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vellara.android.utils.model.LogUtils;

/**
 * 描述：自定义ViewGroup 通过ViewDragHelper实现垂直拖动效果
 */

@SuppressLint("NewApi")
public class DragLayout extends ViewGroup {
    /**
     * Minimum release speed, in pixels per second as ViewDragHelper reports it, that switches
     * pages without regard to distance.
     */
    private static final int VEL_THRESHOLD = 100;
    /**
     * Drag distance in pixels past which a slow release still switches pages.
     */
    private static final int DISTANCE_THRESHOLD = 100;

    public static final String KEY_FIRST = "继续上滑，查看项目详情";
    public static final String KEY_SECOND = "下拉，返回项目简介";
    public static final String KEY_LOAD_SECOND = "释放，返回项目简介";

    //第一个View
    private View frameView1;
    //第二个View
    private View frameView2;
    //是否已经通知过第二页下拉超过阈值
    private boolean isLoad;

    /**
     * 处理子View拖动的工具类
     */
    private final ViewDragHelper mDragHelper;
    /**
     * Height of the first child, set only in onLayout while the first child sits at top 0, and
     * used as the fixed gap between the two children.
     */
    private int viewHeight;
    /**
     * Top of the first child at ACTION_DOWN: 0 means the gesture began on the first page,
     * -viewHeight on the second.
     */
    private int downTop;

    private GestureDetectorCompat gestureDetector;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在构造方法中创建ViewDragHelper的实例
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sensitivity 10.0 makes the helper start a drag after a smaller movement than its default
        // touch slop.
        mDragHelper = ViewDragHelper.create(this, 10.0f, new DragHelperCallback());
        //设置边界检测
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        gestureDetector = new GestureDetectorCompat(context, new YScrollDetector());
    }

    //在onFinishInflate中获取对应的View 此方法是xml解析完毕之后回调的一个方法
    @Override
    protected void onFinishInflate() {
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    /**
     * Needed because smoothSlideViewTo only starts the settle; each frame advances it here until
     * continueSettling returns false.
     */
    @Override
    public void computeScroll() {
        //继续平滑移动，未完成时请求下一帧重绘
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 子View布局改变时候的回调
     *
     * @param position 1 是frameView1 2是frameView2
     * @param top
     */
    private void onViewPosChanged(int position, int top) {
        if (position == 1) { //frameView1发生改变的时候

            // Worked example: viewHeight 1000, first child dragged to top -300 while the second is
            // still at 1000, so diff is -300 and the second moves to 700.
            int diff = viewHeight + frameView1.getTop() - frameView2.getTop();

            //让frameView2跟随frameView1移动
            frameView2.offsetTopAndBottom(diff);

        } else if (position == 2) { //frameView2 发生改变的时候

            // Mirror of the case above: the first child is moved so that its top stays viewHeight
            // above the second child's top.
            int diff = frameView2.getTop() - viewHeight - frameView1.getTop();
            frameView1.offsetTopAndBottom(diff);
        }

        //请求重新绘制
        invalidate();
    }

    /**
     * 手指抬起后缓慢移动到指定位置
     *
     * @param view   释放后的view
     * @param yvel y轴释放的速度
     */
    private void animTopOrBottom(View view, float yvel) {

        // Default target 0 means the released child returns to top 0, which is its own page
        // position.
        int top = 0;
        if (view == frameView1) {
            //view1向上滑动
            //如果向上滑动的速度>100，或者上拉的距离本身就很大，则把view1移出顶部，否则回到原位
            if (yvel < -VEL_THRESHOLD || (downTop == 0 && frameView1.getTop() < -DISTANCE_THRESHOLD)) {
                //将top赋值为-viewHeight正好是整个View的高度
                top = -viewHeight;
                //显示第二个View 设置监听
                if (mViewStatusChange != null) {
                    mViewStatusChange.onLoadSecond();
                }
            }

        } else {
            //view2向下滑动
            if (yvel > VEL_THRESHOLD || (downTop == -viewHeight && view.getTop() > DISTANCE_THRESHOLD)) {
                //将top赋值为viewHeight正好是整个View的高度
                top = viewHeight;
                if (mViewStatusChange != null) {
                    isLoad = false;
                    mViewStatusChange.onLoadFirst();
                }
            }
        }
        // smoothSlideViewTo returns true while movement remains, and only then is a redraw posted
        // so computeScroll keeps the settle going.
        if (mDragHelper.smoothSlideViewTo(view, 0, top)) {
            //smoothSlideViewTo是否继续移动，移动完成返回false
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 决定是否拦截当前的事件，True 拦截给自己的OnTouch处理，false不拦截
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // While the first child is partly off screen the layout is between pages, and events are
        // not intercepted.
        if (frameView1.getBottom() > 0 && frameView1.getTop() < 0) {
            return false;
        }
        //是否在y轴上滚动
        boolean isGestureScroll = gestureDetector.onTouchEvent(ev);

        boolean interceptTap = false;
        try {
            // Exceptions from the helper are swallowed here and interceptTap stays false.
            interceptTap = mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The helper is given the down event directly so that it has a start point if a later
            // move is intercepted; downTop records which page the gesture began on.
            mDragHelper.processTouchEvent(ev);
            downTop = frameView1.getTop();
        }

        // Intercepts only when the helper wants the drag and the detector saw a mostly vertical
        // scroll.
        return interceptTap && isGestureScroll;
    }

    /**
     * 实现拖动的核心
     * <p>
     * 用mDragHelper来处理拖动事件
     * 在onTouchEvent里面处理的touch事件，直接传递给mDragHelper处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            LogUtils.info(e.getMessage());
        }
        // Always consumes the event so that the rest of the gesture reaches this layout.
        return true;
    }

    /**
     * 手动计算子View的布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A first child at top 0 means the first page is showing (or first layout): both children
        // are placed at 0 and the second is pushed down by viewHeight. Otherwise current positions
        // are kept so a relayout on the second page or mid-drag does not snap back.
        if (frameView1.getTop() == 0) {
            //r - l宽度 b-t高度
            frameView1.layout(l, 0, r, b - t);
            frameView2.layout(l, 0, r, b - t);
            viewHeight = frameView1.getMeasuredHeight();
            //将frameView2下移一个视图的高度
            frameView2.offsetTopAndBottom(viewHeight);
        } else {
            //保持子View当前的top和bottom
            frameView1.layout(l, frameView1.getTop(), r, frameView1.getBottom());
            frameView2.layout(l, frameView2.getTop(), r, frameView2.getBottom());
        }
    }

    /**
     * 测量所有子View，并根据测量规范确定自身尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量所有子View
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //获取测量规范中的宽、高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //设置测量的尺寸
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    /**
     * Picks the final size from the spec mode, for example AT_MOST with spec 500 and size 600
     * gives 500 with MEASURED_STATE_TOO_SMALL set. onMeasure passes the spec's own size, so in
     * that call the size never exceeds the spec.
     */
    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        int result;
        //取测量规范中的模式，例如EXACTLY、UNSPECIFIED等
        final int specMode = MeasureSpec.getMode(measureSpec);
        //取测量规范中的大小，测量规范是一个int 32位，前二位表示测量模式，后三十位表示大小
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            //布局中设置的固定值或match_parent
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            //布局中设置的是"wrap_content"
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            //该模式被用在系统内部，应用开发者不需要理会，一般是指容器没有约束自己。
            case MeasureSpec.UNSPECIFIED:
            default:
                result = size;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }
    
    /**
     * viewDragHelper的callBack
     */
    private class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * 当子View位置改变的时候调用
         * 重写此方法同步另一个View的位置
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The changed child is reported to onViewPosChanged as 1 or 2 so that the other child
            // can be moved after it.
            int position = 1;
            if (changedView == frameView2) {
                position = 2;
            }
            onViewPosChanged(position, top);
        }

        /**
         * 根据返回的boolean的值来决定是否拖动
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //所有子View都可以被拖动
            return true;
        }

        /**
         * 返回大于0的值以允许垂直拖动
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            // Any value above 0 lets the helper treat vertical drags on a child as drags.
            return 1;
        }

        /**
         * 当手指释放的时候回调
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            //在松开手后，缓慢移动到指定位置
            animTopOrBottom(releasedChild, yvel);
        }

        /**
         * top：尝试改变的Top位置
         * dy：新旧位置的差值
         *
         * 返回值决定子View新的top位置，这里只移动期望距离的三分之一以产生阻尼效果
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Both children are limited to top 0 or below on their own page, and every drag step
            // is then cut to a third for a damping feel.
            if (child == frameView1) {
                //frameView1不能向下超过顶部
                if (top > 0) {
                    top = 0;
                }

            } else if (child == frameView2) {
                //frameView2不能向上超过顶部
                int clampedTop = top < 0 ? 0 : top;
                //到达顶部
                if (top == 0) {
                    // The second child reaching top 0 exactly resets the notice flag and reports
                    // the second page.
                    isLoad = false;
                    if (mViewStatusChange != null) {
                        mViewStatusChange.onLoadSecond();
                    }
                }
                if (mViewStatusChange != null) {
                    // The proposed top before clamping is checked, so onReturnFirstScroll fires
                    // once per pull of 100 pixels or more until isLoad is reset at top 0 or by a
                    // release to the first page.
                    if (top >= 100 && !isLoad) {
                        isLoad = true;
                        mViewStatusChange.onReturnFirstScroll();
                    }
                }
                top = clampedTop;
            }
            // Integer division truncates: current top 0 and proposed -90 give -30, and a 2-pixel
            // step gives no move.
            return child.getTop() + (top - child.getTop()) / 3;
        }
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports a scroll as handled only when vertical movement exceeds horizontal, which
            // feeds isGestureScroll.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    /**
     * Single listener: setting a new one replaces the old, and null turns all notices off.
     */
    private ViewStatusChangeListener mViewStatusChange;

    /**
     * 设置状态改变的监听
     *
     * @param viewStatusChange
     */
    public void addViewStatusChangeListener(ViewStatusChangeListener viewStatusChange) {
        mViewStatusChange = viewStatusChange;
    }

    public interface ViewStatusChangeListener {
        //拖动回到第一页
        void onLoadFirst();

        void onLoadSecond();
        
        //第二页下拉超过一定距离
        void onReturnFirstScroll();
    }
}
