/*
 * Full-screen viewer for an array of image paths passed in the intent, starting at a given index.
 * A horizontal swipe on the image moves to the previous or next path, bounded by 0 and the array
 * length. showAttach loads the image and updates an n/total counter.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.utils.base.BaseActivity;
import com.vellara.android.utils.input.ImageLoader;

/**
 * 大图查看
 */
public class ImageViewerActivity extends BaseActivity {
    ImageView imageView;
    String[] attachPaths; // 附件列表

    private int currentIndex = 0; // 当前查看第几个文件

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer);
        imageView = (ImageView) findViewById(R.id.image_view);

        // Falls back to the first image when the extra is absent.
        currentIndex = getIntent().getIntExtra("currentAttachIndex", 0);
        attachPaths = getIntent().getStringArrayExtra("attachPaths");

        showAttach(currentIndex);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0;
            float upX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent me) {
                // Only the X positions of the down and up events are compared. Moving the finger
                // right shows the previous image, moving it left shows the next, and equal
                // positions change nothing.
                if (me.getAction() == android.view.MotionEvent.ACTION_DOWN) { // 手指按下
                    downX = me.getX();
                }
                if (me.getAction() == android.view.MotionEvent.ACTION_UP) { // 手指松开
                    upX = me.getX();
                    if (upX > downX) { // 切换上一副图片
                        int temp = previousIndex(currentIndex);
                        // previousIndex yields -1 on the first image, which leaves the index
                        // unchanged.
                        if (temp != -1) {
                            currentIndex = temp;
                            showAttach(currentIndex);
                        }
                    }
                    if (upX < downX) { // 切换下一副图片
                        int temp = nextIndex(currentIndex);
                        // Guards the upper end: on the last image nextIndex equals the length, so
                        // nothing changes.
                        if (attachPaths != null && temp < attachPaths.length) {
                            currentIndex = temp;
                            showAttach(currentIndex);
                        }
                    }

                }
                // Consuming every event is what makes this listener receive ACTION_UP after
                // ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * 查看当前附件
     */
    private void showAttach(int i) {
        // Does nothing when the intent carried no paths. The counter is 1-based, so index 2 of 5
        // paths reads 3/5.
        if (attachPaths != null && attachPaths.length >= 1) {
            ImageLoader.display(ImageViewerActivity.this,
                    attachPaths[currentIndex], imageView);
            ((TextView) findViewById(R.id.status_text)).setText(String.format(
                    "%d/%d", currentIndex + 1, attachPaths.length));
        }
    }

    /**
     * 取上一个图片索引
     */
    private int previousIndex(int i) {
        return i - 1;
    }

    /**
     * 取下一个图片索引
     */
    private int nextIndex(int i) {
        return i + 1;
    }
}
