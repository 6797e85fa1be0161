/*
 * About screen that shows an HTML page bundled in the app's assets inside a WebView, with
 * JavaScript and file access turned on. Below it sit action rows that expand or collapse a
 * function area, open the feedback screen, copy an account id to the clipboard, or ask to confirm
 * a call to a hotline number. A single onClick handler dispatches every row by view id. The dialog
 * buttons and the back button are handled by separate listener objects that receive this activity,
 * and for dialogs the builder too.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.ToastUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	View upLayout;
	View downLayout;
	View functionLayout;
	View callLayout;
	View feedbackLayout;
	View wechatLayout;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Must run after setContentView, because every findViewById in it looks up views in that
		// layout.
		initViews();
	}

	private void initViews() {
		initTitleBar();
		upLayout = findViewById(R.id.up_layout);
		webView = (WebView) findViewById(R.id.web_view);
		functionLayout = findViewById(R.id.function_layout);
		downLayout = findViewById(R.id.down_layout);
		feedbackLayout = findViewById(R.id.feedback_layout);
		wechatLayout = findViewById(R.id.wechat_layout);
		callLayout = findViewById(R.id.call_layout);
		// The function layout itself gets no listener; the up and down rows show and hide it.
		upLayout.setOnClickListener(this);
		downLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		webView.setWebViewClient(new AboutWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAllowFileAccess(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setSupportZoom(true);
		webView.setWebChromeClient(new AboutWebChromeClient(this));
		// The android_asset path reads the file from the assets packaged with the app, so the page
		// loads without a network.
		webView.loadUrl("file:///android_asset/AboutVellara.html");
	}

	@Override
	public void onClick(View v) {
		// Ids without a case are ignored, so a new clickable row needs both a listener and a case
		// here.
		switch (v.getId()) {
		case R.id.up_layout:
			showFunctions();
			break;
		case R.id.down_layout:
			hideFunctions();
			break;
		case R.id.feedback_layout:
			openFeedback();
			break;
		case R.id.wechat_layout:
			copyWechat();
			break;
		case R.id.call_layout:
			dialCustomerService();
			break;
		}
	}

	/**
	 * The builder is passed to both button listeners so either one can act on the dialog it
	 * belongs to.
	 */
	private void dialCustomerService() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("拨打客服热线");
		builder.setMessage("400-000-0000");
		builder.setPositiveButton("拨打", new CallConfirmListener(this, builder));
		builder.setNegativeButton("取消", new CallCancelListener(this, builder));
	}

	/**
	 * 复制微信号
	 */
	private void copyWechat() {
		// Copies a fixed id and then shows a short toast to confirm.
		AppUtils.copyToClipboard("example_wechat", this);
		ToastUtils.showToast(this, "已复制");
	}

	/**
	 * 打开意见反馈
	 */
	private void openFeedback() {
		startActivity(new Intent(this, FeedbackOpinionActivity.class));
	}

	/**
	 * 隐藏功能区
	 */
	private void hideFunctions() {
		// GONE also removes the area from layout, so the rows below move up, which INVISIBLE would
		// not do.
		functionLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示功能区
	 */
	private void showFunctions() {
		functionLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		View backLayout = findViewById(R.id.left_layout);
		TextView titleTV = (TextView) findViewById(R.id.title_text);
		titleTV.setText("关于我们");
		backLayout.setOnClickListener(new TitleBackListener(this));
	}
}
