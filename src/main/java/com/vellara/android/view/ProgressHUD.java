/*
 * A centred, lightly dimmed loading dialog built from the progress_hud layout, with an animated
 * spinner and an optional message. The static show methods create, configure and display it in one
 * call. The spinner animation starts when the window's focus changes.
 */
package com.vellara.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellara.android.R;

/**
 * 显示加载中的页面
 */
public class ProgressHUD extends Dialog {


    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus and calls start each time. The spinnerImageView
        // background must be an AnimationDrawable, or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // A null or empty message leaves the current text and visibility as they are; it does not
        // hide the message view.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * 显示加载中的样式
     */
    public static ProgressHUD show(Context context, CharSequence message,
                                   boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        // The ProgressHUD style theme is applied before progress_hud is set as the content view.
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = ((TextView) dialog.findViewById(R.id.message));
            txt.setText(message);
        }
        /**
         * 是否可取消
         */
        dialog.setCancelable(indeterminate);

        if (cancelListener != null)
            dialog.setOnCancelListener(cancelListener);

        //设置出现的位置
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The gravity set just above is carried in this same attributes object and written back
        // along with the 0.2 dim amount.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //设置背景变暗程度
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        return dialog;
    }

    public static ProgressHUD show(Context context, CharSequence message) {
        // The shorter overloads make a dialog that cannot be cancelled and has no cancel listener.
        return show(context, message, false, null);
    }

    public static ProgressHUD show(Context context) {
        return show(context, null, false, null);
    }
}
