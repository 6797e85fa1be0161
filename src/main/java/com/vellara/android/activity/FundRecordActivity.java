/*
 * Lists the user's fund records and fetches them from the server each time the screen resumes.
 * loadRecords posts the record request with a progress indicator, and handleResponse parses the
 * JSON with Gson. The page list then goes to RecordAdapter, whose setRecords switches between the
 * list and the empty view. An expired login opens LoginActivity, and onActivityResult closes this
 * screen when that login screen reports it should finish.
 */
package com.vellara.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.api.ApiAction;
import com.vellara.android.api.ApiClient;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.bean.FundRecordListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 资金记录
 */
public class FundRecordActivity extends BaseActivity{
	private static final String TAG = "FundRecordActivity";
	/**
	 * One request asks for up to 1000 records; nothing in this class moves pageNo off 1, so each
	 * load asks for the first page.
	 */
	private static final int PAGE_SIZE = 1000;
	ListView listView;
	RecordAdapter adapter;
	View emptyView;
	int pageNo = 1;
	private static final int REQUEST_LOGIN = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_record);

		initViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading here refreshes the list after returning from another screen, including the
		// login screen.
		loadRecords();
	}

	private void loadRecords()
	{
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("loginID", UserSession.getInstance(this).getLoginId()); // 登录id
		params.put("pageNo", pageNo); // 当前页
		params.put("pageNum", PAGE_SIZE); // 当前页显示条目数

		ApiClient.requestWithProgress(this, R.string.load_ing,
				ApiAction.assetRecord, params, new MyJsonHttpResponseHandler()
				{

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
					{
						showToastView(getResources().getString(R.string.http_fail));
						super.onFailure(statusCode, headers, throwable, errorResponse);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response)
					{
						super.onSuccess(statusCode, headers, response);
						handleResponse(response);
					}
				});
	}

	/**
	 * A null response is ignored. On success, a login ID returned by the server replaces the
	 * stored one before the records are shown.
	 */
	private void handleResponse(JSONObject response)
	{
		if (response != null)
		{
			String str = response.toString();
			try
			{
				Gson gson = new Gson();
				TotalResultObject<FundRecordListDatas> totalResultObject = new TotalResultObject<FundRecordListDatas>(); // 获得实例
				Type qusestionType = new TypeToken<TotalResultObject<FundRecordListDatas>>()
				{
				}.getType();// 获得泛型
				// Any exception from parsing or from applying the data, such as a missing data
				// object or page list, is caught below and only logged.
				totalResultObject = gson.fromJson(str, qusestionType);
				if (totalResultObject != null)
				{
					if (totalResultObject.getResult())
					{
						if(!StringUtils.isEmpty(totalResultObject.getLoginID())){
							UserSession.getInstance(FundRecordActivity.this).setLoginId(
									totalResultObject.getLoginID());
						}
						FundRecordListDatas recordDatas = totalResultObject.getData();
						adapter.setRecords(recordDatas.getPageList());
					}
					else
					{
						// Result code 5 clears the stored login ID and opens login for a result.
						// Code 45 shows the server's message in a dialog whose confirm button
						// closes this screen. Any other failure code shows a generic request
						// error.
						if(totalResultObject.getResultCode() == 5){// OAuth令牌已过期,请重新登录
							UserSession.getInstance(this).setLoginId("");
							ToastUtils.showMessage(FundRecordActivity.this, getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
							Intent intent = new Intent(this, LoginActivity.class);
							startActivityForResult(intent, REQUEST_LOGIN);
						}
						else if(totalResultObject.getResultCode() == 45){
							AlertDialogs.showDialog(this, "提示", totalResultObject.getResultMessage(), "","确定",new AlertDialogs.OnDialogListener() {

								@Override
								public void doOKAction() {
									finish();
								}

								@Override
								public void doCancelAction() {
								}
							},false);
						}
						else
						{
							ToastUtils.showMessage(this, getResources().getString(
									R.string.http_request_error));
						}
					}
				}
				else
				{
					ToastUtils.show(this, R.string.submit_failure);
				}
			}
			catch (Exception e)
			{
				Log.d(TAG, e.getMessage(), e);
			}
		}
	}

	private void initViews()
	{
		View layout_back = findViewById(R.id.left_layout);
		TextView titleText = (TextView) findViewById(R.id.title_text);

		titleText.setText(R.string.fund_record_title);

		layout_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		emptyView = findViewById(R.id.empty_layout);
		adapter = new RecordAdapter(this);
		listView.setAdapter(adapter);
		// The empty view stays hidden until the first response reaches setRecords, so no empty
		// message shows before data arrives.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result intent is ignored, and vellara.extra.is_finish set to true closes this
		// screen as well.
		if (requestCode == REQUEST_LOGIN && data != null)
		{
			boolean isFinish = data.getBooleanExtra("vellara.extra.is_finish", false);
			if (isFinish)
			{
				FundRecordActivity.this.finish();
			}
		}
	}

	/**
	 * Reads and toggles the outer activity's listView and emptyView, so setRecords works only
	 * after initViews has set them.
	 */
	class RecordAdapter extends BaseAdapter
	{
		List<FundRecord> records = new ArrayList<FundRecord>();
		Context context;

		public RecordAdapter(Context context)
		{
			this.context = context;
		}
		@Override
		public int getCount()
		{
			return records.size();
		}

		@Override
		public Object getItem(int position)
		{
			return records.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Each row is inflated once and its child views are cached in a ViewHolder tag, which
			// recycled rows reuse.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.fund_record_item_layout, parent, false);
				holder = new ViewHolder();
				holder.operateTypeView = (TextView)convertView.findViewById(R.id.operateTypeName);
				holder.amountView= (TextView)convertView.findViewById(R.id.amount);
				holder.timeView = (TextView)convertView.findViewById(R.id.operateTime);

				convertView.setTag(holder);
			}
			else
			{
				holder= (ViewHolder) convertView.getTag();
			}
			FundRecord record = records.get(position);
			double amount = record.getAmount();
			// A positive amount gets a plus sign and highlight colors; for example, 50 shows as
			// "+" followed by formatAmount(50). Zero and negative amounts stay gray without a
			// sign. Both branches set every color because recycled rows keep their previous ones.
			if(amount > 0){
				holder.operateTypeView.setTextColor(getResources().getColor(R.color.fund_record_black_color));
				holder.amountView.setTextColor(getResources().getColor(R.color.fund_record_yellow_color));
				holder.amountView.setText("+" + AppUtils.formatAmount(amount));
			}
			else{
				holder.operateTypeView.setTextColor(getResources().getColor(R.color.fund_record_gray_color));
				holder.amountView.setTextColor(getResources().getColor(R.color.fund_record_gray_color));
				holder.amountView.setText(AppUtils.formatAmount(amount));
			}
			holder.operateTypeView.setText(record.getOperateTypeName());

			holder.timeView.setText(record.getOperateTime());

			// Even positions (0, 2, 4) get the white background and odd positions the gray one.
			// The color is set on every bind because rows are recycled.
			if(position == 0 || position % 2 == 0){
				convertView.setBackgroundColor(getResources().getColor(R.color.fund_record_white_bg));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.fund_record_gray_bg));
			}

			return convertView;
		}

		/**
		 * Replaces the list instead of appending to it. An empty list hides the ListView and shows
		 * the empty layout.
		 */
		public void setRecords(List<FundRecord> list)
		{
			records.clear();
			records.addAll(list);

			notifyDataSetInvalidated();

			if (records.size() == 0)
			{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			else
			{
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	private static final class ViewHolder{
		TextView operateTypeView;
		TextView amountView;
		TextView timeView;
	}
}
