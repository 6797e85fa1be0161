/*
 * Holds one reusable long toast that can be re-shown every 2000 ms on the main looper, plus static
 * helpers for one-off toasts. startRepeat posts tickRunnable, which shows the toast and reposts
 * itself; repeatDuration bounds the repeats, and cancel() stops the chain and resets the counter.
 * The showInThread helpers hop through a new thread back onto the main looper to show the toast.
 */
package com.vellara.android.utils.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {
    private static final int DURATION = 2000;
    private Toast toast = null;
    private Toast unusedToast;
    private Handler handler = null;
    private int repeatDuration = 0;
    private int elapsedMillis = 0;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            toast.show();
            handler.postDelayed(tickRunnable, DURATION);
            // elapsedMillis starts at 2000 and grows by 2000 per tick until it passes
            // repeatDuration. With 5000: ticks at 0 and 2000 ms raise it to 4000 then 6000, and
            // the tick at 4000 ms shows once more then cancels. A repeatDuration of 0 repeats
            // until cancel() is called.
            if (repeatDuration != 0) {
                if (elapsedMillis <= repeatDuration) {
                    elapsedMillis += DURATION;
                } else {
                    // cancel() runs after the postDelayed above, so its removeCallbacks also drops
                    // that just-scheduled tick.
                    cancel();
                }
            }
        }
    };

    public ToastHelper(Context context) {
        // Same starting value cancel() restores, so every repeat run counts from 2000.
        elapsedMillis = DURATION;
        handler = new Handler(context.getMainLooper());
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    }

    public Toast getToast() {
        return toast;
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void startRepeat(int repeatDuration) {
        this.repeatDuration = repeatDuration;
        handler.post(tickRunnable);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void cancel() {
        handler.removeCallbacks(tickRunnable);
        toast.cancel();
        elapsedMillis = DURATION;
    }

    private @interface Duration {
    }

    public static void show(@NonNull Context context, int message) {
        show(context, context.getString(message));
    }

    public static void show(@NonNull Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(@NonNull Context context, int message, @Duration int duration) {
        show(context, context.getString(message), duration);
    }

    public static void show(@NonNull Context context, String text, @Duration int duration) {
        // Any duration other than LENGTH_SHORT or LENGTH_LONG, such as 2000, returns silently
        // without a toast, as does a null context.
        if ((duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG)
                || context == null) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    /**
     * 在新的线程中弹出Toast
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void showInThread(@NonNull final Context context, int message) {
        // The resource is resolved on the calling thread before the new thread starts.
        showInThread(context, context.getString(message));
    }

    /**
     * 在新的线程中弹出Toast
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void showInThread(@NonNull final Context context, String message) {
        showInThread(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 在新的线程中弹出Toast
     *
     * @param context  上下文
     * @param message  msg
     * @param duration 时间
     */
    public static void showInThread(@NonNull final Context context, int message, @Duration final int duration) {
        showInThread(context, context.getString(message), duration);
    }

    public static void showInThread(@NonNull final Context context, final String message, @Duration final int duration) {
        // The Toast is posted to the main looper, so this new thread ends as soon as it has posted.
        new Thread() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, duration).show();
                    }
                });
            }
        }.start();
    }

}
