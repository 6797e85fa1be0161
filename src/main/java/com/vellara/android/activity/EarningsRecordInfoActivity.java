/*
 * Pages through income-detail records ten at a time into a pull-to-refresh list. initData attaches
 * the adapter and requests page 1. A pull resets pageNo to 1 and reloads, and reaching the last
 * visible item asks for the next page unless the last page is already shown or a request is
 * pending. The success callback replaces the rows for page 1 and appends them for later pages.
 * Both callbacks end the refresh indicator and clear loading, and the adapter renders from
 * recordList, which it shares with those callbacks.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.bean.EarningsRecordData;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.view.pullToRefresh.PullToRefreshBase;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EarningsRecordInfoActivity extends ToolbarBaseActivity {


    /**
     * Set from each successful response and compared with pageNo to decide whether another page
     * exists.
     */
    private int totalPages;

    /**
     * Only the last-item listener sets this, and both callbacks clear it, so at most one next-page
     * request is pending at a time.
     */
    private boolean loading;

    /**
     * One-based index of the page most recently requested, sent as the pageNo parameter.
     */
    private int pageNo = 1;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_friend;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected String getToolbarTitle(Button rightBtn) {
        return "";
    }

    @BindView(R.id.friend_list)
    PullToRefreshListView userFriendList;

    private List<FundRecord> recordList = new ArrayList<>();
    private RecordAdapter recordAdapter;

    @Override
    public void initData() {
        ListView listView = userFriendList.getRefreshableView();
        recordAdapter = new RecordAdapter();
        userFriendList.setAdapter(recordAdapter);
        // Shows the refresh indicator while the first page loads.
        userFriendList.setRefreshing();
        loadRecords();

    }

    private void loadRecords() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNo", pageNo);
        // The page size is fixed at 10 records per request.
        params.put("pageNum", 10);
        // The request is signed through RequestSigner.createLoginRequest, and the transformer
        // delivers an EarningsRecordData to onSuccess.
        RetrofitClient.getApiService().getIncomeDetail(RequestSigner.createLoginRequest("getIncomeDetail", params))
                .compose(ResponseTransformers.apiModelTransformer())
                .subscribe(new HttpSubscriber<EarningsRecordData>(getContext()) {
                    @Override
                    protected void onSuccess(EarningsRecordData recordData) {
                        totalPages = recordData.getTotalPages();
                        // Only page 1 chooses between the empty and content views. Example: a
                        // refresh returning 0 records shows the empty view and a toast, while page
                        // 3 returning 0 records appends nothing.
                        if (pageNo == 1) {
                            if (recordData.getPageList().size() == 0 && pageNo == 1) {
                                stateLayout.showEmptyView();
                                showToast("你还没有任何收益哦，赶紧去投资么");

                            } else {
                                stateLayout.showContentView();
                                // Page 1 replaces instead of appending, so a pull-to-refresh drops
                                // rows loaded from earlier pages.
                                recordAdapter.replaceRecords(recordData.getPageList());
                            }

                        } else {
                            recordAdapter.appendRecords(recordData.getPageList());
                        }
                        userFriendList.onRefreshComplete();
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed later page is asked for again on the next scroll to the end.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        userFriendList.onRefreshComplete();
                        loading = false;
                    }
                });
    }

    @Override
    protected void initView() {
        userFriendList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                String label = DateUtils.formatDateTime(EarningsRecordInfoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting before the load sends the success handler down the replace path.
                pageNo = 1;
                loadRecords();
            }
        });
        userFriendList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: with totalPages 3 and pageNo 3, the toast is shown and no fourth page
                // is requested.
                if (pageNo == totalPages) {
                    showToast("已经是最后一页了!");
                } else {
                    if (!loading) {
                        loading = true;
                        // pageNo is advanced before the call because loadRecords reads it to build
                        // the request.
                        pageNo++;
                        loadRecords();
                    }
                }

            }
        });
    }

    class RecordAdapter extends BaseAdapter {
        public void replaceRecords(List<FundRecord> recordInfos) {
            // Clears the shared list before copying, so a null argument leaves the adapter with no
            // rows.
            recordList.clear();
            if (recordInfos != null && recordInfos.size() >= 0) {
                recordList.addAll(recordInfos);
            }
            notifyDataSetChanged();
        }

        public void appendRecords(List<FundRecord> recordInfos) {
            // Appends directly to the shared list that getCount and getView read from.
            if (recordList == null) return;
            recordList.addAll(recordInfos);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return recordList.size();
        }

        @Override
        public Object getItem(int position) {
            return recordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // A new row inflates the item layout and caches its three TextViews in a holder stored
            // as the tag. A recycled row reuses that holder, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(EarningsRecordInfoActivity.this).inflate(R.layout.item_earnings_reocrd_info, parent, false);
                holder.amountView = (TextView) convertView.findViewById(R.id.item_earnings_record_info_amount_tv);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_earnings_record_info_name_tv);
                holder.dateView = (TextView) convertView.findViewById(R.id.item_earnings_record_info_date_tv);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // 获取数据
            FundRecord item = recordList.get(position);

            // 组装数据
            holder.amountView.setText(item.getAmountString());
            holder.dateView.setText(item.getDate());
            holder.nameView.setText(item.getTitle());

            return convertView;
        }
    }

    /**
     * Static, so holders keep no reference to the activity and only cache one row's TextViews.
     */
    static class ItemViewHolder {
        TextView nameView;
        TextView amountView;
        TextView dateView;
    }


}
