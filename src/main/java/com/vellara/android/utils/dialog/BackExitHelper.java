/*
 * Implements a press-back-twice-to-exit gate. The first press arms a pending flag, shows a short
 * toast and posts a 2000 ms reset through the handler. A second press before the reset runs
 * confirms the exit.
 */
package com.vellara.android.utils.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.vellara.android.R;
import com.vellara.android.utils.base.ToastHandler;

/**
 * 再按一次退出程序
 */
public class BackExitHelper {

	private Runnable resetTask;

	private ToastHandler handler;
	private Activity activity;
	private boolean exitPending;
	private Toast toast;

	public BackExitHelper(ToastHandler handler, Activity activity) {
		// Runs on the handler once the delay ends. It clears the pending flag and hides the toast,
		// so a later press starts a new window.
		resetTask = new Runnable() {
			@Override
			public void run() {
				BackExitHelper.this.exitPending = false;
				if (BackExitHelper.this.toast != null) {
					BackExitHelper.this.toast.cancel();
				}
			}
		};

		this.handler = handler;
		this.activity = activity;
	}

	/**
	 * @return 是否确认退出
	 */
	public boolean handleBackPressed() {
		if (exitPending) {
			// Drops the queued reset so it cannot run after the exit is confirmed.
			handler.removeCallbacks(resetTask);
			if (toast != null) toast.cancel();
			return true;
		// 如果空闲状再按一次退出
		} else {
			exitPending = true;
			if (toast == null) {
				// The toast is built on the first unconfirmed press and reused on later ones.
				toast = Toast.makeText(activity, R.string.back_exit_tips, Toast.LENGTH_SHORT);
			}
			toast.show();
			handler.postDelayed(resetTask, 2000);
			return false;
		}
	}
}
