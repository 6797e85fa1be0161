/*
 * Shows the outcome of a finished investment from an InvestSuccess passed in the launching bundle.
 * getIntentData reads the extras, and initView fills the amount, interest, fee and gift figures
 * and shows or hides buttons and banners from them. The first onResume shows the reward list,
 * followed by a gift dialog when its conditions hold. Clicks go through onClick to a share sheet,
 * a letter dialog, an activity web page or finish, and finish always returns RESULT_OK. A
 * successful share posts a reward request; its result appears as a dialog the first time and as a
 * toast afterwards.
 */
package com.vellara.android.activities.invest.invest_success;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.NewDeviceLoginDialogActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.bean.InvestSuccessRewardInfo;
import com.vellara.android.bean.ShareData;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.ApiRequest;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.share.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 投资成功界面，展示投资情况
 */
@NBSInstrumented
public class InvestSuccessActivity extends ButterKnifeBaseActivity {


	public static final String EMPTY_TEXT = "";
	public static final String PLUS_SIGN = "+";
	private static final String TAG = "InvestSuccessActivity";
	@BindView(R.id.invest_success_iv)
	ImageView investSuccessIv;
	@BindView(R.id.invest_success_prompt_tv)
	TextView investSuccessPromptTv;
	@BindView(R.id.invest_success_amount_tv)
	TextView investSuccessAmountTv;
	@BindView(R.id.invest_share_iv)
	ImageView investSuccessLetterIv;
	@BindView(R.id.invest_success_interest_yield_tv)
	TextView investSuccessInterestYieldTv;

	@BindView(R.id.invest_success_interest_tv)
	TextView investSuccessInterestTv;
	@BindView(R.id.invest_success_service_fee_tv)
	TextView investSuccessServiceFeeTv;
	@BindView(R.id.invest_success_gift_yield_tv)
	TextView investSuccessGiftYieldTv;
	@BindView(R.id.invest_success_expect_yield_tv)
	TextView investSuccessExpectYieldTv;

	@BindView(R.id.invest_success_activities_prompt_tv)
	TextView investSuccessActivitiesPromptTv;
	@BindView(R.id.invest_success_finish_activities_btn)
	AppCompatButton investSuccessFinishActivitiesBtn;
	@BindView(R.id.invest_success_next_invest_btn)
	AppCompatButton investSuccessNextInvestBtn;
	@BindView(R.id.invest_success_gift_yield_group)
	RelativeLayout investSuccessGiftYieldGroup;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_icon)
	TextView toolbarIcon;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.invest_success_saturday_reward_tv)
	TextView investSuccessSaturdayRewardTv;
	@BindView(R.id.toolbar_letter_group)
	LinearLayout toolbarLetterGroup;

	/**
	 * Null when the extra is absent, in which case initView fills none of the figures.
	 */
	private InvestSuccess investSuccess;
	private AlertDialog letterDialog;
	private BottomSheetDialog shareDialog;
	private BottomSheetDialog rewardListDialog;
	private ShareHelper shareHelper;
	/**
	 * 投资记录奖励弹窗是否已经显示过
	 */
	private boolean rewardListShown;
	/**
	 * 分享奖励弹窗是否已经显示过
	 */
	private boolean shareRewardShown;
	/**
	 * Set only by the next-invest button and read by finish to choose which result to send.
	 */
	private boolean nextInvestClicked;
	/**
	 * Affects only whether the next-invest button is enabled.
	 */
	private boolean isLastInvest;
	private String investmentCode;
	/**
	 * Defaults to 1; the value 5 hides the letter group, the gift row and the activities button.
	 */
	private int investmentType;
	private ActivitiesInfo activitiesInfo;
	/**
	 * A value of 1 makes initView launch a separate notice activity; the default is 0.
	 */
	private int hasGetConsumingTicket;

	/**
	 * Returns the layout resource id for this screen.
	 */
	@Override
	public int checkGesturePassword() {
		return R.layout.activity_invest_success;
	}

	/**
	 * The keys must match what the launching screen puts in the bundle. A missing boolean or int
	 * falls back to false, 1 or 0, while a missing investSuccess or investmentCode stays null.
	 */
	@Override
	public void getIntentData(Bundle bundle) {
		investSuccess = (InvestSuccess) bundle.getSerializable("vellara.extra.invest_success");
		isLastInvest = bundle.getBoolean("isLastInvest", false);
		investmentCode = bundle.getString("investmentCode");
		investmentType = bundle.getInt("vellara.extra.investment_type", 1);
		hasGetConsumingTicket = bundle.getInt("vellara.extra.invest.hasGetConSumingTicket", 0);
	}

	/**
	 * The navigation button and the toolbar icon both go to the home page and differ only in the
	 * analytics event they log; the title and icon texts are blanked.
	 */
	private void initToolbar() {
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enter and exit calls bracket every click handler in this class for the
				// tracing agent and must stay paired around the body.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				navigateTo(HomePageActivity.class);
				MobclickAgent.onEvent(getContext(), "project_invest_success_finish_button");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		toolbarIcon.setText(EMPTY_TEXT);
		toolbarIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				navigateTo(HomePageActivity.class);
				MobclickAgent.onEvent(getContext(), "project_invest_success_complete_button");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		toolbarTitle.setText(EMPTY_TEXT);

	}

	@SuppressLint("")
	@Override
	public void initView(Bundle savedInstanceState) {
		// The toolbar is set up first, and the share helper is built from the user's share URL so
		// it is ready before any share click.
		initToolbar();
		shareHelper = new ShareHelper(this, new ShareData(AppPreferences.getInstance().getUserInfo().getAppShareUrl(), "我在示例金服理财，送你50元红包，点击领取", "示例金服安全运营1100天，0违约率，年化收益高达13%", R.mipmap.icon_share));
		if (investSuccess != null) {
			investSuccessAmountTv.setText(AppUtils.formatGrouped(investSuccess.getAmount()) + EMPTY_TEXT);

			// The mystery values are folded into the visible totals. For example, interest 10.5
			// with mysteryInterest 2 shows the formatted 12.5 as expected yield, and
			// interestCharge 1 with mysteryCharge 0.5 shows the formatted 1.5 behind a minus sign
			// as the fee.
			double mysteryIncome = investSuccess.getMysteryIncome();
			double mysteryInterest = investSuccess.getMysteryInterest();
			double mysteryCharge = investSuccess.getMysteryCharge();

			// The extra rate label gets a leading plus only for a positive mystery income;
			// otherwise it keeps its layout text.
			if (mysteryIncome > 0) {
				investSuccessInterestYieldTv.setText(PLUS_SIGN + AppUtils.formatGrouped(investSuccess.getIncreaseInterest()) + "%");
				investSuccessInterestTv.setText(AppUtils.formatGrouped(investSuccess.getIncome()) + EMPTY_TEXT + AppUtils.formatGrouped(mysteryIncome) + EMPTY_TEXT);
			} else {
				investSuccessInterestTv.setText(AppUtils.formatGrouped(investSuccess.getIncome()) + EMPTY_TEXT);
			}
			// An interest of exactly zero blanks the gift label rather than showing a formatted
			// zero; negative values are still shown.
			double ticketInterest = investSuccess.getTicketInterest();
			if (ticketInterest != 0) {
				investSuccessGiftYieldTv.setText(AppUtils.formatGrouped(ticketInterest) + EMPTY_TEXT);
			} else {
				investSuccessGiftYieldTv.setText(EMPTY_TEXT);
			}
			investSuccessExpectYieldTv.setText(AppUtils.formatGrouped(mysteryInterest + investSuccess.getInterest()) + EMPTY_TEXT);
			investSuccessServiceFeeTv.setText("-"+AppUtils.formatGrouped(investSuccess.getInterestCharge() + mysteryCharge) + EMPTY_TEXT);
			if (hasRewardBonus()) {
				investSuccess.getRewardAmountQjb().doubleValue();
			}
			// Runs after getIntentData has set investmentType, which it reads to decide whether
			// the button is shown.
			updateFinishButton();
			// Type 5 hides these views, but the share-state check further down runs later and can
			// make investSuccessLetterIv visible again.
			if (investmentType == 5) {
				toolbarLetterGroup.setVisibility(View.GONE);
				investSuccessLetterIv.setVisibility(View.GONE);
				investSuccessGiftYieldGroup.setVisibility(View.GONE);
			} else {
				investSuccessLetterIv.setVisibility(View.VISIBLE);
			}
			// The button is disabled when this was the last investment and enabled otherwise; both
			// branches set its text.
			if (isLastInvest) {
				investSuccessNextInvestBtn.setEnabled(false);
				investSuccessNextInvestBtn.setText(EMPTY_TEXT);

			} else {
				investSuccessNextInvestBtn.setEnabled(true);
				investSuccessNextInvestBtn.setText(EMPTY_TEXT);
			}
			// The prompt is only ever made visible here and never hidden, so a zero flag leaves
			// whatever visibility the layout gives it.
			if (investSuccess.getInvestRewardFlag() != 0) {
				investSuccessActivitiesPromptTv.setVisibility(View.VISIBLE);
			}
			// Opens the notice activity on top of this one, passing message_type 4.
			if (hasGetConsumingTicket == 1) {
				Intent intent = new Intent(this, NewDeviceLoginDialogActivity.class);
				intent.putExtra("message_type", Integer.parseInt("4"));
				startActivity(intent);
			}
			// The Saturday reward row is shown only when its text is non-empty.
			if (TextUtils.isEmpty(investSuccess.getSaturdayReward())) {
				investSuccessSaturdayRewardTv.setVisibility(View.GONE);
			} else {
				investSuccessSaturdayRewardTv.setText(investSuccess.getSaturdayReward());
				investSuccessSaturdayRewardTv.setVisibility(View.VISIBLE);
			}
			// Runs last, so this share-state check, not the type-5 branch, decides the final
			// visibility of the share icon.
			if (investSuccess.getInvestShareActivityState() == 0) {
				investSuccessLetterIv.setVisibility(View.GONE);
			} else {
				investSuccessLetterIv.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initData() {

	}


	/**
	 * Shows the activities button only when the first cached activity has a non-empty link and the
	 * type is not 5. The result is kept in activitiesInfo because onClick reads that link later.
	 */
	private void updateFinishButton() {
		activitiesInfo = getFirstActivitiesInfo();
		if (activitiesInfo != null && !ValidateUtils.isEmpty((Object) activitiesInfo.getLinkAddress()) && investmentType != 5) {
			investSuccessFinishActivitiesBtn.setVisibility(View.VISIBLE);
		} else {
			investSuccessFinishActivitiesBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * 打开网页界面访问指定地址
	 *
	 * @param url 网址
	 */
	protected void openWebView(String url) {
		// Started with request code 0; onActivityResult forwards this result, like every other, to
		// the share library.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("vellara.extra.web_url", url);
		startActivityForResult(intent, 0);
	}

	/**
	 * Returns false when investSuccess or its reward amount is missing, and for any amount of zero
	 * or less.
	 */
	private boolean hasRewardBonus() {
		return investSuccess != null && investSuccess.getRewardAmountQjb() != null && investSuccess.getRewardAmountQjb() > 0;
	}

	/**
	 * Reads cached activity list 17 from preferences. It returns null when there is no data, no
	 * list or an empty list, and otherwise the first entry: a list of three yields the item at
	 * index 0.
	 */
	private ActivitiesInfo getFirstActivitiesInfo() {
		AppPreferences appPreferences = AppPreferences.getInstance();
		ActivitiesListDatas data = appPreferences.getActivities(17);
		ActivitiesInfo activitiesInfo = null;
		if (data != null) {
			List<ActivitiesInfo> activitiesInfos = data.getList();
			if (activitiesInfos != null && activitiesInfos.size() != 0) {
				activitiesInfo = activitiesInfos.get(0);
			}

		}
		return activitiesInfo;
	}

	/**
	 * One handler serves four ids. The activities case uses the activitiesInfo set by
	 * updateFinishButton, which shows that button only when activitiesInfo has a link.
	 */
	@OnClick({R.id.invest_share_iv, R.id.invest_success_finish_activities_btn, R.id.invest_success_next_invest_btn, R.id.toolbar_letter_group})
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
			case R.id.invest_share_iv:
				showShareDialog();
				break;
			case R.id.invest_success_finish_activities_btn:
				openWebView(activitiesInfo.getLinkAddress());
				break;
			case R.id.invest_success_next_invest_btn:
				// The flag is set before finish so that finish sends RESULT_OK without the
				// is_finish extra.
				nextInvestClicked = true;
				finish();
				break;
			case R.id.toolbar_letter_group:
				showLetterDialog();
				break;

			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag makes the reward list appear on the first resume only, not again when the user
		// returns from the web page, a share app or the notice activity.
		if (!rewardListShown) {
			rewardListShown = true;
			showRewardList(investSuccess.getRewardList());
		}
	}

	/**
	 * Builds a new dialog on every call and replaces the field, so the close button dismisses the
	 * most recently built dialog. The borrower is inserted into a string resource that is then
	 * parsed as HTML.
	 */
	private void showLetterDialog() {
		letterDialog = new AlertDialog.Builder(this).create();
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_invest_sucess_letter, null);
		TextView letterContentText = (TextView) dialogView.findViewById(R.id.letter_of_thanks_tv);

		letterContentText.setText(Html.fromHtml(getString(R.string.invest_letter_of_thanks, investSuccess.getBorrower())));

		ImageView closeButton = (ImageView) dialogView.findViewById(R.id.letter_of_thanks_cancel_btn);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				letterDialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		letterDialog.setView(dialogView);
		// A transparent window background lets the dialog layout's own shape show instead of the
		// default frame.
		letterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.full_transparent)));
		letterDialog.show();
	}

	@Override
	public void finish() {
		if (nextInvestClicked) {
			setResult(RESULT_OK);
		} else {
			Intent data = new Intent();
			data.putExtra("vellara.extra.is_finish", true);
			setResult(RESULT_OK, data);
		}

		super.finish();
	}

	public void showRewardList(List<InvestSuccessRewardInfo> rewardList) {

		// An empty list goes straight to the gift check. Otherwise the gift check waits for the
		// sheet's dismiss listener, so the gift dialog follows the list instead of appearing on
		// top of it.
		if (rewardList.size() <= 0) {
			showAnniversaryReward();
		} else {
			rewardListDialog = new BottomSheetDialog(this);
			View view = getLayoutInflater().inflate(R.layout.dialog_success_list, null);
			RecyclerView listView = (RecyclerView) view.findViewById(R.id.success_recycler);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			listView.setLayoutManager(layoutManager);
			InvestSuccessRewardAdapter rewardAdapter = new InvestSuccessRewardAdapter(rewardList, this);
			listView.setAdapter(rewardAdapter);

			rewardListDialog.setContentView(view);
			rewardListDialog.show();
			// The close icon is looked up through the dialog window after show, once the content
			// view has been attached.
			ImageView closeIcon = (ImageView) rewardListDialog.getWindow().findViewById(R.id.success_item_close_iv);
			closeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					rewardListDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Any dismissal, not only the close icon, triggers the gift check.
			rewardListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {

					showAnniversaryReward();

				}
			});
		}


	}

	private void showAnniversaryReward() {
		// Both conditions must hold; choosing the dialog's next action opens the consuming-tickets
		// screen.
		if (investSuccess.isTouchThirdAnniversary() && investSuccess.getThirdAnniversaryReward() > 0) {
			DialogUtils.PromoDialogs.showGiftDialog(this, investSuccess.getThirdAnniversaryReward(), new DialogHelper.DialogCallback() {
				@Override
				public void onNext() {
					navigateTo(MyConsumingTicketsActivity.class);
				}

				@Override
				public void onFinish() {

				}
			});
		}
	}


	public void showShareDialog() {
		// The sheet is built once and then reused. The button listeners are created before
		// shareDialog is assigned, which works because they read the field only when clicked,
		// after it has been set.
		if (shareDialog == null) {
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_invest_success_share, null);
			ImageView weChatButton = (ImageView) dialogView.findViewById(R.id.invest_success_share_we_chat_iv);
			ImageView qqSpaceButton = (ImageView) dialogView.findViewById(R.id.invest_success_share_qq_space_iv);

			weChatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Passes platform code 1 here and 3 for the other button, then closes the
					// sheet once the share has been started.
					shareHelper.shareToPlatform(1, shareListener);
					shareDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			qqSpaceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					shareHelper.shareToPlatform(3, shareListener);
					shareDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});


			shareDialog = new BottomSheetDialog(this);
			shareDialog.setContentView(dialogView);
		}
		shareDialog.show();
	}

	/**
	 * Only onResult claims a reward, posting the share channel and this investment's id to
	 * getShareReward.
	 */
	UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			ApiCalls.ContentApi.post(
					new ApiRequest("getShareReward")
							.addParam("campaignId", "investShare")
							.addParam("shareChannel", ShareHelper.platformName(share_media))
							.addParam("shareResult", 200)
							.addParam("activityType", 16)
							.addParam("investId", investSuccess.getInvestId())
			).subscribe(new HttpSubscriber<ApiModel>(getContext()) {
				@Override
				protected void onSuccess(final ApiModel data) {
					// The first successful reward shows a dialog with the server message and a
					// button to the tickets screen; later successes only show the message as a
					// toast.
					if (!shareRewardShown) {
						shareRewardShown = true;
						DialogHelper.showButtonDialog(InvestSuccessActivity.this.getContext(), "", data.getResultMessage(),
								// The button labels are blank in the source; two slots keep the dialog from indexing past them.
								new String[]{EMPTY_TEXT, EMPTY_TEXT
								}, new DialogHelper.DialogCallback() {
									@Override
									public void onNext() {
										InvestSuccessActivity.this.navigateTo(MyConsumingTicketsActivity.class);
									}

									@Override
									public void onFinish() {
									}
								}
						);
					} else {
						InvestSuccessActivity.this.showToast(data.getResultMessage());
					}
				}


			});
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			// A share error shows a fixed toast, while a cancel does nothing.
			showToast("还没有分享哦");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding every result lets the share library finish its callbacks after a share app
		// returns to this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
