/*
 * Base Activity that registers each instance with AppManager, applies slide-in and slide-out
 * transitions, and reports page start and end to MobclickAgent unless statistics are disabled.
 * onPause and onStop set AppContext's stop flag when the app has gone to the background. The next
 * onResume that sees the flag clears it and, for a logged-in user with gesture lock on, opens the
 * unlock or create gesture screen. The back key can be routed to a view registered with
 * setKeyHandler, and onDestroy cancels this activity's pending ApiRequester requests.
 */
package com.vellara.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.gesture.UnlockGesturePasswordActivity;
import com.vellara.android.AppContext;
import com.vellara.android.AppManager;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiRequester;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Only stored and returned here; nothing in this class reads it to block back navigation.
     */
    private boolean backEnabled = true;
    /**
     * Decides whether a back key already passed to keyHandlerView continues to the default
     * handling.
     */
    private boolean keyConsumed = true;
    private TitleBar titleBar;
    private View keyHandlerView;
    private boolean statisticsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backEnabled = true;
        AppManager.getInstance().addActivity(this);
        //设置进入效果
        overridePendingTransition(R.anim.slide_in_right, R.anim.retain_);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View titleBarView = findViewById(R.id.titlebar);
        if (titleBarView != null) {
            // Looked up in onStart so a subclass's setContentView in onCreate has run; the cast
            // requires the titlebar id to belong to a TitleBar.
            titleBar = (TitleBar) titleBarView;
        }        
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	//应用处于后台时做标记
    	if(AppUtils.isAppInBackground(getApplicationContext())){
    		AppContext.getInstance().scheduleStop(true);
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
        // Stored as a millisecond timestamp string on every resume.
        UserSession.from(this).setLastActiveTime(String.valueOf(System.currentTimeMillis()));
        if (getStatisticsEnabled()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
        //从后台返回时校验手势密码
        if(AppContext.getInstance().isStopped()){
        	// The flag is cleared first so only the first resume after returning from background
        	// triggers the gesture check.
        	AppContext.getInstance().scheduleStop(false);
        	// Because && short-circuits, consumePendingRefresh is only called once user info and
        	// login id are present. A consumed pending refresh skips the gesture screen for this
        	// return.
        	if (UserSession.from(this).getUserInfo()!=null && !StringUtils.isEmpty(UserSession.from(this).getLoginId())&&
        		!AppContext.getInstance().consumePendingRefresh()&&UserSession.from(this).isGestureEnabled()) {                		
        		if(AppContext.getInstance().getDataService().hasGesturePassword(UserSession.from(this).getUserInfo().getUserName())){
        			startActivity(new Intent(this,UnlockGesturePasswordActivity.class));        			
        		}
        		else{
        			Intent intent=new Intent(this,CreateGesturePasswordActivity.class);
        			// isOnlyFinish is passed as true whenever no gesture password is stored for
        			// the user name.
        			intent.putExtra("isOnlyFinish", true);
        			startActivity(intent);
        		}            
        	}
        }       
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        //逻辑组件退出
        AppManager.getInstance().removeActivity(this);
        //取消网络请求
        ApiRequester.getInstance().cancel(this, true);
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
        // The handler view sees the back key first. If keyConsumed is false, onKeyDown returns
        // false without calling super, so the activity's default back handling is skipped.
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
    	// The exit animation is set after super.finish so it applies to this closing transition.
    	super.finish();
        // 退出动画
    	overridePendingTransition(0, R.anim.slide_out_left);
    }
}
