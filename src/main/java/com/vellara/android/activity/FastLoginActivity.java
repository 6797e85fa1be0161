package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.vellara.android.R;
import com.vellara.android.fragment.FastLoginPhoneFragment;

/**
 * 快速登录activity
 */
public class FastLoginActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		if (savedInstanceState == null) {
			init();
		}
	}

	private void init(){
		showPhoneFragment();
	}

	/** 展示手机号输入fragment **/
	private void showPhoneFragment(){
		FragmentManager fragmentManager = this.getSupportFragmentManager();// 得到FragMentManager
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();// 得到FragmentTransaction
		beginTransaction.replace(R.id.fragment_content, new FastLoginPhoneFragment());
		beginTransaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the phone fragment is shown returns RESULT_OK with vellara.extra.is_finish set,
		// so the caller can close too. The event still goes on to super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof FastLoginPhoneFragment){//当前fragment为快速登录fragment
				Intent intent = new Intent();
				intent.putExtra("vellara.extra.is_finish",true);//此处-通知主界面finish
				setResult(RESULT_OK,intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
