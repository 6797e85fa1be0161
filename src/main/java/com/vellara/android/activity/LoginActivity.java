/*
 * Hosts the two login steps in one container: a phone fragment first, or the password fragment
 * directly when the intent already carries a user name. The login mode from the intent is kept and
 * exposed through getLoginMode. showPwdFragment is public, so other classes can call it to move to
 * the password step.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.vellara.android.R;
import com.vellara.android.fragment.LoginPhoneFragment;
import com.vellara.android.fragment.LoginPwdFragment;
import com.vellara.android.util.StringUtils;

public class LoginActivity extends BaseFragmentActivity {
	// 登录模式
	private int loginMode = 0;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// 获取传递过来的参数
		Intent intent = getIntent();
		if (intent != null) {
			// Both extras are optional. loginMode defaults to 0, and a missing user name leads to
			// the phone step.
			loginMode = intent.getIntExtra("vellara.extra.login_mode", 0);
			userName = intent.getStringExtra("vellara.extra.user_name");
		}

		// 初始化fragment
		if (savedInstanceState == null) {
			// Runs only on a fresh start. After recreation the fragment manager restores the shown
			// fragment, and replacing it here would discard that state.
			initFragment();
		}
	}

	/**
	 * 初始化fragment
	 */
	private void initFragment() {
		if (StringUtils.isEmpty(userName)) {
			showPhoneFragment();
		} else {
			showPwdFragment(userName, true);
		}
	}

	/**
	 * 填写手机界面
	 */
	private void showPhoneFragment() {
		FragmentTransaction fragTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragTransaction.replace(R.id.fragment_content, new LoginPhoneFragment());
		fragTransaction.commit();
	}

	/**
	 * 填写密码界面
	 *
	 * @param isSkipPhoneFragment
	 *            是否跳过手机界面，为true时不加入返回栈
	 */
	public void showPwdFragment(String userName, boolean isSkipPhoneFragment) {
		FragmentTransaction fragTransaction = getSupportFragmentManager()
				.beginTransaction();
		LoginPwdFragment loginPwdFragment = new LoginPwdFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userName", userName);
		loginPwdFragment.setArguments(bundle);

		fragTransaction.setCustomAnimations(R.anim.fragment_left_in,
				R.anim.fragment_left_out, R.anim.fragment_right_in,
				R.anim.fragment_right_out);
		fragTransaction.replace(R.id.fragment_content, loginPwdFragment);
		// When reached from the phone step, the transaction goes on the back stack so back returns
		// to the phone fragment. When the phone step is skipped, there is nothing to return to.
		if (!isSkipPhoneFragment) {
			fragTransaction.addToBackStack(null);
		}
		fragTransaction.commit();
	}

	public int getLoginMode() {
		return loginMode;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on the phone step ends the activity with RESULT_OK and an is_finish flag for
			// the caller. On the password step it falls through to super, which pops the back
			// stack when there is an entry.
			Fragment currentFragment = getSupportFragmentManager()
					.findFragmentById(R.id.fragment_content);
			if (currentFragment instanceof LoginPhoneFragment) {
				Intent intent = new Intent();
				intent.putExtra("vellara.extra.is_finish", true);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
