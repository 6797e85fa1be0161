/*
 * Shows the user's invitation rewards: a summary of reward amounts and friend counts, and a paged
 * list of registered invitees that grows as the user scrolls to its end. initViews starts both
 * requests, loadPromotion for the summary and loadNextPage for the first page. Each builds a
 * signed parameter map with RequestSigner, posts it as JSON through ApiRequester and parses the
 * reply with Gson. Paging state lives in pageNo, totalPages, pageLoading and lastPageReached, and
 * new rows are appended to registeredUsers, the list the adapter shows. A loading dialog covers
 * only the summary request; cancelling it, or destroying the screen while it is set, calls
 * ApiRequester.cancelRequests for this screen.
 */
package com.vellara.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.adapter.RegisterPromotionAdapter;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiRequester;
import com.vellara.android.api.RequestSigner;
import com.vellara.android.bean.Promotion;
import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class RewardRecordActivity extends BaseActivity implements DialogInterface.OnCancelListener {

	private ListView registerList;
	private TextView totalRewardText;
	private TextView willRewardText;
	private TextView friendNumText;
	private TextView emptyView;
	
	/**
	 * Shared with registerAdapter; handlePageResponse appends each page here and then notifies the
	 * adapter.
	 */
	private List<RegisterPromotionInfo.RegisteUserInfo> registeredUsers;
	
	private RegisterPromotionAdapter registerAdapter;
	/**
	 * 下一页
	 */
	private int pageNo = 1;
	/**
	 * Sent as pageNum, the number of rows asked for per page.
	 */
	int pageSize = 20;
	/**
	 * Zero until the first page arrives, which is why loadNextPage lets pageNo 1 through without
	 * comparing against it.
	 */
	private int totalPages;
	/**
	 * 是否已加载完成所有数据（页）
	 */
	private boolean lastPageReached;
	/**
	 * Whether a page request is in flight.
	 */
	private boolean pageLoading;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.retain_);
		setContentView(R.layout.activity_reward_record_layout);
		initViews();
	}

	private void initViews() {
		View backView = findViewById(R.id.left_layout);
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText("邀请奖励");
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击退出活动。
				finish();
			}
		});
		totalRewardText = (TextView) findViewById(R.id.tv_total_rewart_money);
		willRewardText = (TextView) findViewById(R.id.tv_will_rewart_money);
		friendNumText = (TextView) findViewById(R.id.tv_re_friend_num);
		emptyView = (TextView) findViewById(R.id.empty);
		registerList = (ListView) findViewById(R.id.register_list);
		// The TextView with id empty is shown by the ListView whenever the adapter has no rows.
		registerList.setEmptyView(emptyView);
		Typeface impactFont = Typeface.createFromAsset(getAssets(), "font/impact.ttf");
		totalRewardText.setTypeface(impactFont);
		
		registeredUsers = new ArrayList<RegisterPromotionInfo.RegisteUserInfo>();
		
		registerAdapter = new RegisterPromotionAdapter(this, registeredUsers);
		registerList.setAdapter(registerAdapter);
		
		loadPromotion();
		
		loadNextPage();
		
		registerList.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_TOUCH_SCROLL:
				case SCROLL_STATE_FLING:
					// Loads the next page only while the user is touch-scrolling or flinging with
					// the last row visible; a list that merely ends on screen does not trigger it.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						loadNextPage();
					}
					break;
				default:
					break;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}

	private void loadPromotion() {
		// Without a network the summary is skipped with a toast, and loadingDialog stays unset.
		if (!((AppContext) getApplication()).isNetworkAvailable()) {
			ToastUtils.showToast(this, R.string.network_not_connected);
			return;
		}
		// The dialog is cancelable and reports cancellation to onCancel, which dismisses it and
		// cancels this screen's requests.
		loadingDialog = LoadingDialog.show(this,
				getResources().getString(R.string.load_ing),
				true, false, this);

		Map<String, Object> params = RequestSigner.createParams(this,
				ApiAction.myPromotion);
		params.put("loginID", UserSession.getInstance(this).getLoginId());
		// signCode is added last and computed over the map with every other parameter already
		// present; loadNextPage follows the same order.
		params.put("signCode", RequestSigner.sign(params));
		String jsonParams = new JSONObject(params).toString();
		try {
			ApiRequester.post(this, jsonParams, new TextHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					loadingDialog.dismiss();
					ToastUtils.showToast(RewardRecordActivity.this,
							R.string.http_exception_error);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String responseString) {
					loadingDialog.dismiss();
					ApiRequester.getInstance().cancelRequests(RewardRecordActivity.this, false);
					handlePromotionResponse(responseString);
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	final void loadNextPage() {
		// pageLoading blocks a second request while one is in flight, since scroll events can fire
		// repeatedly at the end of the list.
		if (pageLoading) {
			return;
		}
		// Example: with totalPages 3, pages 1 to 3 are requested as pageNo rises. At pageNo 4 the
		// else branch shows the last-page toast once and sets lastPageReached, so later scrolls do
		// nothing.
		if (pageNo == 1
				|| (pageNo <= totalPages)) {
			Map<String, Object> params = RequestSigner.createParams(this,
					ApiAction.queryUserRegisterPromotionInfo);
			params.put("loginID", UserSession.getInstance(this).getLoginId());
			params.put("pageNo", pageNo);
			params.put("pageNum", pageSize);
			params.put("signCode", RequestSigner.sign(params));
			
			String jsonParams = new JSONObject(params).toString();
			// Set just before posting, and cleared on success, on failure or when post throws.
			pageLoading = true;
			try {
				ApiRequester.post(this, jsonParams, new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						pageLoading = false;
						ToastUtils.showToast(RewardRecordActivity.this,
								R.string.http_exception_error);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						pageLoading = false;
						ApiRequester.getInstance().cancelRequests(RewardRecordActivity.this, false);
						handlePageResponse(responseString);
					}
				});
			} catch (Exception e1) {
				pageLoading = false;
				e1.printStackTrace();
			}
		} else if (!lastPageReached) {
			lastPageReached = true;
			ToastUtils.showToast(this,
					R.string.is_last_page);
		}
	}
	
	private void handlePromotionResponse(String json) {
		Gson gson = new Gson();
		TotalResultObject<Promotion> totalPromotion = new TotalResultObject<Promotion>();
		totalPromotion = gson.fromJson(json,
				new TypeToken<TotalResultObject<Promotion>>() {
				}.getType());
		// A null parse result, which Gson returns for an empty body, is ignored without a message.
		if (totalPromotion != null) {

			// Code 5 opens LoginActivity after the expired-token toast; other failures show the
			// server message.
			if (!totalPromotion.getResult()) {
				if (totalPromotion.getResultCode() == 5) {
					ToastUtils.showMessage(RewardRecordActivity.this,
							getResources().getString(
									R.string.OAUTH_AccessToken_SXPIRED));
					startActivity(new Intent(RewardRecordActivity.this,
							LoginActivity.class));
				} else {
					ToastUtils.showMessage(RewardRecordActivity.this,
							totalPromotion.getResultMessage());
				}
			} else {
				Promotion promotions = totalPromotion.getData();
				showPromotion(promotions);
			}
		}
	}
	
	private void handlePageResponse(String json) {
		Gson gson = new Gson();
		TotalResultObject<RegisterPromotionInfo> totalRegisterPromotionInfo = new TotalResultObject<RegisterPromotionInfo>();
		totalRegisterPromotionInfo = gson.fromJson(json,
				new TypeToken<TotalResultObject<RegisterPromotionInfo>>() {
				}.getType());
		if (totalRegisterPromotionInfo != null) {

			if (!totalRegisterPromotionInfo.getResult()) {
				if (totalRegisterPromotionInfo.getResultCode() == 5) {
					ToastUtils.showMessage(RewardRecordActivity.this,
							getResources().getString(
									R.string.OAUTH_AccessToken_SXPIRED));
					startActivity(new Intent(RewardRecordActivity.this,
							LoginActivity.class));
				} else {
					ToastUtils.showMessage(RewardRecordActivity.this,
							totalRegisterPromotionInfo.getResultMessage());
				}
			} else {
				// 更新加载页
				pageNo++;
				// pageNo only advances after a successful page, so a failed page is requested
				// again on the next scroll; totalPages is refreshed from every page.
				totalPages = totalRegisterPromotionInfo.getData()
						.getTotalPages();
				// 更新UI
				registeredUsers.addAll(totalRegisterPromotionInfo.getData()
						.getPageList());
				registerAdapter.notifyDataSetChanged();
			}
		}
	}

	private void showPromotion(Promotion promotions) {
		// A null data object leaves the texts as they were.
		if (promotions != null) {
			// Amounts use two decimals, so a total of 12.5 shows as 12.50; the paid and waiting
			// amounts fill the will_rewart string, and the two counts fill friend_num.
			totalRewardText.setText(String.format("%.2f", promotions.getTotal()));
			willRewardText.setText(getString(R.string.will_rewart,
					String.format("%.2f", promotions.getHavePaid()),
					String.format("%.2f", promotions.getWaitPay())));
			friendNumText.setText(getString(R.string.friend_num,
					promotions.getTotalAmount(),promotions.getSuccessInvestAmount()));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Pairs with the slide-in animation set in onCreate, sliding this screen out to the left
		// on every finish.
		overridePendingTransition(0, R.anim.slide_out_left);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only when the summary request showed a dialog does destroying the screen dismiss it and
		// cancel this screen's requests.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ApiRequester.getInstance().cancelRequests(this, true);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	LoadingDialog loadingDialog;

	@Override
	public void onCancel(DialogInterface dialog) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ApiRequester.getInstance().cancelRequests(this, true);
		}
	}

}
