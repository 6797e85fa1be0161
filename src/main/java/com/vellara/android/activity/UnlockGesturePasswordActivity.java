/*
 * Shows a gesture lock screen. The pattern view hands each finished gesture to patternListener,
 * which checks it against the stored gesture through UserSession. A match clears the app-locked
 * flag, opens HomePageActivity and finishes. A miss raises attemptCount, shakes the message and
 * shows the Wrong display mode until resetTask restores it. unlockEnabled is cleared whenever the
 * user leaves by unlocking or toward LoginActivity, and onResume reads it together with the shared
 * pending-reload flag of AppContext to decide whether to close this screen.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.BackKeyHandler;
import com.vellara.android.util.BitmapUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.view.LockPatternView;

import java.util.List;

/**
 * Lock screen over the app. A matching gesture opens HomePageActivity, and five wrong gestures in a
 * row send the user to LoginActivity.
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private BackKeyHandler backKeyHandler;
	LockPatternView patternView;
	TextView messageText;
	/**
	 * Counts wrong gestures since creation or the last onNewIntent. Nothing else resets it, so
	 * once it reaches 5, every further miss repeats the login redirect.
	 */
	int attemptCount = 0;
	Animation shakeAnimation;
	/**
	 * True while the screen still waits for an unlock. Once it is false, onResume no longer
	 * finishes the activity on a pending reload.
	 */
	private boolean  unlockEnabled=true;
	private Toast toast;
	private TextView forgetButton;
	private TextView switchAccountButton;
	private SmartImageView portraitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_gesturepassword);
		// Clears the shared pending-reload flag that onResume consumes later.
		AppContext.getInstance().setPendingReload(false);
		initViews();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	   // Reusing the running instance starts a fresh unlock: the flag, the message and the miss
	   // count return to their initial values.
	   unlockEnabled=true;
	   messageText.setText("");
	   attemptCount=0;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// consumePendingReload() is evaluated first, so it runs on every resume even when
		// unlockEnabled is false.
		if(AppContext.getInstance().consumePendingReload()&&unlockEnabled){
			finish();
		}
	}

	private void initViews() {
		View layout = findViewById(R.id.main_layout);
		layout.setBackgroundDrawable(BitmapUtils.toDrawable(
				BitmapUtils.readBitmap(this, R.drawable.bg_big)));
		backKeyHandler = new BackKeyHandler(this);
		patternView = (LockPatternView) findViewById(R.id.patternview);
		messageText = (TextView) findViewById(R.id.txt_msg);
		forgetButton = (TextView) findViewById(R.id.btn_foget);
		switchAccountButton = (TextView) findViewById(R.id.btn_switchaccount);
		portraitView = (SmartImageView) findViewById(R.id.user_portrait_icon);
		// The portrait is loaded only for a logged-in user whose portrait address is not empty,
		// with user_df_bg passed along with the URL.
		if(AppUtils.isLoggedIn(this)){
			String url=UserSession.getInstance(this).getUserInfo().getHeadPortraitAddr();
			if(!StringUtils.isEmpty((Object)url)){
				portraitView.setImageUrl(url,R.drawable.user_df_bg);
			}
		}
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		patternView.setOnPatternListener(patternListener);
		forgetButton.setOnClickListener(this);
		switchAccountButton.setOnClickListener(this);

	}

	/**
	 * A single Toast is kept and its text replaced, so repeated messages update the same centred
	 * toast.
	 */
	private void showToast(CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
		}

		@Override
		public void onPatternCleared() {
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (UserSession.getInstance(UnlockGesturePasswordActivity.this)
					.checkGesturePassword(pattern)) {
				// Marks the screen as unlocked before HomePageActivity starts and this activity
				// finishes.
				unlockEnabled=false;
				AppContext.getInstance().setAppIsLocked(false);
				startActivity(new Intent(UnlockGesturePasswordActivity.this,
						HomePageActivity.class));
				finish();
			} else {
				attemptCount++;
				// Example: the third miss leaves attemptCount at 3, so the else branch reports 5 -
				// 3 = 2 tries left and restores the view after 1000 ms. The fifth miss takes this
				// branch instead.
				if (attemptCount >= 5) {
					messageText.setText("手势密码错误5次");
					showToast("手势密码连续5次错误，请重新登录");
					messageText.startAnimation(shakeAnimation);
					patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					// Here the view resets after 300 ms rather than 1000 ms. The simulated click
					// below then opens LoginActivity the same way the forget button does.
					patternView.postDelayed(resetTask, 300);
					forgetButton.performClick();
				} else {
					messageText.setText("手势密码错误次数达到5次时将重新登录，您还需尝试"+(5-attemptCount)+"次");
					messageText.startAnimation(shakeAnimation);
					patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					patternView.postDelayed(resetTask, 1000);
				}

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes entirely to BackKeyHandler, and its return value decides whether the event
			// counts as handled.
			return backKeyHandler.handleKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Posted after a wrong gesture to switch the pattern view back out of the Wrong display mode.
	 */
	Runnable resetTask = new Runnable() {
		public void run() {
			patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both buttons clear unlockEnabled and open LoginActivity. This one passes login mode 1
		// and, for a logged-in user, the stored user name when it is a phone number.
		case R.id.btn_foget:
			unlockEnabled=false;
			Intent intent=new Intent(this,LoginActivity.class);
			if(AppUtils.isLoggedIn(this)){
				String userName=UserSession.getInstance(this).getUserInfo().getUserName();
				if(StringUtils.isPhoneNumber(userName)){
					intent.putExtra("vellara.extra.user_name", userName);
				}
			}
			intent.putExtra("vellara.extra.login_mode", 1);
			startActivity(intent);
			break;
		case R.id.btn_switchaccount:
			unlockEnabled=false;
			Intent intent1=new Intent(this,LoginActivity.class);
			// Mode 2 is passed with no user name.
			intent1.putExtra("vellara.extra.login_mode", 2);
			startActivity(intent1);
			break;
		default:
			break;
		}	
	}

	/**
	 * Reports whether this screen is still waiting for an unlock.
	 */
	public boolean isUnlockEnabled() {
		return unlockEnabled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		patternView.release();
		System.gc();
	}

}
