/*
 * Runs the withdraw-to-card screen. It takes the bank list and index from its arguments and
 * prefills the amount with the chosen card's withdrawable amount. It asks for the opening city and
 * branch only when that card has no city on record. Four text watchers each recompute the same
 * four conditions (amount, SMS code, city, branch) and select and enable the next button once all
 * hold. submitWithdraw validates the fields in a fixed order, builds an ordered parameter map with
 * the card id encrypted and posts it to the applyCash action. handleWithdrawResult turns the JSON
 * reply into a dialog, a login redirect or a message, and an SMS handler is registered with
 * SMSBroadcastReceive while the view exists.
 */
package com.vellara.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.activity.TransferOutAccountActivity;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.net.DialogTextHttpResponseHandler;
import com.vellara.android.receiver.SMSBroadcastReceive;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.view.GetValidateButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 转出至银行卡界面
 * 
 */
public class TransferOutFragment extends BaseFragment implements OnClickListener{

	private static final String TAG = "TransferOutFragment";
	
	boolean validateSent = false;
	boolean submitting =false;
	GetValidateButton validateButton;
	
	int bankListIndex = 0;
	ArrayList<CashBankInfo> bankList;
	/**
	 * Set from bankList only when bankListIndex is within the list and null otherwise; while it is
	 * null, every text watcher skips its check.
	 */
	CashBankInfo selectedBank;
	Context context3;

	View bankLayout;
	EditText validateEdit;
	EditTextWithDelete amountEdit;
	TextView bankText;
	View openingLayout;
	View openingBankPrompt;
	EditText openingCityEdit;
	EditText openingBankEdit;
	private TextView bankLayoutPrompt;
	Button nextButton;
	View videoLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_transfer_out, container, false);
		
		context3 = this.getActivity();
		// initViews runs before the arguments are read, so its watchers are already attached when
		// the amount is prefilled below and they react to that text.
		initViews(view);
		
		Bundle bundle =getArguments();
		if (bundle != null) {
			bankList = bundle.getParcelableArrayList("key_bank_list");
			bankListIndex = bundle.getInt("key_bank_list_index");
		}
		
		if (bankList != null && bankList.size() > bankListIndex) {
			selectedBank = bankList.get(bankListIndex);
			
			// A withdrawable amount of 0 leaves the amount field empty.
			if(selectedBank.getMaxCashAmount()!=0){
				amountEdit.setText(AppUtils.formatInputAmount(selectedBank.getMaxCashAmount()));
			}
			
			bankText.setText(StringUtils.formatBankInfo(context3, selectedBank));
			// The prompt is the available-balance resource text followed by the formatted amount,
			// rendered as HTML.
			String bankLayoutPromptStr = new StringBuilder(getResources().getString(R.string.available_balance)).append(AppUtils.formatAmount(selectedBank.getMaxCashAmount())).toString();
			bankLayoutPrompt.setText(Html.fromHtml(bankLayoutPromptStr));
			// A view keeps a single click listener, so this one replaces the listener set in
			// initViews; unlike that one, it fills the amount even when the amount is 0.
			bankLayoutPrompt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					amountEdit.setText(AppUtils.formatInputAmount(selectedBank.getMaxCashAmount()));
				}
			});
		}
		// The city and branch inputs appear when there is no selected card or the card has no
		// opening city; otherwise submitWithdraw uses the card's own values.
		if(selectedBank == null || StringUtils.isEmpty((Object) selectedBank.getOpenCity())){
			openingLayout.setVisibility(View.VISIBLE);
			openingBankPrompt.setVisibility(View.VISIBLE);			
		}else{
			openingLayout.setVisibility(View.GONE);
			openingBankPrompt.setVisibility(View.GONE);			
		}
		
		// The handler is given to the SMS receiver for as long as this view lives; onDestroyView
		// sets it back to null.
		SMSBroadcastReceive.setHandler(handler);
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		SMSBroadcastReceive.setHandler(null);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
				
		@Override
		public void handleMessage(Message smsmsg){
			// Messages without an object are ignored, and the text is parsed only while the
			// validate button exists.
			if(smsmsg.obj==null){
				return;
			}			
			if(validateButton!=null){
				try {
					String msgText_temp=smsmsg.obj.toString();
					// Only the part after the first "#" is used; text without a "#" throws, and
					// the catch below logs it.
					String[] temp = msgText_temp.split("#");
					String msgText = temp[1];
					if(msgText.contains("验证码")){
						// Applies only when that part contains the keyword and is at least 12
						// characters long. Trailing letters, CJK characters included, are stripped
						// and the last six characters kept, e.g. a text ending "123456AB" gives
						// "123456".
						if(msgText.length()-1>10){
							while(Character.isLetter(msgText.charAt(msgText.length()-1))){
								msgText = msgText.substring(0, msgText.length() - 1);
							}
							msgText=msgText.substring(msgText.length()-6,msgText.length());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}
	};
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view){
		View titleLeft = getActivity().findViewById(R.id.left_layout);
		TextView titleText = ((TextView) getActivity().findViewById(
				R.id.title_text));
		titleText.setText(R.string.transfer_out_account_title);
		nextButton = (Button) view.findViewById(R.id.next);
		bankLayoutPrompt = (TextView) view.findViewById(R.id.bank_layout_prompt);
		bankLayoutPrompt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (selectedBank != null && selectedBank.getMaxCashAmount() != 0) {
					amountEdit.setText(AppUtils.formatInputAmount(selectedBank.getMaxCashAmount()));
				}
			}
		});
		TextView videoSend = (TextView) view.findViewById(R.id.video_send);
		validateButton = (GetValidateButton) view.findViewById(R.id.get_validate_btn);
		// The two validate types are passed to GetValidateButton as they are; the button starts
		// disabled and unselected, with the phone check turned off.
		validateButton.setValidateTypes(10, 11);
		validateButton.setEnabled(false);
		validateButton.setSelected(false);
		validateButton.setIsCheckPhone(false);
		// The next button starts disabled and unselected; only the watchers below turn it on.
		nextButton.setEnabled(false);
		nextButton.setSelected(false);
		validateEdit = (EditText) view.findViewById(R.id.validate_edit);
		// The code field, the videoSend text and videoLayout are all handed to the validate
		// button.
		validateButton.setRelationEditText(validateEdit);
		validateButton.setVideoSendText(videoSend);
		amountEdit = (EditTextWithDelete) view.findViewById(R.id.amount_edit);
		bankText = (TextView) view.findViewById(R.id.bank_text);
		openingLayout = view.findViewById(R.id.opening_layout);
		openingCityEdit = (EditText) view.findViewById(R.id.opening_city_edit);
		openingBankEdit = (EditText) view.findViewById(R.id.opening_bank_edit);
		openingBankPrompt = view.findViewById(R.id.opening_bank_prompt_tv);
		videoLayout = view.findViewById(R.id.video_layout);
		bankLayout = view.findViewById(R.id.bank_layout);
		validateButton.setVideoLayout(videoLayout);
		
		titleLeft.setOnClickListener(this); // 返回键的实现
		nextButton.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		
		amountEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each of the four watchers builds the same four flags, taking its own field from
				// the edited text and the others from the current views; with no selected card it
				// does nothing.
				boolean isOpenCity = false;
				boolean isAmount = false;
				boolean isOpenBank = false;
				boolean isValidateEdit = false;
				if(selectedBank != null){
					if(StringUtils.isEmpty((Object) s.toString())){
						isAmount = false;
					}else{
						isAmount = true;
					}
					
					// When the card already has an opening city, city and branch count as provided
					// without reading the input fields.
					if(selectedBank != null){
						if(StringUtils.isEmpty((Object) selectedBank.getOpenCity())){
							if(StringUtils.isEmpty((Object) openingCityEdit.getText().toString())){
								isOpenCity = false;
							}else{
								isOpenCity = true;
							}
							
							if(StringUtils.isEmpty((Object) openingBankEdit.getText().toString())){
								isOpenBank = false;
							}else{
								isOpenBank = true;
							}
						}else{
							isOpenCity = true;
							isOpenBank = true;
						}
					}
					
					if(!StringUtils.isEmpty((Object) validateEdit.getText().toString())){
						isValidateEdit = true;
					}
					
					// e.g. amount "200", code "123456" and a card with a city on record together
					// select and enable the button.
					if(isAmount&&isOpenCity&&isOpenBank&&isValidateEdit){
						nextButton.setSelected(true);
						nextButton.setEnabled(true);
					}		
				}
			}
		});
		
		validateEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				boolean isAmount = false;
				boolean isOpenCity = false;
				boolean isOpenBank = false;
				boolean isValidateEdit = false;
				if(selectedBank != null){
					if(StringUtils.isEmpty((Object) s.toString())){
						isValidateEdit = false;
					}else{
						isValidateEdit = true;
					}
					
					if(!StringUtils.isEmpty((Object) amountEdit.getText().toString())){
						isAmount = true;
					}
					
					if(StringUtils.isEmpty((Object) selectedBank.getOpenCity())){
						if(!StringUtils.isEmpty((Object) openingCityEdit.getText().toString())){
							isOpenCity = true;
						}	
						
						if(!StringUtils.isEmpty((Object) openingBankEdit.getText().toString())){
							isOpenBank = true;
						}
					}else{
						isOpenCity = true;
						isOpenBank = true;
					}
					
					if(isAmount&&isOpenCity&&isOpenBank&&isValidateEdit){
						nextButton.setSelected(true);
						nextButton.setEnabled(true);
					}		
				}
			}
		});
		
		validateEdit.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Go on the code field calls submitWithdraw directly, whatever the next button's
				// enabled state.
				if (actionId == EditorInfo.IME_ACTION_GO){
					submitWithdraw();
				    return true;
				}
				return false;
			}
		});
		
		openingCityEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				boolean isAmount = false;
				boolean isValidateEdit = false;
				boolean isOpenCity = false;
				boolean isOpenBank = false;
				if(selectedBank != null){
					if(StringUtils.isEmpty((Object) s.toString())){
						isOpenCity = false;
					}else{
						isOpenCity = true;
					}
					
					if(!StringUtils.isEmpty((Object) amountEdit.getText().toString())){
						isAmount = true;
					}
					
					if(!StringUtils.isEmpty((Object) validateEdit.getText().toString())){
						isValidateEdit = true;
					}
					
					// As in the other watchers, the branch field is required only when the card
					// lacks an opening city.
					if(StringUtils.isEmpty((Object) selectedBank.getOpenCity())){
						if(!StringUtils.isEmpty((Object) openingBankEdit.getText().toString())){
							isOpenBank = true;
						}else{
							isOpenBank = false;
						}
					}else{
						isOpenBank = true;
					}
					
					if(isAmount&&isOpenCity&&isOpenBank&&isValidateEdit){
						nextButton.setSelected(true);
						nextButton.setEnabled(true);
					}
				}
			}
		});
		
		openingBankEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				boolean isAmount = false;
				boolean isValidateEdit = false;
				boolean isOpenCity = false;
				boolean isOpenBank = false;
				if(selectedBank != null){
					if(StringUtils.isEmpty((Object) s.toString())){
						isOpenBank = false;
					}else{
						isOpenBank = true;
					}
					
					if(!StringUtils.isEmpty((Object) amountEdit.getText().toString())){
						isAmount = true;
					}
					
					if(!StringUtils.isEmpty((Object) validateEdit.getText().toString())){
						isValidateEdit = true;
					}
					
					if(StringUtils.isEmpty((Object) selectedBank.getOpenCity())){
						if(!StringUtils.isEmpty((Object) openingCityEdit.getText().toString())){
							isOpenCity = true;
						}else{
							isOpenCity = false;
						}
					}else{
						isOpenCity = true;
					}
					
					if(isAmount&&isOpenCity&&isOpenBank&&isValidateEdit){
						nextButton.setSelected(true);
						nextButton.setEnabled(true);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.left_layout:
				// The title's back control finishes the hosting activity rather than popping this
				// fragment.
				getActivity().finish();
				break;
			case R.id.next:
				submitWithdraw();
				break;
			case R.id.bank_layout:
				openBankSelection();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 打开银行卡选择界面
	 */
	private void openBankSelection() {
		Fragment fragment = new BankSelectedFragment();

		Bundle bundle = new Bundle();
		// Same hand-off as the recharge screen but with key_is_recharge false; bankList may be
		// null here and is passed as it is.
		bundle.putBoolean("key_is_recharge", false);
		bundle.putInt("key_bank_list_index", bankListIndex);
		bundle.putParcelableArrayList("key_bank_list", bankList);
		fragment.setArguments(bundle);

		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_left_out, R.anim.fragment_right_in, R.anim.fragment_right_out);
		transaction.replace(R.id.content_container, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 提交提现申请
	 */
	public void submitWithdraw() {
		// Without a card at bankListIndex, the submit ends with no message.
		if ((bankList==null||bankList.size()==0)||bankList.size() <= bankListIndex) {	
			return;
		}
		
		String amountStr = amountEdit.getText().toString();
		if (StringUtils.isEmpty((Object) amountStr)) {
			ToastUtils.showToast(context3, getString(R.string.prompt_amount_empty));
			return;
		}
		
		// 转账金额
		double withdrawAmount;
		try {
			withdrawAmount = Double.valueOf(amountStr);
		} catch (NumberFormatException e) {
			// Unparseable text gets the same message as an empty amount.
			ToastUtils.showToast(context3, getString(R.string.prompt_amount_empty));
			return;
		}
		
		// Checks run in order: session minimum, session maximum, then the card's withdrawable
		// amount. E.g. with a session maximum of 50000 and 300 withdrawable, "500" passes the
		// session limits and stops at the insufficient-amount toast.
		if (withdrawAmount < UserSession.getInstance(context3).getMinWithdrawAmount()) {
			ToastUtils.showToast(context3, "单笔取现最小金额不能低于"+UserSession.getInstance(context3).getMinWithdrawAmount()+"元");
			return;
		}
		if (withdrawAmount > UserSession.getInstance(context3).getMaxWithdrawAmount()) {
			ToastUtils.showToast(context3, "单笔取现最大金额不能高于"+UserSession.getInstance(context3).getMaxWithdrawAmount()+"元");
			return;
		}
		
		CashBankInfo bankInfo = bankList.get(bankListIndex);
		
		// 可提现金额不足
		if(withdrawAmount > bankInfo.getMaxCashAmount()){
			ToastUtils.showToast(context3, "可提现金额不足");
			return;
		}

		// 检查短信验证码
		String validate = validateEdit.getText().toString();
		// The SMS code is only checked for presence here; its content is sent to the server as
		// typed.
		if (StringUtils.isEmpty((Object) validate)) {
			ToastUtils.showToast(context3, getString(R.string.prompt_validate_empty));
			return;
		}

		// Card values are used when the card has a city; otherwise both city and branch are read
		// from the inputs and must both be non-empty.
		String openCity = bankInfo.getOpenCity();
		String openBank = bankInfo.getOpenBank();
		
		if(StringUtils.isEmpty((Object) openCity)){
			openCity = openingCityEdit.getText().toString();
			openBank = openingBankEdit.getText().toString();

			if(StringUtils.isEmpty((Object) openCity)){
				ToastUtils.showToast(context3, "请输入开户城市");
				return;
			}

			if(StringUtils.isEmpty((Object) openBank)){
				ToastUtils.showToast(context3, "请输入开户支行");
				return;
			}
		}
		
		// LinkedHashMap keeps the parameters in insertion order.
		Map<String , Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID",UserSession.getInstance(context3).getLoginId());
		
		try {
			// The card id is encrypted with the key from KeyProvider; an exception anywhere in
			// this block takes the fallback path below.
			params.put("bankCardId",
					CryptoUtils.encrypt(KeyProvider.getInstance().getKey(),
							bankList.get(bankListIndex).getBankCardId()));

			// applyAmount is sent as a double only when the fraction is non-zero. "100.50" gives
			// 100.5, while "100.00", "100." and "100" give the integer 100.
			int i = amountStr.indexOf(".");
			if (i != -1) {
				// Fraction text that isn't a plain int, such as "1.5e3", which Double.valueOf
				// accepts, throws here and goes to the catch.
				if (i + 1 < amountStr.length() && Integer.parseInt(amountStr.substring(i + 1)) != 0) {
					params.put("applyAmount",
							Double.valueOf(amountStr));
				} else {
					params.put("applyAmount",
							Double.valueOf(amountStr).intValue());
				}
			} else {
				params.put("applyAmount",
						Double.valueOf(amountStr).intValue());
			}
			params.put(
					"tradePwd",
					CryptoUtils.encrypt(KeyProvider
							.getInstance().getKey(), ""));
		} catch (Exception e) {
			// On any exception in this block, the card id, amount and trade password fall back to
			// empty strings and 0, and no request is posted.
			e.printStackTrace();
			params.put("bankCardId", "");
			params.put("applyAmount", 0);
			params.put("tradePwd", "");
			ToastUtils.showToast(context3,
					getResources().getString(R.string.transfer_out_account_failure));
			return;
		}
		
		params.put("verificateCode", validate);
		// The code type is whatever the validate button reports at submit time.
		params.put("verificateCodeType", validateButton.getValidateType());

		// City and branch are sent only when both are non-empty, whether they came from the card
		// or from the inputs.
		if(!StringUtils.isEmpty((Object) openCity)&&!StringUtils.isEmpty((Object) openBank)){
			params.put("openCity", openCity);
			params.put("openBank", openBank);
		}
		
		// load_submit is passed to ApiClient.post along with the request; only the success
		// callback is overridden, and it goes to handleWithdrawResult.
		ApiClient.post(context3, R.string.load_submit, ApiAction.applyCash, params, new DialogTextHttpResponseHandler(context3) {
			
			@Override
			public void success(JSONObject json) {
				handleWithdrawResult(json);
			}
		});
	}
	
	/**
	 * 解析转账结果
	 * 
	 * @param jsonObject
	 */
	private void handleWithdrawResult(JSONObject jsonObject) {
		// A null reply shows the generic transfer-failure message.
		if (jsonObject == null) {
			ToastUtils.showToast(context3,
					getResources().getString(R.string.transfer_out_account_failure));
			return;
		}else{
			String s = jsonObject.toString();

			try {
				Gson gson = new Gson();
				
				TotalResultObject<Object> totalResultObject = new TotalResultObject<Object>();
				// The JSON is parsed from its string form into a TotalResultObject with an untyped
				// payload; any exception while parsing or handling shows the parser-failed toast.
				totalResultObject = gson.fromJson(s, new TypeToken<TotalResultObject<Object>>(){}.getType());
				
				if(totalResultObject!=null){
					// Result code 1 is success: a returned loginID replaces the session's, and a
					// notice dialog with a single confirm button is built.
					if(totalResultObject.getResultCode() == 1){	
						if(!StringUtils.isEmpty((Object) totalResultObject.getLoginID())){
							UserSession.getInstance(getActivity()).setLoginId(totalResultObject.getLoginID());
						}
						
						final DialogBuilder dialog = new DialogBuilder(context3);
						dialog.setTitle("温馨提示");
						dialog.setMessage("提现申请已提交，预计1-2个工作日到账。");
						dialog.setPositiveButton("确定",  new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Pops the back stack and sets isRefresh on TransferOutAccountActivity
								// before finishing it, so the flag is in place when the activity
								// closes.
								getActivity().getSupportFragmentManager().popBackStackImmediate();
								if(getActivity() instanceof TransferOutAccountActivity){
									((TransferOutAccountActivity)getActivity()).isRefresh = true;
								}
								getActivity().finish();
								dialog.dismiss();
							}
						});		
					} else if (totalResultObject.getResultCode() == 5) {
						ToastUtils
								.showToast(getActivity(),
										getResources().getString(
												R.string.OAUTH_AccessToken_SXPIRED));
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
					} else if (totalResultObject.getResultCode() == 45){
						// Code 45 shows the server's message in an alert whose confirm and cancel
						// callbacks do nothing.
						AlertDialogs.show(
								getActivity(), "提示",
								totalResultObject.getResultMessage(),
								"", "确定", 
								new AlertDialogs.OnTwoButtonClickListener() {

									@Override
									public void onConfirm() {
									}

									@Override
									public void onCancel() {
									}
								}, false);
					} else {
						// Any other code shows the server's result message.
						ToastUtils.showToast(context3,
								totalResultObject.getResultMessage());
					}
				}else{
					// A null parse result shows the generic transfer-failure message.
					ToastUtils
							.showToast(context3,
									getResources()
											.getString(
													R.string.transfer_out_account_failure));
				}
			} catch (Exception e) {
				ToastUtils.showToast(context3, getString(R.string.json_parser_failed));
			}
		}
	}
}
