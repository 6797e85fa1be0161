/*
 * Base for the app's fragments. It keeps the attached activity as context and reports page start
 * and end to MobclickAgent, under the subclass's simple class name, in onResume and onPause unless
 * tracking is turned off. On start it lets UserSession set up a TitleBar when the fragment's view
 * contains one.
 */
package com.vellara.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	protected Context context;
	private boolean pageTrackingEnabled = true;
	private TitleBar titleBar;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set on attach. Subclasses use it for requests, toasts and intents.
		context = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isPageTrackingEnabled()) {
			MobclickAgent.onPageStart(getClass().getSimpleName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isPageTrackingEnabled()) {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		}
	}

	public boolean isPageTrackingEnabled() {
		return pageTrackingEnabled;
	}

	public void setPageTrackingEnabled(boolean pageTrackingEnabled) {
		this.pageTrackingEnabled = pageTrackingEnabled;
	}

	@Override
	public void onStart() {
		super.onStart();
		// getView() is dereferenced here, so every subclass must return a view from onCreateView.
		// Any view with id titlebar is cast to TitleBar.
		View titlebar = getView().findViewById(R.id.titlebar);
		if (titlebar != null) {
			titleBar = (TitleBar) titlebar;
			UserSession.getInstance(getActivity()).setupTitleBar(titleBar);
		}
	}
	
}
