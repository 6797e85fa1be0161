/*
 * Lists either the products the user has not lent to (type 1, the default) or a top-three lending
 * list (type 2), chosen by the vellara.extra.invest_progduct_type intent extra. initViews uses
 * that type to pick the title, adapter, API action and empty-view texts. It must run before
 * loadData, because loadData and handleResponse use the adapter, list, empty view and refresh
 * layout that it sets up. Data is fetched on every resume and on each pull-to-refresh or load
 * gesture, parsed with Gson according to the type, and shown either in the list or in the empty
 * view. Tapping an item opens ProjectDetailActivity for it.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.adapter.BaseProductAdapter;
import com.vellara.android.adapter.InvestTopThreeAdapter;
import com.vellara.android.adapter.NotInvestProductAdapter;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.http.Function;
import com.vellara.android.bean.InvestProjectBaseDetail;
import com.vellara.android.bean.InvestTopThreeListDatas;
import com.vellara.android.bean.NotInvestProgductListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未出借产品列表(类型1)与前三位活跃的出借用户列表(类型2)
 */
@SuppressLint("ResourceAsColor")
public class NotInvestProgductActivity extends BaseActivity implements
		OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	View emptyView;

	ListView listView;
	SwipeRefreshLayout swipeContainer;
	BaseProductAdapter productAdapter;

	/**
	 * Only 1 and 2 are handled; with any other value initViews creates no adapter and
	 * handleResponse ignores the response.
	 */
	int productType = 1;
	/**
	 * Reassigned by initViews for types 1 and 2; loadData always requests whatever action this
	 * holds.
	 */
	Function productListType = ApiAction.notInvestProductList;
	Typeface impactFont;

	/**
	 * Handed to both adapters; a click on the view with id btn_invest opens HomePageActivity with
	 * main_menu_code 2 and closes this screen, and any exception from that is swallowed.
	 */
	OnClickListener emptyClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_invest:
				try {
					startActivity(new Intent(NotInvestProgductActivity.this,
							HomePageActivity.class).putExtra("vellara.extra.main_menu_code", 2));
					finish();
				} catch (Exception e) {

				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_not_invest_progduct);
		productType = getIntent().getIntExtra(
				"vellara.extra.invest_progduct_type", productType);
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The type is read again, and initViews rebuilds the title, adapter and API action for
		// it.
		productType = intent.getIntExtra("vellara.extra.invest_progduct_type",
				productType);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The empty view is hidden while loading, so it only reappears once handleResponse decides
		// there is nothing to show; the fetch runs on every resume, including the first one after
		// onCreate.
		emptyView.setVisibility(View.INVISIBLE);
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Type 1 sends no parameters (a null map); only the top-three request carries the loginID.
		Map<String, Object> params = null;
		if (productType == 2) {
			params = new LinkedHashMap<String, Object>();
			params.put("loginID", UserSession.getInstance(this).getLoginId());
		}

		ApiClient.request(this, R.string.load_ing,
				productListType, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						JSONObject response = null;
						if (responseBody != null) {
							try {
								response = new JSONObject(new String(
										responseBody));
							} catch (JSONException e) {

							}
						}
						// A body that is null or not valid JSON reaches handleResponse as null,
						// the same as a network failure.
						handleResponse(response);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						handleResponse(null);
					}
				});
	}

	/**
	 * A null response, from a failure or an unparsable body, only stops the refresh indicator and
	 * shows no message.
	 */
	protected void handleResponse(JSONObject response) {
		// The indicator is stopped first, so every outcome, including a null response, ends the
		// refresh.
		swipeContainer.setRefreshing(false);
		if (null != response) {
			String jsonData = response.toString();
			try {
				Gson gson = new Gson();
				switch (productType) {
				case 1:
					TotalResultObject<NotInvestProgductListDatas> totalNotInvestList = new TotalResultObject<NotInvestProgductListDatas>();
					totalNotInvestList = gson
							.fromJson(
									jsonData,
									new TypeToken<TotalResultObject<NotInvestProgductListDatas>>() {
									}.getType());
					// A null Gson result and a false result flag each show their own toast, then
					// fall through to the empty view below.
					if (totalNotInvestList != null) {
						if (totalNotInvestList.getResult()) {
							// A non-empty loginID in the response replaces the one stored in the
							// session, which later requests read.
							if (!StringUtils.isEmpty((Object) totalNotInvestList.getLoginID())) {
								UserSession.getInstance(this).setLoginId(
										totalNotInvestList
												.getLoginID());
							}
							NotInvestProgductListDatas notInvestProduct = totalNotInvestList
									.getData();
							// Only a non-empty list is shown, and this break leaves the switch
							// before the lines that hide the list. An empty list shows no toast
							// and ends at the empty view.
							if (notInvestProduct != null
									&& notInvestProduct.getList().size() > 0) {
								productAdapter
										.setItems(notInvestProduct.getList());
								listView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.INVISIBLE);
								break;
							}
						} else {
							ToastUtils
									.showMessage(this,
											getResources()
													.getString(
															R.string.http_request_error));
						}
					} else {
						ToastUtils
								.showMessage(this,
										getResources().getString(
												R.string.submit_failure));
					}
					// Reached for every type 1 outcome except a non-empty list: the list is
					// removed from layout (GONE) and the empty view shown.
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					break;
				case 2:
					TotalResultObject<InvestTopThreeListDatas> totalInvestList = new TotalResultObject<InvestTopThreeListDatas>();
					totalInvestList = gson
							.fromJson(
									jsonData,
									new TypeToken<TotalResultObject<InvestTopThreeListDatas>>() {
									}.getType());
					if (totalInvestList != null) {
						if (totalInvestList.getResult()) {
							if (!StringUtils.isEmpty((Object) totalInvestList.getLoginID())) {
								UserSession.getInstance(this).setLoginId(
										totalInvestList.getLoginID());
							}
							InvestTopThreeListDatas topList = totalInvestList
									.getData();
							if (topList != null && topList.getList().size() > 0) {
								// The top-three list is copied into a new ArrayList before it is
								// given to the adapter.
								ArrayList<InvestProjectBaseDetail> lt = new ArrayList<InvestProjectBaseDetail>(
										topList.getList());
								productAdapter.setItems(lt);
								listView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.INVISIBLE);
								break;
							}
						} else {
							ToastUtils
									.showMessage(this,
											getResources()
													.getString(
															R.string.http_request_error));
						}
					} else {
						ToastUtils
								.showMessage(this,
										getResources().getString(
												R.string.submit_failure));
					}
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while parsing or displaying, for either type, only shows this
				// toast; the list and empty view keep their previous visibility.
				ToastUtils.showMessage(this, getResources()
						.getString(R.string.http_exception_error));
			}
		}
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		// Also called from onNewIntent, so the font, adapter and listeners are all created anew
		// for the new type.
		impactFont = Typeface.createFromAsset(getAssets(), "font/impact.ttf");

		View backView = findViewById(R.id.left_layout);
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView emptyIconImg = (ImageView) findViewById(R.id.empty_icon_img);
		TextView emptyTextWwe = (TextView) findViewById(R.id.empty_text_1);
		TextView emptyTextOne = (TextView) findViewById(R.id.empty_text_2);
		TextView emptyTextTwo = (TextView) findViewById(R.id.empty_text_2);
		// Each type sets the title, adapter, API action, empty-view icon and first empty text;
		// type 1 fills the second empty text, type 2 clears it.
		switch (productType) {
		case 1:
			titleTextView.setText(R.string.first_invest_title);
			productAdapter = new NotInvestProductAdapter(this, impactFont, emptyClickListener);
			productListType = ApiAction.notInvestProductList;
			emptyIconImg.setImageResource(R.drawable.not_invest_progduct_empty_icon);
			emptyTextWwe.setText(R.string.prompt_not_invest_progduct_empty);
			emptyTextOne.setText(R.string.prompt_not_invest_progduct_empty_1);
			break;
		case 2:
			titleTextView.setText(R.string.invest_top_three_title);
			productAdapter = new InvestTopThreeAdapter(this, impactFont, emptyClickListener);
			productListType = ApiAction.investTopThreeList;
			emptyIconImg.setImageResource(R.drawable.invest_top_three_icon_1);
			emptyTextWwe.setText(R.string.prompt_invest_top_three_empty);
			emptyTextTwo.setText("");
			break;
		default:
			break;
		}
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击退出活动。
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.listView);
		emptyView = findViewById(R.id.empty_view_layout);
		// Setting the newly created adapter here is what switches the list to the new type after
		// onNewIntent.
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(this);

		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeContainer.setColorScheme(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
				R.color.swiperefresh_color1, R.color.swiperefresh_color2);
		swipeContainer.setOnRefreshListener(this);
		// A load gesture does the same as pull-to-refresh: it reloads the whole list, since
		// loadData sends no page number.
		swipeContainer
				.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
					@Override
					public void onLoad() {
						swipeContainer.setRefreshing(true);
						loadData();
					}
				});
		swipeContainer.setMode(SwipeRefreshLayout.Mode.BOTH);
		swipeContainer.setLoadNoFull(false);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		swipeContainer.setRefreshing(true);
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parant, View view, int position,
			long arg3) {
		// The cast requires every adapter item, for both types, to be an InvestProjectBaseDetail.
		InvestProjectBaseDetail listDetail = (InvestProjectBaseDetail) parant
				.getItemAtPosition(position);
		// The detail screen gets a fixed title string and the tapped item's investmentCode.
		Intent intent = new Intent(this, ProjectDetailActivity.class);
		intent.putExtra("investmentName", getResources().getString(
				R.string.titlebar_invest_list_def));
		intent.putExtra("investmentCode",
				listDetail.getInvestmentCode());
		startActivity(intent);

	}
}
