/*
 * Shows the bank cards passed in its arguments as a selectable list, one inflated row per card,
 * with the row at key_bank_list_index marked. Tapping a row or the title bar's back area calls
 * returnToAmountFragment. That method pops the back stack and replaces the content with a
 * RechargeFragment or a TransferOutFragment, chosen by key_is_recharge, carrying the chosen index
 * and the same bank list. The add-card row starts InvestAddBankCardActivity for a result, and a
 * reload flag in that result asks the host activity to load its bank cards again.
 */
package com.vellara.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.activity.InvestAddBankCardActivity;
import com.vellara.android.activity.RechargeActivity;
import com.vellara.android.activity.TransferOutAccountActivity;
import com.vellara.android.bean.BankInfo;
import com.vellara.android.util.BankIconUtils;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.StringUtils;

import java.util.ArrayList;

public class BankSelectedFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = "BankSelectedFragment";
	LinearLayout bankListLayout;
	View addBankLayout;
	/**
	 * The row that currently shows the selected state. createBankItem sets it for the row whose
	 * index equals selectedIndex, and the tap listener reads it to clear the old mark.
	 */
	View selectedView;
	ArrayList<BankInfo> bankList;
	/**
	 * Set only from the arguments. returnToAmountFragment unboxes it, so the fragment needs
	 * arguments before any return.
	 */
	Boolean isRecharge;
	/**
	 * Index of the marked row. It starts at 0 and is overwritten from the arguments and by each
	 * row tap.
	 */
	int selectedIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_bank_selected,
				null);
		addBankLayout = view.findViewById(R.id.add_bank_layout);
		bankListLayout = (LinearLayout) view.findViewById(R.id.bank_list_layout);
		addBankLayout.setOnClickListener(this);

		Bundle bundle = getArguments();
		if (bundle != null) {
			isRecharge = bundle.getBoolean("key_is_recharge");
			selectedIndex = bundle.getInt("key_bank_list_index");
			bankList = bundle.getParcelableArrayList("key_bank_list");
		}

		if (bankList != null && bankList.size() >= 0) {
			int count = bankList.size();
			for (int i = 0; i < count; i++) {
				// Rows are added in list order, and each row's list position is stored as its tag.
				View item = createBankItem(bankList.get(i), i);
				bankListLayout.addView(item);
			}
		}
		DensityUtils.adjustLayout(bankListLayout);
		
		// The title and the back handler belong to the host activity's layout, so this fragment
		// rewrites them each time its view is created.
		TextView titleText = (TextView) getActivity().findViewById(R.id.title_text);
		titleText.setText(R.string.select_bank_title);
		getActivity().findViewById(R.id.left_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						returnToAmountFragment();
					}
				});

		return view;
	}

	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clears the mark on the previous row before moving it to the tapped one. The new
			// index comes from the tag set in createBankItem.
			selectedView.findViewById(R.id.state_img).setSelected(false);
			selectedView = v;
			View image = selectedView.findViewById(R.id.state_img);
			image.setSelected(true);
			
			int index = (Integer) v.getTag();
			selectedIndex = index;
			// A tap both selects the row and leaves this screen.
			returnToAmountFragment();
		}
	};

	private View createBankItem(BankInfo bankInfo, int index) {
		View bankItem = View.inflate(getActivity(), R.layout.layout_bank_list_item, null);
		
		View bankIcon = bankItem.findViewById(R.id.bank_icon);
		TextView bankNameText = (TextView) bankItem.findViewById(R.id.bank_name);
		View stateImg = bankItem.findViewById(R.id.state_img);
		// A result of -1 from BankIconUtils leaves the row's icon as inflated.
		int icon = BankIconUtils.getIconRes(bankInfo.getBankName());
		if (icon != -1) {
			bankIcon.setBackgroundResource(icon);
		}
		bankNameText.setText(StringUtils.formatBankName(getActivity(), bankInfo));
		
		if (index == selectedIndex) {
			stateImg.setSelected(true);
			selectedView = bankItem;
		} else {
			stateImg.setSelected(false);
		}
		
		// Rows alternate colours: positions 0, 2 and 4 are white, and 1 and 3 are gray.
		if (index == 0 || index % 2 == 0) {
			bankItem.setBackgroundColor(getResources().getColor(R.color.item_bg_white));
		} else {
			bankItem.setBackgroundColor(getResources().getColor(R.color.item_bg_gray));
		}

		bankItem.setOnClickListener(itemClickListener);
		// The tag holds the row position as an Integer, which the click listener unboxes into
		// selectedIndex.
		bankItem.setTag(index);
		return bankItem;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bank_layout:
			openAddBankCard();
			break;
		}
	}

	private void openAddBankCard() {
		Intent intent = new Intent(context, InvestAddBankCardActivity.class);
		// Uses request code 0. onActivityResult does not check the code and reacts only to
		// RESULT_OK with the reload extra.
		startActivityForResult(intent, 0);
	}

	final void returnToAmountFragment() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The pop is queued rather than run at once, and the replace below goes through the
		// transaction begun just above.
		fm.popBackStack();
		
		Fragment fragment;
		if (isRecharge) {
			fragment = new RechargeFragment();
		} else {
			fragment = new TransferOutFragment();
		}
		// The new fragment receives the chosen index under the same key this fragment reads, along
		// with the unchanged bank list.
		Bundle b = new Bundle();
		b.putInt("key_bank_list_index", selectedIndex);
		b.putParcelableArrayList("key_bank_list", bankList);
		fragment.setArguments(b);
		// Sets enter and exit animations only. No back-stack entry is added for this replace.
		transaction.setCustomAnimations(R.anim.fragment_right_in,
				R.anim.fragment_right_out);
		transaction.replace(R.id.content_container, fragment);
		transaction.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A reload happens only for RESULT_OK with a non-null intent whose vellara.extra.is_reload
		// is true. Host activities other than TransferOutAccountActivity and RechargeActivity are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				boolean isReload = data.getBooleanExtra("vellara.extra.is_reload", false);
				if (isReload) {
					//更新银行列表
					if (getActivity() instanceof TransferOutAccountActivity) {
						TransferOutAccountActivity activity = (TransferOutAccountActivity) getActivity();
						activity.loadBankCards();
					} else if (getActivity() instanceof RechargeActivity) {
						RechargeActivity activity = (RechargeActivity) getActivity();
						activity.loadBankCards();
					}
				}
			}
		}
	}
}
