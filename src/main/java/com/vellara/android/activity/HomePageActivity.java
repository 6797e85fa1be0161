/*
 * Hosts the main screen's three tabs (home, investment and vault) as fragments that are added once
 * and then hidden or shown. onCreate starts push, update checking, channel reporting and analytics
 * setup, requests the user's assets if needed, binds the tab views and then applies any menu code
 * from the intent. Tab clicks, new intents and activity results all end in the show methods. These
 * update the tabs' selected state and call switchFragment, and that selected state together with
 * currentFragment tracks which tab is showing.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.fragment.HomeInvestmentFragment;
import com.vellara.android.fragment.HomeMyVaultFragment;
import com.vellara.android.fragment.HomePageFragment;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.ExitHelper;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.util.UpdateManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class HomePageActivity extends BaseFragmentActivity implements
		View.OnClickListener
{
	private View homeLayoutView;
	private View investmentLayoutView;
	private View vaultLayoutView;

	private ExitHelper menuHelper;
	private FragmentManager fragmentManager = null;
	/** 首页fragment */
	HomePageFragment homeFragment;

	/** 我的投资fragment */
	HomeInvestmentFragment investmentFragment;

	/** 我的油宝fragment */
	HomeMyVaultFragment vaultFragment;

	/** 当前显示的fragment */
	Fragment currentFragment;

	/**
	 * A snapshot of AppUtils.isPushEnabled taken in onCreate. Being static, it keeps the value
	 * from the most recent creation and can be read without an instance.
	 */
	public static boolean pushEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);


		PushManager.getInstance().initialize(this.getApplicationContext());

		UpdateManager.getInstance().checkUpdate(this, false);
		AppUtils.reportChannel(this.getApplicationContext(), 2);

		AppUtils.init(this);

		// Turns off the analytics SDK's automatic per-activity duration tracking.
		MobclickAgent.openActivityDurationTrack(false);


		pushEnabled = AppUtils.isPushEnabled(this);

		AppUtils.registerPush(this);
		// 加载用户资产信息
		loadMyAsset();

		// Views must be bound before showMenuItem runs, since the show methods read and set the
		// tabs' selected state. bindViews already selects home, so a menu code switches away from
		// it.
		bindViews();
		Intent intent = getIntent();
		if (intent != null)
		{
			int menuCode = intent.getIntExtra(
					"vellara.extra.main_menu_code", -1);
			if (menuCode != -1)
			{
				this.showMenuItem(menuCode);
			}
		}
	}

	/**
	 * Without the super call the fragment manager's state is not written to the bundle, so a
	 * recreated activity adds fresh tab fragments instead of restoring the old ones.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// 不保存实例状态
	}

	private void bindViews()
	{
		homeLayoutView = findViewById(R.id.home_layout);
		investmentLayoutView = findViewById(R.id.investment_layout);
		vaultLayoutView = findViewById(R.id.vault_layout);

		homeLayoutView.setOnClickListener(this);
		investmentLayoutView.setOnClickListener(this);
		vaultLayoutView.setOnClickListener(this);

		// Fires onClick for the home tab, so the home fragment is the first one shown.
		homeLayoutView.performClick();

		menuHelper = new ExitHelper(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.home_layout:
				showHome();
				break;
			case R.id.investment_layout:
				showInvestment();
				break;
			case R.id.vault_layout:
				showVault();
				break;

			default:
				break;
		}
	}

	/**
	 * Applies a menu code when a running instance receives a new intent; -1 means no tab change.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (intent != null)
		{
			int menuCode = intent.getIntExtra(
					"vellara.extra.main_menu_code", -1);
			if (menuCode != -1)
			{
				this.showMenuItem(menuCode);
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	private void showVault()
	{
		// The selected check makes a tap on the tab already showing do nothing. Each fragment is
		// created once and kept for later switches.
		if (!vaultLayoutView.isSelected())
		{
			homeLayoutView.setSelected(false);
			investmentLayoutView.setSelected(false);
			vaultLayoutView.setSelected(true);

			if (vaultFragment == null)
			{
				vaultFragment = new HomeMyVaultFragment();
			}
			switchFragment(vaultFragment);
		}
	}

	/***
	 * 切换fragment <br> 在外层判断参数是否不相等
	 *
	 * @param targetFragment
	 *            切换至的fragment目标
	 */
	private void switchFragment(Fragment targetFragment)
	{
		if (fragmentManager == null)
		{
			fragmentManager = this.getSupportFragmentManager();
		}

		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

		// Hiding rather than replacing keeps earlier tab fragments alive with their views. A
		// fragment is added on its first switch and only shown after that.
		if (currentFragment != null)
		{// 隐藏上一个fragment
			beginTransaction.hide(currentFragment);
		}
		if (!targetFragment.isAdded())
		{// 如果该fragment没有加入，加入
			beginTransaction.add(R.id.content_container, targetFragment);
		}
		else
		{
			beginTransaction.show(targetFragment);
		}
		// Must be updated here so that the next switch hides the fragment now showing.
		currentFragment = targetFragment;// 赋值新的fragment引用
		beginTransaction.commit();
	}

	public void showInvestment()
	{
		if (!investmentLayoutView.isSelected())
		{
			homeLayoutView.setSelected(false);
			investmentLayoutView.setSelected(true);
			vaultLayoutView.setSelected(false);

			if (investmentFragment == null)
			{
				investmentFragment = new HomeInvestmentFragment();
			}
			switchFragment(investmentFragment);
		}
	}

	private void showHome()
	{
		if (!homeLayoutView.isSelected())
		{
			homeLayoutView.setSelected(true);
			investmentLayoutView.setSelected(false);
			vaultLayoutView.setSelected(false);

			if (homeFragment == null)
			{
				homeFragment = new HomePageFragment();
			}
			switchFragment(homeFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return this.menuHelper.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 8193 with data is handled. A missing menu code gives -1, which
		// showMenuItem ignores.
		if (resultCode == 8193 && data != null)
		{
			int menuCode = data.getIntExtra("vellara.extra.main_menu_code",
					-1);
			this.showMenuItem(menuCode);
		}
	}

	/**
	 * Maps 1, 2 and 3 to the home, investment and vault tabs; any other code leaves the current
	 * tab in place.
	 */
	public void showMenuItem(int menuCode)
	{
		switch (menuCode)
		{
			case 1:// 首页
				showHome();
				break;
			case 2:// 我的投资
				showInvestment();
				break;
			case 3:// 我的油宝
				showVault();
				break;
			default:
				break;
		}
	}

	private void loadMyAsset()
	{
		// Sends the request only when logged in and with no asset cached in UserSession. If
		// reading the login ID throws, an empty ID is sent.
		if (AppUtils.isLoggedIn(this))
		{
			if (UserSession.getAsset() == null)
			{
				Map<String, Object> params = new LinkedHashMap<String, Object>();
				try
				{
					params.put("loginID", UserSession.getInstance(this).getLoginId());
				}
				catch (Exception e)
				{
					params.put("loginID", "");

					e.printStackTrace();
				}
				ApiClient.request(this, ApiAction.myAsset, params,
						new MyJsonHttpResponseHandler()
						{
							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
							{
								showToastView(R.string.http_fail);
								super.onFailure(statusCode, headers, throwable, errorResponse);
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response)
							{
								super.onSuccess(statusCode, headers, response);
								handleAssetResponse(response);
							}
						});
			}
		}
	}

	/**
	 * A null response shows a submit failure, and result code 5 marks the user logged out. On
	 * success, a returned login ID replaces the stored one. The base info, asset and cash coupon
	 * are also stored in the session, which stops loadMyAsset from requesting again while the
	 * asset stays set.
	 */
	protected void handleAssetResponse(JSONObject response)
	{
		if (response == null)
			ToastUtils.showMessage(this,
					getString(R.string.submit_failure));
		else
		{
			String str = response.toString();

			Gson gson = new Gson();
			TotalResultObject<MyAssetWapper> total = new TotalResultObject<MyAssetWapper>();
			Type myAssetType = new TypeToken<TotalResultObject<MyAssetWapper>>()
			{
			}.getType();
			total = gson.fromJson(str, myAssetType);

			if (total != null)
			{
				if (!total.getResult())
				{
					if (total.getResultCode() == 5)
					{
						AppUtils.setLoggedIn(this, false);
					}
				}
				else
				{
					if(!StringUtils.isEmpty(total.getLoginID())){
						UserSession.getInstance(this).setLoginId(total.getLoginID());
					}
					MyAssetWapper assetWapper = total.getData();
					if (assetWapper != null)
					{
						UserSession.getInstance(this).setBaseInfo(assetWapper.getBaseInfo());
						UserSession.setAsset(assetWapper.getAsset());
						UserSession.getInstance(this).setCashCoupon(assetWapper.getCashCoupon());
					}
				}
			}
		}
	}
}
