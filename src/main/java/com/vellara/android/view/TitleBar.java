package com.vellara.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Title bar of the older screens. The session holds the bar on screen and calls
 * onMessageReceived when a pushed message arrives, so that the screen can update its message
 * icon through the listener.
 */
public class TitleBar extends RelativeLayout {

    private OnMessageListener onMessageListener;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    public void onMessageReceived() {
        if (onMessageListener != null) {
            onMessageListener.onMessage();
        }
    }

    public interface OnMessageListener {
        void onMessage();
    }
}
