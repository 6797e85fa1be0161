/*
 * Shows the signed-in user's invite page: a QR code built from the user's share URL, a banner
 * fetched from the server, and links to the share dialog, the reward records screen and login.
 * onCreate wires the views and starts the banner request once. onResume rebuilds the QR code and
 * switches between the invite content and the login prompt each time the screen returns, so a
 * login finished in LoginActivity shows up without recreating this screen. onDestroy releases the
 * QR bitmap, and onActivityResult passes SSO results back to the share service.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.loopj.android.image.SmartImageView;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.net.ResponseHandler;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.QrCodeUtils;
import com.vellara.android.utils.share.ShareHelper;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请好友页面
 */

public class InviteFriendActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView qrCodeImage;
	private View contentLayout;
	private View loginLayout;
	private Button loginButton;

	private Bitmap qrBitmap;
	SmartImageView bannerImage;

	TextView rightText;
	Typeface blackFont;

	/** 分享服务 */
	UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_layout);
		blackFont = Typeface.createFromAsset(getAssets(), "font/black_w8.TTF");
		qrCodeImage = (ImageView) findViewById(R.id.iv_zxing);
		View inviteShareLayout = findViewById(R.id.invite_share_layout);
		View leftLayout = findViewById(R.id.left_layout);

		rightText = (TextView) findViewById(R.id.right_text);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		View btnLogin = findViewById(R.id.btn_login);
		btnLogin.setSelected(true);
		titleText.setText("邀请好友");
		rightText.setText(R.string.award_records);
		rightText.setVisibility(View.VISIBLE);

		rightText.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		inviteShareLayout.setOnClickListener(this);

		contentLayout = findViewById(R.id.lay_invite_content);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginLayout = findViewById(R.id.lay_login);

		bannerImage = (SmartImageView) findViewById(R.id.banner_img);
		bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		loginButton.setOnClickListener(this);
		loadBanner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppUtils.isLoggedIn(this)) {
			try {
				// The share URL comes from the cached user info and is encoded with the
				// img_qrcode_logo drawable passed in. If encoding throws, the image view keeps
				// what it showed before, but the layouts below still switch to the logged-in
				// state.
				String shareUrl=UserSession.getInstance(this).getUserInfo().getShareUrl();
				qrBitmap = QrCodeUtils.createQrCode(new String(shareUrl
						.getBytes(),"UTF-8"), BitmapFactory.decodeResource(getResources(),
								R.drawable.img_qrcode_logo), 0xFF6E3A01);
				qrCodeImage.setImageBitmap(qrBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			contentLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);

		} else {
			// Logged out: the invite content and the reward-records link are hidden, and only the
			// login prompt shows.
			contentLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
		}
		AppContext appContext = AppContext
				.getInstance();
		if (appContext.consumePendingReload())
			;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// qrBitmap holds the bitmap made by the latest onResume. The isRecycled check keeps
		// recycle from running on a bitmap that has already been released.
		if (qrBitmap != null && !qrBitmap.isRecycled()) {
			qrBitmap.recycle();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatch by view id. Back closes the screen, the share area opens the share dialog, the
		// title's right text opens reward records, and the login button starts LoginActivity
		// without waiting for a result; the next onResume picks up the login.
		switch (v.getId()) {
		case R.id.left_layout:
			finish();
			break;
		case R.id.invite_share_layout:
			new ShareHelper(this).show();
			break;
		case R.id.right_text:
			startActivity(new Intent(this, RewardRecordActivity.class));
			break;
		case R.id.btn_login:
			Intent loginIntent = new Intent(this,
					LoginActivity.class);
			startActivity(loginIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server for banners of type 14. The reply arrives through
	 * ResponseHandler.onJsonSuccess and is passed to showBanner.
	 */
	private void loadBanner() {
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("bannerType", 14);
		ApiClient.post(this,
				ApiAction.queryBannerByType, p,
				new ResponseHandler(this) {

					@Override
					public void onJsonSuccess(JSONObject json) {
						showBanner(json);
					}
				});
	}

	/**
	 * Gson parses the reply into a result that wraps an activities list. Only when the result flag
	 * is true and the list has at least one item is the first item's file path loaded into the
	 * banner view. A null JSON, a null parse or a false flag leave the banner unchanged.
	 */
	protected void showBanner(JSONObject json) {
		if (json != null) {
			String datas = json.toString();
			Gson gson = new Gson();
			TotalResultObject<ActivitiesListDatas> result = new TotalResultObject<ActivitiesListDatas>();
			Type type = new TypeToken<TotalResultObject<ActivitiesListDatas>>() {
			}.getType();
			result = gson.fromJson(datas, type);

			if (result != null) {
				if (result.getResult()) {
					ActivitiesListDatas keyValues = result
							.getData();
					if (keyValues != null && keyValues.getList().size() > 0) {
						ActivitiesInfo bannerInfo = keyValues.getList().get(
								0);
						bannerImage.setImageUrl(bannerInfo.getFilePath());
					}
				}
			}
		}
	}
}
