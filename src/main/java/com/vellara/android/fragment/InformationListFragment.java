/*
 * Shows a paged list of notices of one type in a pull-to-refresh list. The type comes from the
 * "vellara.extra.notice_type" argument. Creating the view wires the refresh, last-item and
 * item-click listeners and requests page 1 at once. Each response goes through handleResponse,
 * which decodes it with Gson and passes that page's items to showList. Page 1 replaces the adapter
 * contents and later pages append to them, and the empty layout is toggled from the adapter's
 * resulting size. The root view is cached in a field, so a re-created view reuses the same
 * listeners and loaded rows.
 */
package com.vellara.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.adapter.InformationAdapter;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息、公告、访谈、动态、其他资讯 
 */
public class InformationListFragment extends BaseFragment {
	
	// 数据类型
	int noticeType;
	View rootView;
	PullToRefreshListView listView;
	View emptyView;
	/**
	 * Current page number, starting at 1; initViews resets it to 1 before the first load.
	 */
	int page = 1;
	private static final int pageSize = 20;
	InformationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and set up only once; later calls return the cached root, so the
		// list keeps the rows it already loaded.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_information_list, null);
			Bundle bundle = getArguments();
			if (bundle != null) {
				noticeType = bundle.getInt("vellara.extra.notice_type");
			}
			initViews(rootView);
		}
		return rootView;
	}
	
	private void initViews(View rootView) {

		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		listView.setOnRefreshListener(new InformationRefreshListener(this));
		listView.setOnLastItemVisibleListener(new InformationLastItemListener(this));
		emptyView = rootView.findViewById(R.id.empty_layout);
		ListView list = listView.getRefreshableView();
		adapter = new InformationAdapter(context);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new InformationItemClickListener(this));
		
		// The header is shown before the first request, and handleResponse clears it with
		// onRefreshComplete on every outcome.
		listView.showRefreshingHeader();
		page = 1;
		loadPage(page);
	}

	/**
	 * The page is captured in the callback, so the response is applied as the page that was
	 * requested even if the field has changed since.
	 */
	void loadPage(final int page) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("pageNo", Integer.valueOf(page));
		params.put("pageNum", Integer.valueOf(pageSize));
		params.put("noticeType", Integer.valueOf(noticeType));
		ApiClient.request(context, ApiAction.queryNoticesByType, params, new JsonCallback() {
			@Override
			protected void onResult(JSONObject response) {
				handleResponse(response, page);
			}
		});
	}
	
	protected void handleResponse(JSONObject response, int page) {
		// Called first so the refreshing indicator stops on failure as well as on success.
		listView.onRefreshComplete();
		if (response == null) {
			ToastUtils.showToast(context, "数据获取失败！");
		} else {
			String json = response.toString();
			Gson gson = new Gson();
			TotalResultObject<ZixunListData> result = new TotalResultObject<ZixunListData>();
			result = gson.fromJson(json,
					new TypeToken<TotalResultObject<ZixunListData>>() {
					}.getType());
			if (null == result) {
				ToastUtils.showToast(context, getResources().getString(R.string.submit_failure));
			} else if (result.getResult() == false) {
				// A result code of 5 shows the OAUTH_AccessToken_SXPIRED message and opens
				// LoginActivity; any other failure code shows the generic request error.
				if (result.getResultCode() == 5) {
					ToastUtils.showToast(context, getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					ToastUtils.showToast(context, getResources().getString(R.string.http_request_error));
				}
			} else {
				ZixunListData data = result.getData();
				if (data != null) {
					showList(data.getPageList(), page);
				}
			}
		}
	}

	private void showList(List<ZixunListData.Zixun> pageList, int page) {
		// Example: page 1 with 20 items replaces the rows, then page 2 with 20 more appends,
		// giving 40; the empty layout shows only when the adapter ends up with no rows.
		if (page == 1) {
			adapter.setList(pageList);
		} else {
			adapter.addList(pageList);
		}
		if (adapter.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}
	
	
}
