/*
 * Shows the recommend-a-friend screen: reward texts, the user's promotion totals, a banner, and
 * buttons that share the user's share link, show it as a QR code, open the reward list or follow
 * the banner. initData builds the QR bitmap and the share helper, starts two asynchronous requests
 * whose success callbacks fill friendUserAwardTv and bannerInfo, then fills the fixed texts.
 * onClick dispatches every bound click by view id; the QR and banner branches fall back to a toast
 * while qrCodeBitmap or bannerInfo is still null. Activity results are also handed to the share
 * library.
 */
package com.vellara.android.activities.user.friend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.Promotion;
import com.vellara.android.bean.ShareData;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.share.ShareHelper;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.input.QrCodeUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

/**
 * 推荐有奖
 */
@NBSInstrumented
public class RecommendFriendActivity extends ToolbarBaseActivity {

	@BindView(R.id.friend_share_gift_award_tv)
	TextView friendShareGiftAwardTv;
	@BindView(R.id.friend_share_money_award_tv)
	TextView friendShareMoneyAwardTv;
	@BindView(R.id.friend_share_example_tv)
	TextView friendShareExampleTv;
	@BindView(R.id.friend_we_what_share_btn)
	LinearLayout friendWeWhatShareBtn;
	@BindView(R.id.friend_qq_share_btn)
	LinearLayout friendQqShareBtn;
	@BindView(R.id.friend_think_change_btn)
	LinearLayout friendThinkChangeBtn;
	@BindView(R.id.friend_more_share_btn)
	Button friendMoreShareBtn;
	@BindView(R.id.friend_user_award_tv)
	TextView friendUserAwardTv;
	@BindView(R.id.friend_banner_iv)
	ImageView friendBannerIv;

	/**
	 * Stays null until generateQrCode succeeds; onClick checks it before opening the code dialog.
	 */
	private Bitmap qrCodeBitmap;
	/**
	 * Built once in initData and used by the two platform share buttons.
	 */
	private ShareHelper shareDialog;
	/**
	 * First banner returned by loadBanner; null until that request succeeds, which onBannerClick
	 * treats as still loading.
	 */
	private ActivitiesInfo bannerInfo;
	public static final String appHtmlPath = "/getHtmlForApp?type=3";

	@Override
	public int checkGesturePassword() {
		// Returns the layout resource id for this screen.
		return R.layout.activity_user_friend;
	}

	@Override
	protected String getToolbarTitle(Button rightButton) {
		// Besides returning the title, this configures the toolbar's right button: wrap-content
		// size, visible, labelled with the rules text, and a click that opens the rules page in
		// WebViewActivity.
		final Toolbar.LayoutParams lp = (Toolbar.LayoutParams) rightButton.getLayoutParams();
		lp.width = Toolbar.LayoutParams.WRAP_CONTENT;
		lp.height = Toolbar.LayoutParams.WRAP_CONTENT;
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("奖励规则");
		rightButton.setLayoutParams(lp);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				// The base URL is read at click time, so the rules path is appended to whatever
				// base is configured when the button is tapped.
				String url = BaseUrlConfig.getInstance().getUrl() + "/getHtmlForApp?type=3";
				extras.putString("vellara.extra.web_url", url);
				extras.putString("vellara.extra.web_name", "奖励规则");
				navigateTo(WebViewActivity.class, extras);
			}
		});
		return "推荐有奖";
	}

	@Override
	public void initData() {

		// Generated synchronously up front so the QR button can show it at once; a failure leaves
		// qrCodeBitmap null and onClick retries.
		generateQrCode();

		// The app share URL is read now, so these platform shares keep this value; the more-share
		// branch of onClick reads it again on each click.
		shareDialog = new ShareHelper(RecommendFriendActivity.this, //
				new ShareData(
						AppPreferences.getInstance().getUserInfo().getAppShareUrl(),
						"我在示例平台理财，送你50元红包，点击领取",
						"示例平台安全运营1100天，0违约率，年化收益高达13%",
						R.mipmap.icon_share));

		// Both requests run asynchronously, so their callbacks may arrive after the texts below
		// are set.
		loadPromotion();
		loadBanner();

		// The resources are passed through Html.fromHtml, so markup in them shows as styling
		// rather than as literal tags.
		friendShareGiftAwardTv.setText(Html.fromHtml(getString(R.string.friend_share_gift_award)));
		friendShareMoneyAwardTv.setText(Html.fromHtml(getString(R.string.friend_share_money_award)));
		friendShareExampleTv.setText(Html.fromHtml(getString(R.string.friend_share_example)));
	}

	private void loadPromotion() {
		// Signed for myPromotion; on success the prompt resource is filled with the total amount
		// as plain text and the paid amount through MoneyFormatter.format.
		RetrofitClient.getApiService()
				.getMyPromotion(RequestSigner.createRequest("myPromotion"))
				.compose(ResponseTransformers.<Promotion>apiModelTransformer())
				.subscribe(new HttpSubscriber<Promotion>(getContext()) {
					@Override
					protected void onSuccess(Promotion data) {
						String txt = getString(
								R.string.friend_share_prompt,
								String.valueOf(data.getTotalAmount()),
								MoneyFormatter.format(data.getHavePaid()));
						friendUserAwardTv.setText(txt);
					}
				});
	}

	@Override
	protected void initView() {

	}

	@OnClick({R.id.friend_we_what_share_btn,//
			  R.id.friend_qq_share_btn,//
			  R.id.friend_think_change_btn,//
			  R.id.friend_more_share_btn,//
			  R.id.friend_user_award_tv,//
			  R.id.friend_banner_iv})
	public void onClick(View v) {
		// Each case except the banner logs an analytics event after its action.
		switch (v.getId()) {
		case R.id.friend_we_what_share_btn://微信
			shareDialog.shareToPlatform(0);
			MobclickAgent.onEvent(getContext(), "recommend_friend_share_weixin");
			break;
		case R.id.friend_qq_share_btn://qq
			shareDialog.shareToPlatform(2);
			MobclickAgent.onEvent(getContext(), "recommend_friend_share_QQ");
			break;
		case R.id.friend_think_change_btn://二维码
			// A null bitmap means generation failed, so it is retried and the user is asked to try
			// again; the dialog is not shown on this tap even if the retry succeeds.
			if (qrCodeBitmap != null) {
				showCodeDialog();
			} else {
				generateQrCode();
				showToast("未加载成功，请稍后再试");
			}
			MobclickAgent.onEvent(getContext(), "recommend_friend_share_code");
			break;
		case R.id.friend_more_share_btn://更多分享
			// Builds a fresh ShareHelper with the same share texts, reading the app share URL
			// again at click time, and calls share3 on it.
			new ShareHelper(RecommendFriendActivity.this,
					new ShareData(
							AppPreferences.getInstance().getUserInfo().getAppShareUrl(),
							"我在示例平台理财，送你50元红包，点击领取",
							"示例平台安全运营1100天，0违约率，年化收益高达13%",
							R.mipmap.icon_share))
					.share3();
			MobclickAgent.onEvent(getContext(), "recommend_friend_share_more");
			break;
		case R.id.friend_user_award_tv://查看奖励
			navigateTo(UserFriendAndRewardActivity.class);
			MobclickAgent.onEvent(getContext(), "recommend_friend_share_to_view_reward");
			break;
		case R.id.friend_banner_iv:
			onBannerClick();
			break;
		}
	}

	/**
	 * Three outcomes: null bannerInfo shows a loading toast, an empty link address does nothing,
	 * and otherwise WebViewActivity opens either the link itself when there is no notice id, or
	 * the notice with flag 4, its id and type.
	 */
	private void onBannerClick() {
		if (bannerInfo == null) {
			showToast("正在加载。。。");
		} else if (!MoneyFormatter.isEmpty((Object) bannerInfo.getLinkAddress())) {
			Intent jump = new Intent(getContext(), WebViewActivity.class);
			if (MoneyFormatter.isEmpty((Object) bannerInfo.getNoticeId())) {
				jump.putExtra("vellara.extra.web_url", bannerInfo.getLinkAddress());
				jump.putExtra("vellara.extra.web_name", bannerInfo.getBannerName());
			}
			else {
				jump.putExtra("vellara.extra.flag", 4);
				jump.putExtra("vellara.extra.notice_id", bannerInfo.getNoticeId());
				jump.putExtra("vellara.extra.notice_type", Integer.valueOf(bannerInfo.getNoticeType()));
				jump.putExtra("vellara.extra.web_name", bannerInfo.getBannerName());
			}
			startActivity(jump);
		}
	}

	/**
	 * Asks for banners of type 14 for the logged-in user; LinkedHashMap keeps the parameters in
	 * insertion order, bannerType then loginID.
	 */
	private void loadBanner() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<>();
		params.put("bannerType", 14);
		params.put("loginID", AppPreferences.getInstance().getLoginId());

		RetrofitClient.getApiService().queryBannerByType(RequestSigner.createSignedRequest("queryBannerByType", params, false))
				.compose(ResponseTransformers.<ActivitiesListDatas>apiModelTransformer())
				.subscribe(new HttpSubscriber<ActivitiesListDatas>(getContext()) {
					@Override
					protected void onSuccess(ActivitiesListDatas topBanner) {
						// Only the first banner is used; an empty list leaves bannerInfo null, so
						// banner taps keep showing the loading toast.
						if (topBanner != null && topBanner.getList().size() > 0) {
							bannerInfo = topBanner.getList().get(0);
							ImageLoader.load(getContext(), bannerInfo.getFilePath(), friendBannerIv);
						}
					}
				});
	}

	private void showCodeDialog() {
		// show() must come before setContentView, because AlertDialog builds its own content when
		// first shown and would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_two_code_layout);
		window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
		ImageView img = (ImageView) window.findViewById(R.id.two_code_img);
		// Assumes qrCodeBitmap is non-null, which the only caller, onClick, checks.
		img.setImageBitmap(qrCodeBitmap);
	}

	/**
	 * Encodes the user's share URL into qrCodeBitmap with the logo drawable passed to
	 * QrCodeUtils.encode; on a WriterException or UnsupportedEncodingException the stack trace is
	 * printed and the previous bitmap is kept.
	 */
	private void generateQrCode() {
		try {
			String shareUrl = AppPreferences.getInstance().getUserInfo().getShareUrl();
			qrCodeBitmap = QrCodeUtils.encode(
					new String(shareUrl.getBytes(),"UTF-8"),
					BitmapFactory.decodeResource(getResources(), R.drawable.img_qrcode_logo), 0xff6e3a01);
		} catch (WriterException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Sits after the try block, so it runs whether or not encoding succeeded.
		App.getInstance().consumeReloadPending();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is passed on to UMShareAPI after the base class handles it, so the share
		// library sees each activity result this screen receives.
		UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void getIntentData(Bundle extras) {

	}
}
