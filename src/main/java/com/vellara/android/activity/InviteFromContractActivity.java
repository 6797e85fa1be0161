/*
 * Lets the user pick phone contacts and send them an SMS invitation. Contacts are read on a worker
 * thread and handed to uiHandler, which fills allContracts and calls filterContracts with no key.
 * That call creates filteredContracts and the ContractAdapter, so it must run before any search
 * text is filtered. Search text narrows allContracts into filteredContracts, and every filter run
 * unchecks the shown items. The invite button asks for confirmation, serializes the checked rows
 * to JSON and posts them, encrypted and signed, through inviteContacts; success closes the screen.
 */
package com.vellara.android.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.adapter.ContractAdapter;
import com.vellara.android.bean.ContractInfo;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiRequester;
import com.vellara.android.net.RequestSigner;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.SearchMatcher;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从通讯录邀请好友
 */

public class InviteFromContractActivity extends BaseActivity implements
		DialogInterface.OnCancelListener, View.OnClickListener {

	private TextView cancelButton;
	private ListView contractListView;
	private EditTextWithDelete searchEdit;
	TextView inviteButton;
	TextView selectAllButton;
	/**
	 * Created on the first filterContracts call, and null until the contact load has finished.
	 */
	ContractAdapter contractAdapter;

	private TextView searchButton;
	private TextView emptyView;
	private View titleBar2;
	/**
	 * Every usable contact read from the phone. Only the UI thread adds to it, through uiHandler.
	 */
	List<ContractInfo> allContracts;
	/**
	 * The contacts currently shown. An empty key replaces it with a fresh copy of allContracts; a
	 * non-empty key clears and refills the same list.
	 */
	private List<ContractInfo> filteredContracts;
	LoadingDialog loadingDialog;
	/**
	 * Projection for the phone query: display name and number only.
	 */
	static final String[] contactColumns = new String[] {
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER };

	SearchMatcher matcher = new SearchMatcher();
	/**
	 * Size of filteredContracts after the latest filter. Select-all counts as selected only when
	 * the checked count equals it, and select-all does nothing when it is zero.
	 */
	int selectedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slides in on open; the finish override pairs this with a slide-out.
		overridePendingTransition(R.anim.slide_in_right, R.anim.retain_);
		setContentView(R.layout.activity_contract_list);
		initViews();
	}

	private void initViews() {
		allContracts = new ArrayList<ContractInfo>();
		titleBar2 = findViewById(R.id.titlebar);

		searchEdit = (EditTextWithDelete) findViewById(R.id.et_seach_content);
		View backTitleLayout = findViewById(R.id.left_layout);
		TextView titleText = (TextView) findViewById(R.id.title_text);

		titleText.setText("通讯录朋友");

		backTitleLayout.setOnClickListener(this);

		searchButton = (TextView) findViewById(R.id.btn_search);
		cancelButton = (TextView) findViewById(R.id.btn_cancle);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		selectAllButton = (TextView) findViewById(R.id.btn_selectall);
		inviteButton = (TextView) findViewById(R.id.btn_invite_);
		contractListView = (ListView) findViewById(R.id.listview_contract);

		searchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		contractListView.setEmptyView(emptyView);

		inviteButton.setEnabled(false);
		loadContracts();
		// Touching the list hides the keyboard. Returning false leaves the touch to the list, so
		// scrolling and item clicks still work.
		contractListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				toggleSoftInput(true);
				return false;
			}
		});
		contractListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap flips the row's checked flag and refreshes the invite label and its
				// enabled state. Example: with 4 rows shown, checking the fourth makes the count
				// 4, which equals selectedCount, so select-all is marked selected; unchecking any
				// row clears that mark again.
				ContractInfo contact = (ContractInfo) contractAdapter.getItem(
						position);
				contact.setChecked(!contact.isChecked());
				contractAdapter.notifyDataSetChanged();

				int checkedCount = contractAdapter.getCheckedCount();
				inviteButton.setText("发送邀请(" + checkedCount + ")");
				inviteButton.setEnabled(checkedCount > 0);
				selectAllButton.setSelected(checkedCount == selectedCount);
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke refilters. A cleared field takes the empty-key path and shows
				// all contacts again.
				String key = s.toString();
				filterContracts(key);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Reads phone contacts on a worker thread, sorted by display name in locale order, into a list
	 * that uiHandler appends to allContracts on the UI thread, which alone touches allContracts.
	 */
	public void loadContracts() {
		// 在后台线程读取通讯录
		new Thread() {
			public void run() {
				// Built on the worker thread and only handed over through the message, so this
				// thread never touches allContracts.
				final List<ContractInfo> loaded = new ArrayList<ContractInfo>();
				final ContentResolver cr = getContentResolver();
				final Cursor cursor = cr.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						contactColumns,
						null,
						null,
						ContactsContract.Contacts.DISPLAY_NAME
								+ " COLLATE LOCALIZED ASC");
				if (cursor != null) {
					// Moves before the first row so the moveToNext loop visits every row.
					cursor.moveToPosition(-1);
					while (cursor.moveToNext()) {
						ContractInfo rawContact = new ContractInfo();
						int nameColumnIndex = cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
						int numberColumnIndex = cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						String people = cursor.getString(nameColumnIndex);
						String num = cursor.getString(numberColumnIndex);
						// Rows without a name or a number are skipped.
						if (people == null) {
							continue;
						}
						if (num == null) {
							continue;
						} else {
							// Whole-string match: an optional plus, an optional space, up to two
							// characters from the set 8 and 6, an optional space, then a 1
							// followed by ten digits. Example: '+86 13812345678' matches; cutting
							// the +86 prefix leaves ' 13812345678', and removing spaces leaves
							// '13812345678'. '8613812345678' loses its leading 86 the same way.
							// Numbers that do not match are skipped.
							String m = "[\\+]{0,1}[ ]{0,1}[86]{0,2}[ ]{0,1}[1][\\d]{10}";
							if (!num.matches(m)) {
								continue;
							}
							if (num.startsWith("+86")) {
								num = num.substring(3);
							} else if (num.startsWith("86")) {
								num = num.substring(2);
							} else if (num.startsWith("+")) {
								num = num.substring(1);
							}
							if (num.indexOf(" ") >= 0) {
								num = num.replace(" ", "");
							}
							if (num.indexOf("-") > 0) {
								num = num.replace("-", "");
							}
						}

						rawContact.setName(people);
						rawContact.setNumber(num);
						// Match indexes and key length start at -1; filterContracts overwrites
						// them for contacts that match a search.
						rawContact.setNumberMatchIndex(-1);
						rawContact.setNameMatchIndex(-1);
						rawContact.setSearchkeyLength(-1);
						loaded.add(rawContact);
					}
					cursor.close();
				}
				// Sent even when the query returned no cursor, so the adapter is still built, with
				// an empty list.
				uiHandler.obtainMessage(0, loaded).sendToTarget();
			};
		}.start();
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread, where the adapter and views may be touched.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			allContracts.addAll((List<ContractInfo>) msg.obj);
			filterContracts(null);
		}
	};

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_out_left);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * true hides the keyboard through the window token; false forces it open for the search field.
	 */
	public void toggleSoftInput(boolean isClose) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isClose) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		} else {
			imm.showSoftInput(searchEdit,
					InputMethodManager.SHOW_FORCED);
		}
	}

	protected void inviteContacts(String contactList, int anonymity) {
		// Without a network the toast is the only effect: no dialog is shown and nothing is sent.
		if (!AppContext.getInstance().isNetworkAvailable()) {
			ToastUtils.showToast(this,
					R.string.network_not_connected);
		} else {
			// The loading dialog is given this activity as its cancel listener, so cancelling it
			// reaches onCancel.
			loadingDialog = LoadingDialog.show(this,
					getResources().getString(R.string.load_ing),
					true, false, this);
			// Parameters start from the signer's base map for this action. The signature is
			// computed last, so it covers loginID, anonymous and the encrypted contact list.
			Map<String, Object> map = RequestSigner.createParams(
					this, ApiAction.sendSMSInvitation);
			map.put("loginID", UserSession.getInstance(this).getLoginId());
			map.put("anonymous", anonymity);
			// The contact JSON is encrypted with the key from KeyProvider. If encryption throws,
			// contactList is left out, and the map is still signed and sent.
			try {
				String enc = CryptoUtils.encrypt(
						KeyProvider.getInstance().getKey(),
						contactList);
				map.put("contactList", enc);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			map.put("signCode", RequestSigner.sign(map));
			String content = new JSONObject(map).toString();

			try {
				ApiRequester.send(
						this, content,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException exception,
									String msg) {
								ToastUtils.showToast(
										getApplicationContext(),
										R.string.connection_error);
								if (null != loadingDialog) {
									loadingDialog.dismiss();
								}
							}

							// Any HTTP success is reported as a sent invitation and closes the
							// screen; the response body is not read.
							@Override
							public void onSuccess(
									ResponseInfo<String> stringResponseInfo) {
								ToastUtils.showMessage(
										getApplicationContext(), "邀请成功");
								if (null != loadingDialog) {
									loadingDialog.dismiss();
								}
								finish();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the shown list for key. An empty or null key gives a new list holding all contacts.
	 * Otherwise a contact is kept when SearchMatcher returns a non-negative index for its name or
	 * its number, and both indexes and the key length are stored on it. The adapter is created on
	 * the first call and given the new list on later calls. Finally selectedCount is updated and
	 * all checks are cleared.
	 */
	public void filterContracts(String key) {
		if (TextUtils.isEmpty(key)) {
			filteredContracts = new ArrayList<ContractInfo>();
			filteredContracts.addAll(allContracts);
		} else {
			int kLen = key.length();
			filteredContracts.clear();
			int count = allContracts.size();
			for (int i = 0; i < count; i++) {
				ContractInfo contactInfo = allContracts.get(i);
				int nameMI = matcher.match(key,contactInfo.getName());
				int numberMI = matcher.match(key,contactInfo.getNumber());
				if (nameMI >= 0 || numberMI >= 0) {
					contactInfo.setSearchkeyLength(kLen);
					contactInfo.setNameMatchIndex(nameMI);
					contactInfo.setNumberMatchIndex(numberMI);
					filteredContracts.add(contactInfo);
				}

			}
		}
		if (contractAdapter == null) {
			contractAdapter = new ContractAdapter(this,
					filteredContracts);
			contractListView.setAdapter(contractAdapter);
		} else {
			if (TextUtils.isEmpty(key)) {
				contractAdapter.setData(filteredContracts, false);
			} else {
				contractAdapter.setData(filteredContracts, true);
			}

		}
		selectedCount = filteredContracts.size();
		setAllSelected(false);
	}

	/**
	 * Checks or unchecks every row through the adapter and sets both buttons to match. Checking
	 * all enables invite and shows the count; unchecking all disables invite and resets the
	 * labels.
	 */
	public void setAllSelected(boolean selected) {
		if (selected) {
			selectAllButton.setText("取消全选");
			contractAdapter.setAllChecked(true);
			inviteButton.setText("发送邀请(" + contractAdapter.getCheckedCount()
					+ ")");
			inviteButton.setEnabled(true);
			selectAllButton.setSelected(true);
		} else {
			inviteButton.setText("发送邀请");
			contractAdapter.setAllChecked(false);
			inviteButton.setEnabled(false);
			selectAllButton.setText("全选");
			selectAllButton.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_layout:
			finish();
			break;
		case R.id.btn_search:
			// Enters search mode. The title bar hides, the search field shows and takes focus with
			// the keyboard forced open, and the selection is cleared.
			titleBar2.setVisibility(View.GONE);

			searchButton.setVisibility(View.GONE);
			searchEdit.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			searchEdit.requestFocus();
			searchEdit.setText("");
			toggleSoftInput(false);
			setAllSelected(false);

			break;
		case R.id.btn_cancle:

			// Leaves search mode. It restores the title bar, hides the keyboard and shows the full
			// list again with nothing checked.
			titleBar2.setVisibility(View.VISIBLE);

			searchButton.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			toggleSoftInput(true);
			filterContracts(null);
			setAllSelected(false);
			break;
		case R.id.btn_selectall:
			// Select-all is ignored when no contacts are shown; otherwise it toggles on the
			// button's selected state.
			if (selectedCount != 0) {
				if (selectAllButton.isSelected()) {
					setAllSelected(false);
				} else {
					setAllSelected(true);
				}
			}

			break;
		case R.id.btn_invite_:
			toggleSoftInput(true);
			// Runs only after the user confirms in the dialog. It collects the checked rows of
			// filteredContracts as an array of name and mobilePhone objects and sends them with
			// anonymous set to 1.
			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					JSONArray array = new JSONArray();
					for (ContractInfo ci : filteredContracts) {
						if (!ci.isChecked()) {
							continue;
						}
						JSONObject object = new JSONObject();
						try {
							object.put("name", ci.getName());
							object.put("mobilePhone", ci.getNumber());
							array.put(object);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					String contacts = array.toString();
					inviteContacts(contacts, 1);

				}
			};
			AlertDialogs.show(getWindow().getDecorView(), "提示", "确定发送邀请?【短信免费】", "取消", "确定",
					okListener, false);
			break;
		default:
			break;
		}

	}

	/**
	 * Cancelling the loading dialog also cancels this activity's requests in ApiRequester. It does
	 * nothing if no loading dialog has been created.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ApiRequester.getInstance()
					.cancel(this, true);
		}
	}
}
