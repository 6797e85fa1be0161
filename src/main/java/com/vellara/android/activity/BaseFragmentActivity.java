/*
 * FragmentActivity counterpart of BaseActivity in this document, with the same AppManager
 * registration, transitions, analytics, back-key routing and gesture-password check on return from
 * background. Unlike BaseActivity, onResume does not record a last active time and onDestroy does
 * not cancel ApiRequester requests. onPause and onStop set AppContext's stop flag when the app is
 * in background, and the next onResume clears it and may open the unlock or create gesture screen.
 */
package com.vellara.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.gesture.UnlockGesturePasswordActivity;
import com.vellara.android.AppContext;
import com.vellara.android.AppManager;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础Activity类
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Only stored and returned by getBackEnabled here.
	 */
	private boolean backEnabled = true;
	private boolean keyConsumed = true;
	private TitleBar titleBar;
	private View keyHandlerView;
	private boolean statisticsEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backEnabled = true;
		AppManager.getInstance().addActivity(this);
		// 设置进入效果
		overridePendingTransition(R.anim.slide_in_right, R.anim.retain_);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// 应用处于后台时做标记
		if (AppUtils.isAppInBackground(getApplicationContext())) {
			// Set whenever the app is found in background; onResume reads and clears it.
			AppContext.getInstance().scheduleStop(true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		View titleBarView = findViewById(R.id.titlebar);
		if (titleBarView != null) {
			// Resolved in onStart, after the subclass has set its content view; the id must belong
			// to a TitleBar.
			titleBar = (TitleBar) titleBarView;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		  //应用处于后台时做标记
    	
		 if(AppUtils.isAppInBackground(getApplicationContext())){
			 AppContext.getInstance().scheduleStop(true);
		 }
		if (getStatisticsEnabled()) {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (titleBar != null) {
			UserSession.from(this).setTitleBar(titleBar);
		}
		if (getStatisticsEnabled()) {
			MobclickAgent.onPageStart(getClass().getSimpleName());
			MobclickAgent.onResume(this);
		}

	   //从后台返回时校验手势密码
        if(AppContext.getInstance().isStopped()){
        	// Cleared before the checks so the gesture screen opens at most once per return from
        	// background.
        	AppContext.getInstance().scheduleStop(false);
        	// consumePendingRefresh runs only after the user-info and login-id checks pass,
        	// because && short-circuits; a consumed refresh skips the gesture screen.
        	if (UserSession.from(this).getUserInfo()!=null && !StringUtils.isEmpty(UserSession.from(this).getLoginId())&&
        		!AppContext.getInstance().consumePendingRefresh()&&UserSession.from(this).isGestureEnabled()) {                		
        		if(AppContext.getInstance().getDataService().hasGesturePassword(UserSession.from(this).getUserInfo().getUserName())){
        			startActivity(new Intent(this,UnlockGesturePasswordActivity.class));        			
        		}
        		else{
        			Intent intent=new Intent(this,CreateGesturePasswordActivity.class);
        			// The create screen gets isOnlyFinish true when no gesture password exists for
        			// this user name.
        			intent.putExtra("isOnlyFinish", true);
        			startActivity(intent);
        		}            
        	}
        }      

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from AppManager; pending requests are not cancelled here.
		AppManager.getInstance().removeActivity(this);
	}

	public boolean getBackEnabled() {
		return backEnabled;
	}

	public void launchActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		this.startActivity(intent);
	}

	public void setBackEnabled(boolean enabled) {
		this.backEnabled = enabled;
	}

	public void setKeyConsumed(boolean consumed) {
		this.keyConsumed = consumed;
	}

	public void setKeyHandler(boolean consumed, View handler) {
		this.keyConsumed = consumed;
		this.keyHandlerView = handler;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A registered handler view gets the back key first; keyConsumed false returns false and
		// skips super's handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyHandlerView != null) {
			keyHandlerView.onKeyDown(keyCode, event);
			if (!keyConsumed) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean getStatisticsEnabled() {
		return statisticsEnabled;
	}

	public void setStatisticsEnabled(boolean enabled) {
		statisticsEnabled = enabled;
	}

	@Override
	public void finish() {
    	// Adds the slide-out exit animation to every finish.
    	super.finish();
        // 退出动画
    	overridePendingTransition(0, R.anim.slide_out_left);
    }
}
