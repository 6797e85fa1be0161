/*
 * Builds the recharge screen. It reads the bank list and the chosen index from its arguments and
 * shows the chosen card. It tracks two flags, whether an amount has been typed and the agreement
 * state, and the next button is selected only when both hold. A submit, from the button or the
 * keyboard's Go action, checks that selection, the card index and the session's minimum and
 * maximum recharge amounts. It then passes the card number and the typed text to the hosting
 * RechargeActivity. Choosing a card is handed to BankSelectedFragment, which receives the same
 * list and index through a Bundle.
 */
package com.vellara.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.activity.InvestAddBankCardActivity;
import com.vellara.android.activity.RechargeActivity;
import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.EditTextWithDelete;

import java.util.ArrayList;

/**
 * 充值碎片
 * 
 */
public class RechargeFragment extends BaseFragment implements
		OnClickListener {

	private static final String TAG = "RechargeFragment";
	
	Button nextButton;
	EditTextWithDelete amountEdit;
	View agreeIcon;
	TextView agreementText;
	TextView ruleText;
	TextView bankText;
	
	/**
	 * Replaced by the arguments' list whenever a Bundle is present; that list can be null if the
	 * key is absent, so the reads below check for null first.
	 */
	ArrayList<CashBankInfo> bankList = new ArrayList<CashBankInfo>();
	/**
	 * Index into bankList; a card is shown only while the index is below the list size, e.g. a
	 * list of 2 with index 2 shows none.
	 */
	int bankListIndex = 0;

	/**
	 * updateNextButton selects the next button from these two flags together; the agreement starts
	 * out as accepted.
	 */
	boolean amountFilled = false;
	boolean agreementChecked = true;
	Context context2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_recharge, null);
		
		TextView promptText = (TextView) view.findViewById(R.id.add_bank_card_prompt_text);
		UserInfo user = UserSession.getInstance(getActivity()).getUserInfo();
		// The user's real name is formatted into an HTML prompt; tapping the prompt opens the
		// add-card screen.
		String promptStr = String.format(getString(R.string.add_bank_card_prompt1), user.getRealName());
		
		promptText.setText(Html.fromHtml(promptStr));
		promptText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openAddBankCard();
			}
		});
		
		View bankLayout = view.findViewById(R.id.bank_layout);
		bankText = (TextView) view.findViewById(R.id.bank_text);
		amountEdit = (EditTextWithDelete) view.findViewById(R.id.amount_edit);
		nextButton = (Button) view.findViewById(R.id.next);
		agreeIcon = view.findViewById(R.id.agree_icon);
		agreementText = (TextView) view.findViewById(R.id.agreement_tv);
		ruleText = (TextView) view.findViewById(R.id.rule_tv);

		agreeIcon.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setSelected(false);
		bankLayout.setOnClickListener(this);
		
		context2 = this.getActivity();
		// The title and back control are looked up in the hosting activity's layout, not in this
		// fragment's view, so the host must provide title_text and left_layout.
		TextView titleText = ((TextView) getActivity().findViewById(
				R.id.title_text));
		titleText.setText(R.string.recharge_title);
		getActivity().findViewById(R.id.left_layout).setOnClickListener(
				new OnClickListener() { // 返回键的实现
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			bankList = bundle.getParcelableArrayList("key_bank_list");
			bankListIndex = bundle.getInt("key_bank_list_index");
		}
		
		if (bankList != null && bankList.size() > bankListIndex) {
			CashBankInfo bank = bankList.get(bankListIndex);
			bankText.setText(StringUtils.formatBankInfo(context2, bank));
		}
		
		amountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text counts as filled; whether it parses as a number is only
				// checked on submit.
				amountFilled = false;
				if (!StringUtils.isEmpty((Object) s.toString())) {
					amountFilled = true;
				}

				updateNextButton();
			}
		});

		amountEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Go on the soft keyboard submits the same way as the next button, including the
				// selected-state check.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					submitRecharge();
					return true;
				}
				return false;
			}
		});

		return view;
	}

	/**
	 * 提交充值请求
	 */
	final void submitRecharge() {
		// The selected state is the gate: it is true only when an amount is typed and the
		// agreement flag holds.
		if (!nextButton.isSelected()) {
			return;
		}

		if(bankList == null || bankList.size() <= bankListIndex){
			ToastUtils.showToast(context2, "请添加银行卡！");
			return;
		}
		
		CashBankInfo bank = bankList.get(bankListIndex);
		String amountStr = amountEdit.getText().toString();
		double amount;
		try {
			// Text that doesn't parse as a number, such as a lone ".", ends the submit without a
			// message.
			amount = Double.valueOf(amountStr);
		} catch (NumberFormatException e) {
			return;
		}
	
		// Limits come from UserSession; e.g. with a minimum of 100, an amount of 50 shows the
		// minimum-amount toast and stops.
		if (amount < UserSession.getInstance(context2).getMinRechargeAmount()) {
			ToastUtils.showToast(context2, "单笔充值最小金额不能低于"+UserSession.getInstance(context2).getMinRechargeAmount()+"元");
			return;
		}
		if (amount > UserSession.getInstance(context2).getMaxRechargeAmount()) {
			ToastUtils.showToast(context2, "单笔充值最大金额不能高于"+UserSession.getInstance(context2).getMaxRechargeAmount()+"元");
			return;
		}
		
		FragmentActivity activity = getActivity();
		// The raw typed text, not the parsed double, is passed on; with any other host activity
		// nothing is sent.
		if (activity instanceof RechargeActivity) {
			((RechargeActivity) activity).recharge(bank.getBankCardNumber(), amountStr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			submitRecharge();
			break;

		case R.id.agree_icon:
			toggleAgree();
			break;

		case R.id.agreement_tv:
			showAgreement();
			break;

		case R.id.rule_tv:
			showRule();
			break;
			
		case R.id.bank_layout:
			// With no cards, the bank row opens the add-card screen instead of the selector.
			if(bankList==null||bankList.size()==0){
				openAddBankCard();
				return;
			}
			showBankSelection();
			break;
			
		default:
			break;
		}
	}

	/**
	 * 打开添加银行卡
	 */
	private void openAddBankCard() {
		Intent intent = new Intent(context2, InvestAddBankCardActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * 显示充值规则
	 */
	private void showRule() {
		ToastUtils.openProtocol(this.context2, 2);
	}

	/**
	 * 显示充值协议
	 */
	private void showAgreement() {
		ToastUtils.openProtocol(this.context2, 1);
	}

	/**
	 * 同意/取消拟案协议
	 */
	private void toggleAgree() {
		// agreementChecked takes the icon's state from before the toggle, so it is true exactly
		// when the icon ends up unselected; the button state is then recomputed.
		boolean selected = agreeIcon.isSelected();
		agreeIcon.setSelected(!selected);

		agreementChecked = selected;
		updateNextButton();
	}

	/**
	 * 更新充值按钮
	 */
	final void updateNextButton() {
		nextButton.setSelected(amountFilled && agreementChecked);
	}
	
	/**
	 * 显示选银行卡界面
	 */
	private void showBankSelection() {
		// 收起软键盘
		AppUtils.hideSoftInput(context2, amountEdit);

		BankSelectedFragment fragment = new BankSelectedFragment();
		
		// The selector gets the current list and index plus a flag marking the recharge flow;
		// replacing content_container and adding a back-stack entry lets Back return to this
		// screen.
		Bundle bundle = new Bundle();
		bundle.putBoolean("key_is_recharge", true);
		bundle.putInt("key_bank_list_index", bankListIndex);
		bundle.putParcelableArrayList("key_bank_list", bankList);
		fragment.setArguments(bundle);

		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_left_out, R.anim.fragment_right_in, R.anim.fragment_right_out);
		transaction.replace(R.id.content_container, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}	
	
}
