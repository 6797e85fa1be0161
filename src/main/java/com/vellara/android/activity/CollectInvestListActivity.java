/*
 * Lists collecting investment products with pull-to-refresh, requesting the list on every onResume
 * and every refresh. Each request starts with RequestSigner's base params, adds a signCode
 * computed over them, and is sent as JSON through ApiRequester. A cancelable LoadingDialog covers
 * the request; onAfter dismisses it, and cancelling it or destroying the activity cancels this
 * activity's requests. Tapping a row opens ProjectDetailActivity with that product's investment
 * code.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.adapter.CollectInvestAdapter;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiException;
import com.vellara.android.api.ApiRequester;
import com.vellara.android.api.RequestCallback;
import com.vellara.android.api.RequestSigner;
import com.vellara.android.bean.CollectInvestProject;
import com.vellara.android.bean.CollectInvestProjectListData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.LoadingDialog;
import com.vellara.android.view.SwipeRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class CollectInvestListActivity extends BaseActivity implements
		DialogInterface.OnCancelListener {

	LoadingDialog loadingDialog;
	SwipeRefreshLayout swipeRefreshLayout;
	private ListView investListView;
	private View emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invest_project_collect_list);
		initViews();

	}

	private void initViews() {
		View backButton = findViewById(R.id.left_layout);
		TextView textView = (TextView) findViewById(R.id.title_text);
		textView.setText("鼎定天下");
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		investListView = (ListView) findViewById(R.id.invest_list);
		emptyLayout = findViewById(R.id.empty_layout);

		//下拉刷新
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// Refresh is only triggered by pulling down from the top of the list.
		swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
		
		investListView.setOnItemClickListener(itemClickListener);
	
	    swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,R.color.swiperefresh_color2, R.color.swiperefresh_color1, R.color.swiperefresh_color2);
		
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped right after the request starts, not when it finishes; the
				// loading dialog shows progress instead.
				loadCollectList();
				if(swipeRefreshLayout!=null)
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		
	}



	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(CollectInvestListActivity.this,
					ProjectDetailActivity.class);
			// Relies on each row's tag holding its CollectInvestProject. Its code is passed on.
			CollectInvestProject investProject = (CollectInvestProject) view
					.getTag();
			Bundle bundle = new Bundle();
			bundle.putString("investmentCode",
					investProject.getInvestmentCode());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		loadCollectList();
	}

	final void loadCollectList() {
		// Without a network no dialog is shown and nothing is sent.
		if (!AppContext.getInstance().isNetworkAvailable()) {
			ToastUtils.showToast(this, R.string.network_not_connected);
			return;
		}
		// Cancelable with this activity as listener, so dismissing it by back runs onCancel and
		// cancels the request.
		loadingDialog = LoadingDialog.show(this, getResources().getString(
				R.string.load_ing), true, false, this);
		Map<String, Object> params = RequestSigner.buildParams(this,
				ApiAction.collectingProductList);
		// The signature is computed before signCode is added, so signCode itself is not part of
		// the signed params.
		String signCode = RequestSigner.sign(params);
		params.put("signCode", signCode);
		String jsonString = new JSONObject(params).toString();
		try {
			ApiRequester.send(this, jsonString, new RequestCallback() {
				// onFailed only stores the error; onAfter shows it and resets it, so the toast
				// appears after the dialog logic runs.
				ApiException exception;

				@Override
				public void onBefore() {
					super.onBefore();
				}

				@Override
				public void onAfter() {
					super.onAfter();
					if (exception != null) {
						ToastUtils.showToast(CollectInvestListActivity.this,
								exception.getMessage());
						exception = null;
					}
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						// Set to null so onDestroy and onCancel do not cancel a request that has
						// already completed.
						loadingDialog = null;
					}
				}

				@Override
				public void onSuccess(String response) {
					handleCollectResponse(response);
				}

				@Override
				public void onFailed(ApiException exception) {
					this.exception = exception;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A false result with code 2 to 11 shows the generic request-error toast, for example 5 does
	 * and 12 shows nothing. A null parse shows submit failure.
	 */
	private void handleCollectResponse(String jsonString) {
		Gson gson = new Gson();
		TotalResultObject<CollectInvestProjectListData> totalResult = new TotalResultObject<CollectInvestProjectListData>();
		Type type = new TypeToken<TotalResultObject<CollectInvestProjectListData>>() {
		}.getType();
		totalResult = gson.fromJson(jsonString, type);
		if (totalResult != null) {
			if (totalResult.getResult() == true) {
				CollectInvestProjectListData publishInvestProjectListData = totalResult
						.getData();
				// With a true result the data object must be non-null; an empty or null list is
				// handled by showProjects.
				List<CollectInvestProject> lists = publishInvestProjectListData
						.getList();
				showProjects(lists);
			} else {
				if ((totalResult.getResultCode() >= 2)
						&& (totalResult.getResultCode() <= 11)) {
					ToastUtils.showToast(this, getResources().getString(R.string.http_request_error));
				}
			}
		} else {
			ToastUtils.showToast(this, getResources().getString(R.string.submit_failure));
		}
	}

	private void showProjects(List<CollectInvestProject> lists) {
		// An empty result shows the empty layout, and any earlier adapter is cleared.
		if ((lists == null) || (lists.size() == 0)) {
			investListView.setAdapter(null);
			emptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		CollectInvestAdapter adapter = new CollectInvestAdapter(this,
				lists);
		investListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// A dialog still being present means a request is in flight, so it is dismissed and
		// cancelled before the activity goes away.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ApiRequester.getInstance().cancel(this, true);
		}
		super.onDestroy();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			ApiRequester.getInstance().cancel(this, true);
		}
	}
}
