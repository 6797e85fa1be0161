/*
 * Turns two back presses within 2000 ms into an app exit. The first press shows a tip toast and
 * schedules exitRunnable on the main looper to clear backPressed after the window; a second press
 * while the flag is set cancels that reset and the toast and calls AppExit. For example, presses
 * at 0 and 1500 ms exit, while presses at 0 and 2500 ms just show the tip again.
 */
package com.vellara.android.utils.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vellara.android.AppExit;
import com.vellara.android.R;

public class DoubleBackExit {
    private final Activity activity;
    private Toast toast;
    private boolean backPressed;
    private Handler handler;
    /**
     * Ends the two-second window: clears the flag and hides the tip.
     */
    private Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            backPressed = false;

            if (toast != null) {
              toast.cancel();
            }
        }
    };

    public DoubleBackExit(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 处理返回键的点击事件，执行连续点击两次退出程序功能<br/>
     * 请在 Activity 的 onKeyDown 事件中调用此函数
     *
     * @param keyCode
     *            键盘事件的键值，由 Activity.onKeyDown 直接传入<br/>
     *            如：public boolean onKeyDown(int keyCode, KeyEvent event){
     *            return true;<br/>
     *            }
     * @return 是否要终止原有事件的处理，如果为 true，将终止后续处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                handler.removeCallbacks(exitRunnable);

                if (toast != null) {
                    toast.cancel();
                }

                AppExit.getInstance().exitApp(activity);

                stop = true;
            } else {
                backPressed = true;

                if (toast == null) {
                    toast = Toast.makeText(activity, R.string.back_exit_tips, Toast.LENGTH_SHORT);
                }

                toast.show();

                handler.postDelayed(exitRunnable, 2000);

                stop = true;
            }
        }

        // Returns true for every back press so the host consumes it; other keys return false.
        return stop;
    }

}
