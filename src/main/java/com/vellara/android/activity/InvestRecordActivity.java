/*
 * Shows the user's investment records split across three tabs: raising funds, accruing interest
 * and settled. loadRecords fetches every record in one request, and onRecordsResult replaces the
 * three lists from the response. refreshList then hands the adapter the list that matches
 * currentStatus and shows the empty view when that list has no rows. The tab switch,
 * pull-to-refresh and item-click listeners set up in initViews are what call back into these
 * methods.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.adapter.MyInvestRecordAdapter;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.bean.MyInvestRecordListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.AlertDialogs;
import com.vellara.android.view.SlidingTab;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投资记录
 *
 */
public class InvestRecordActivity extends BaseActivity {

    /**
     * Follows the tab order set in initViews; refreshList maps the values to adapter modes 0, 1
     * and 2.
     */
    static enum RecordStatus {
        COLLECT, CACULATE, DONE;
    }

    PullToRefreshListView listView;

    MyInvestRecordAdapter adapter;

    View emptyLayout;

    int pageNo = 1;

    /**
     * Each list starts empty so that refreshList can run before any response arrives; a successful
     * response replaces each list with the one from the data.
     */
    List<MyInvestRecord> collectingList = new ArrayList<MyInvestRecord>();
    List<MyInvestRecord> interestList = new ArrayList<MyInvestRecord>();
    List<MyInvestRecord> settleList = new ArrayList<MyInvestRecord>();

    /**
     * Starts on COLLECT, the first tab.
     */
    RecordStatus currentStatus = RecordStatus.COLLECT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        initViews();
    }

    private void initViews() {
        View left = findViewById(R.id.left_layout);
        TextView title = (TextView) this.findViewById(R.id.title_text);
        title.setText("投资记录");
        left.setOnClickListener(new RecordBackListener(this));

        SlidingTab tab = (SlidingTab) this.findViewById(R.id.layout_sliding_tab);
        // The tab width is read as a pixel dimension and converted to dip before it is passed to
        // setTabs.
        tab.setTabs(new String[] { "募集中", "计息中", "已结清" }, DensityUtils.px2dip((int) getResources()
                .getDimension(R.dimen.invest_record_tab_width)));
        tab.setIsTitle(false);
        tab.setOnSlidingTabSwitchListener(new TabSwitchListener(this));

        this.listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        this.listView.setOnRefreshListener(new RecordRefreshListener(this));
        emptyLayout = findViewById(R.id.empty_layout);
        ListView refer = this.listView.getRefreshableView();
        this.adapter = new MyInvestRecordAdapter();
        refer.setAdapter(this.adapter);

        refer.setOnItemClickListener(new RecordItemClickListener(this));
        // The first load is shown through the pull-to-refresh header rather than a progress
        // dialog.
        this.listView.showRefreshingHeader();
        this.loadRecords();
    }

    protected void openProjectDetail(String investCode) {
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("investmentCode", investCode);
        startActivity(intent);
    }

    /**
     * Asks for page 1 with a page size of 1000, so up to 1000 records come back in a single call;
     * ApiClient.request is used without a progress dialog.
     */
    protected void loadRecords(){
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginID", UserSession.getInstance(this).getLoginId());
        params.put("pageNo", 1);
        params.put("pageNum", 1000);
        ApiClient.request(this,
                ApiAction.userInvestRecord, params, new RecordCallback(this));
    }

    /**
     * A null object only shows a toast. Unparseable JSON shows a toast and redraws the lists
     * already held. On success any refreshed login id is stored before the lists are replaced.
     * Code 5 opens LoginActivity after the expired-token message, code 45 shows the server's
     * message in a dialog, and any other code gives the generic request-error toast.
     */
    protected void onRecordsResult(JSONObject obj) {
        if (obj == null) {
            ToastUtils.showToast(this, "数据获取失败！");
        } else {
            String retVal = obj.toString();
            Gson gson = new Gson();
            TotalResultObject<MyInvestRecordListDatas> record = new TotalResultObject<MyInvestRecordListDatas>();
            Type type = new RecordResultToken(this).getType();
            record = gson.fromJson(retVal, type);
            if (record == null) {
                ToastUtils.showToast(this, "数据解析失败");
                refreshList();
            } else if (record.getResult()) {
                if (!StringUtils.isEmpty((Object) record.getLoginID())) {
                    UserSession.getInstance(this).setLoginId(record.getLoginID());
                }
                MyInvestRecordListDatas datas = record.getData();
                this.collectingList = datas.getCollecting();
                this.interestList = datas.getInterest();
                this.settleList = datas.getSettle();
                refreshList();
            } else {
                if(record.getResultCode() == 5){
                    ToastUtils.showToast(this, this.getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else if(record.getResultCode() == 45){
                    AlertDialogs.show(this, "提示", record.getResultMessage(), "", "确定", new RecordDialogListener(this), false);
                } else{
                    ToastUtils.showToast(this, this.getResources().getString(R.string.http_request_error));
                }
            }
        }
    }

    /**
     * For example, with currentStatus CACULATE the adapter gets interestList in mode 1; the empty
     * layout is then shown exactly when the adapter has no rows.
     */
    final void refreshList() {
        if (currentStatus == RecordStatus.COLLECT) {
            adapter.setData(collectingList, 0);
        } else if (currentStatus == RecordStatus.CACULATE) {
            adapter.setData(interestList, 1);
        } else if (currentStatus == RecordStatus.DONE) {
            adapter.setData(settleList, 2);
        }
        if (adapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

}
