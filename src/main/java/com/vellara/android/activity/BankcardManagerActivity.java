/*
 * Shows the logged-in user's bound bank cards and lets them add a card or unbind one. Each
 * onResume checks login, a pending-reload flag in AppContext and the user's certification state
 * before it requests the card list. The response is parsed with Gson into TotalResultObject and
 * rendered as inflated rows in a LinearLayout. Tapping a row opens a confirmation dialog whose
 * positive button sends an unbind request. A successful unbind reloads the list through the same
 * loadBankCards path, and result code 5 from either request opens the login screen.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.api.AppException;
import com.vellara.android.api.ResponseHandler;
import com.vellara.android.bean.BankCardInfo;
import com.vellara.android.bean.BankCardInfoDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.BankIconUtils;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 银行卡管理
 */
public class BankcardManagerActivity extends BaseFragmentActivity { 

	private static final String TAG = "BankcardManagerActivity";
	LinearLayout bankListLayout;
	View bankListPromptView;
	ScrollView scrollView;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_manager);
		initViews();
	}

	/**
	 * Called once from onCreate after setContentView, so the view lookups below find the layout's
	 * widgets.
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		bankListLayout = (LinearLayout) findViewById(R.id.bank_list_layout);
		bankListPromptView = findViewById(R.id.bank_list_prompt_tv);
		initTitleBar();
		findViewById(R.id.add_bank_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startAddBankCardActivity();
					}
				});
	}

	protected void startAddBankCardActivity() {
		Intent intent = new Intent(this, InvestAddBankCardActivity.class);
		// Nothing handles the result here. The list is refreshed because returning from the add
		// screen runs onResume again, which calls loadBankCards.
		startActivityForResult(intent, 0);
	}

	private void initTitleBar() {
		View backButton = findViewById(R.id.left_layout);
		TextView textView = (TextView) findViewById(R.id.title_text);
		textView.setText("银行卡管理");
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a login id nothing is requested and the screen closes after a toast.
		if (StringUtils.isEmpty(UserSession.from(this).getLoginId())) {
			ToastUtils.showToast(this, R.string.prompt_no_login);
			finish();
		} else if(!AppContext.getInstance().consumePendingReload()) {
			// 判断用户实名认证状态
			if (UserSession.from(this).getUserInfo().getIsCertify() == 0) {
				// For an uncertified user (isCertify 0) the list is not loaded; the ID check
				// screen opens, and the next onResume on return repeats these checks.
				startAuthenticateIdActivity();
			}else{
				loadBankCards();
			}
		}else {
			 // A pending reload that is consumed closes this screen instead of loading;
			 // CheckPhoneActivity sets this flag on back press with setPendingReload(true).
			 finish();	
		}
		
	}

	private void startAuthenticateIdActivity() {
		Intent intent = new Intent(this, AuthenticateIDActivity.class);
		startActivity(intent);
		
	}
	
	/**
	 * Sends queryUserBankCard with only the loginID, using the load_ing string as the request's
	 * prompt. Both callbacks go to handleBankCardResponse, and failure passes null so one method
	 * covers every outcome.
	 */
	public void loadBankCards() {
		initTitleBar();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.from(this).getLoginId());

		ApiClient.request(this, R.string.load_ing,
				ApiAction.queryUserBankCard, params,
				new ResponseHandler(this) {
					@Override
					protected void onFailure(AppException error) {
						handleBankCardResponse(null);
					}

					@Override
					protected void onSuccess(JSONObject response) {
						handleBankCardResponse(response);
					}
				});
	}

	/**
	 * A null response means the request failed and only shows a toast. On success a non-empty
	 * loginID returned by the server replaces the stored one. If data or its list is null,
	 * showBankCards is not called and the rows already shown stay as they are. A false result with
	 * code 5 opens login; other codes show nothing. Any exception while parsing shows the
	 * parser-failed toast.
	 */
	protected void handleBankCardResponse(JSONObject response) {
		if (response == null) {
			ToastUtils.showToast(this, R.string.prompt_load_bank_card_failed);
		} else {
			String jsonString = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<BankCardInfoDatas> totalResult = new TotalResultObject<BankCardInfoDatas>();
				Type type = new TypeToken<TotalResultObject<BankCardInfoDatas>>() {
				}.getType();
				totalResult = gson.fromJson(jsonString, type);
				if ((totalResult != null) && (totalResult.getResult() == true)) {
					if (!StringUtils.isEmpty(totalResult.getLoginID())) {
						UserSession.from(this).saveLoginId(
								totalResult.getLoginID());
					}
					BankCardInfoDatas bankCardInfoDatas = totalResult.getData();
					// 接口返回用户银行卡列表(List<BankCardInfo>)
					if (bankCardInfoDatas != null
							&& bankCardInfoDatas.getList() != null) {
						ArrayList<BankCardInfo> arrayList = new ArrayList<BankCardInfo>(
								bankCardInfoDatas.getList());
						showBankCards(arrayList);
					}
				} else {
					if (totalResult.getResultCode() == 5) {
						// 未登录
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
					}
				}
			} catch (Exception e) {
				ToastUtils.showToast(this, getString(R.string.json_parser_failed));
			}
		}
	}

	private void showBankCards(ArrayList<BankCardInfo> arrayList) {
		// Old rows are removed first so a reload after unbinding does not append duplicates; an
		// empty list hides both the prompt and the list.
		bankListLayout.removeAllViews();
		if ((arrayList == null) || (arrayList.size() == 0)) {
			bankListPromptView.setVisibility(View.GONE);
			bankListLayout.setVisibility(View.GONE);
			return;
		}
		int size = arrayList.size();
		for (int i = 0; i < size; ++i) {
			View view = createBankCardItem(arrayList.get(i), i);
			bankListLayout.addView(view);
		}
		DensityUtils.adjustListHeight(bankListLayout);
		bankListPromptView.setVisibility(View.VISIBLE);
		bankListLayout.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Builds one row per card. The state image is hidden and the unbind label is shown. The bank
	 * icon is looked up by bank name, and -1 means no icon, so the layout's default background
	 * stays.
	 */
	private View createBankCardItem(BankCardInfo bankCardInfo,  int i) {
	   	View view = View.inflate(this, R.layout.layout_bank_list_item, null);
    	View bankIcon = view.findViewById(R.id.bank_icon);        	
    	TextView bankNameTV = (TextView) view.findViewById(R.id.bank_name);        	
    	View stateTV = view.findViewById(R.id.state_img);
        View unbindTV = view.findViewById(R.id.unbind_tv);
        stateTV.setVisibility(View.GONE);
        unbindTV.setVisibility(View.VISIBLE);
        int bankIconResId = BankIconUtils.getIconResId(bankCardInfo.getBankName());
        if (bankIconResId != -1) {
        	bankIcon.setBackgroundResource(bankIconResId);
        }
        
        bankNameTV.setText(StringUtils.getBankDisplayName(this, bankCardInfo));
        // Rows alternate by index: 0 white, 1 gray, 2 white, 3 gray. Odd indices get gray; the i
        // != 0 test never changes the outcome.
        if (i != 0 && i % 2 != 0) {
        	view.setBackgroundColor(getResources().getColor(R.color.item_bg_gray));
        }else {
           	view.setBackgroundColor(getResources().getColor(R.color.item_bg_white));
        }
        //点击解绑
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BankCardInfo info = (BankCardInfo)v.getTag();
				showUnbindDialog(info);	
			}
		});
        // The click listener reads the card back from this tag, because v is the row itself.
        view.setTag(bankCardInfo);
        return view;
    }

	/**
	 * The positive button unbinds by the card's id and then dismisses; the negative button only
	 * dismisses.
	 */
	public void showUnbindDialog(final BankCardInfo bankCardInfo) {
		final DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("您真的要解绑此卡吗？");
		dialog.setPositiveButton("解绑", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				unbindBankCard(bankCardInfo.getId());
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * 银行卡解绑
	 */
	public void unbindBankCard(String bankCardId){
		// Posts the unfreezeBankCard action with loginID and bankCardId; both callbacks feed
		// handleUnbindResponse, and failure passes null.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.from(this).getLoginId());
		params.put("bankCardId", bankCardId);

		ApiClient.request(this, R.string.load_ing,
				ApiAction.unfreezeBankCard, params,
				new ResponseHandler(this) {
					@Override
					protected void onFailure(AppException error) {
						handleUnbindResponse(null);
					}

					@Override
					protected void onSuccess(JSONObject response) {
						handleUnbindResponse(response);
					}
				});
	}

	/**
	 * Null response gives a failure toast; an unparseable null result is logged with the raw JSON.
	 * On success a done toast is shown and loadBankCards refreshes the list. Code 5 opens login,
	 * and any other failure shows the server's resultMessage.
	 */
	protected void handleUnbindResponse(JSONObject response) {
		if (response == null) {
			ToastUtils.showToast(this, R.string.prompt_unbind_bank_card_failed);
		} else {
			String jsonString = response.toString();
			try {
				Gson gson = new Gson();
				TotalResultObject<Object> totalResult = new TotalResultObject<Object>();
				Type type = new TypeToken<TotalResultObject<Object>>() {
				}.getType();
				totalResult = gson.fromJson(jsonString, type);

				if (null == totalResult) {
					Log.e(TAG, "解绑银行卡返回数据异常:" + jsonString);
					ToastUtils.showToast(this, "解绑银行卡失败，返回数据异常。");
					return ;
				} 
				if (totalResult.getResult() == true) {
					ToastUtils.showToast(this, getString(R.string.prompt_unbind_bank_card_done));
					loadBankCards();
				} else {
					if (totalResult.getResultCode() == 5) {
						// 未登录
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
					}else {
						ToastUtils.showToast(this, totalResult.getResultMessage());
					}
				}
			} catch (Exception e) {
				ToastUtils.showToast(this, getString(R.string.json_parser_failed));
			}
		}
	}
	
	
}
