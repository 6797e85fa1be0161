/*
 * Shows one tab of investment records for the status read from its arguments. initView creates the
 * presenter, which registers itself back through setPresenter, and then the adapter. The first
 * page is requested at once for statuses 1 and 2, and for statuses 3 to 6 only when the fragment
 * first becomes visible. Refresh, load-more and row taps go to the presenter, which sends results
 * back through showData, appendData and setSubmitting. An edited record returned from the details
 * screen goes to the presenter, which replaces that row in place.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.details.InvestmentRecordDetailsActivity;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.OnItemClickListener;
import com.vellara.android.view.adapter.RefreshLayout;

import java.util.List;

public class InvestmentRecordFragment extends MVPBaseFragment<InvestmentRecordContract.RecordPresenterContract> implements InvestmentRecordContract.RecordViewContract {

    public final static int REQUEST_DETAILS = 1;
    public final static String ARG_TYPE_KEY = "InvestmentRecordFragment";

    /**
     * Stays 0 until getArgumentsData reads the value that newInstance stored.
     */
    private int status = 0;
    /**
     * Set once a lazily loaded tab has requested its first page, so later visibility changes do
     * not reload it.
     */
    private boolean loaded;
    private InvestmentRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_investment_record;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {
        status = bundle.getInt(ARG_TYPE_KEY);
    }

    @Override
    public void initView() {
        // The constructor calls setPresenter on this fragment, and that is what sets presenter
        // before it is used below.
        new InvestmentRecordListPresenter(status, this);
        adapter = new InvestmentRecordAdapter(status);
        investmentRecordList.setAdapter(adapter);


        // 前两个tab立即加载，其余在可见时加载
        if (status < 3) {
            // Status 1 and 2 fetch page 1 here; 3 to 6 wait until they are visible.
            presenter.dismissLoading();
            showProgress();
        } else if (getUserVisibleHint() && !loaded) {
            presenter.dismissLoading();
            showProgress();
            loaded = true;
        }
    }

    @BindView(R.id.investment_record_list)
    RefreshLayout investmentRecordList;

    @Override
    protected void initData() {
        investmentRecordList.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // dismissLoading on this presenter resets to page 1 and fetches again.
                presenter.dismissLoading();
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setProgress opens the details screen for the record at this position.
                presenter.setProgress(position);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // showLoading fetches the next page, or turns load-more off when no pages remain.
                presenter.showLoading();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /*
        *  判断fragment被切换时，
        * 同时fragment被加载时也能获取到UserVisibleHint状态值,
        * 因此通过loaded状态值进行二次逻辑判断，防止出现状态控制混乱的问题
        * */
        if (getUserVisibleHint() && !loaded && presenter != null && status > 2) {
            presenter.dismissLoading();
            showProgress();
            loaded = true;
        }
    }


    @Override
    public void setSubmitting(boolean isLoading) {
        adapter.isLoadMore(isLoading);
    }

    @Override
    public void showData(List<MyInvestRecord> dataList) {
        adapter.setNewData(dataList);
        investmentRecordList.refreshComplete();
    }

    @Override
    public void appendData(List<MyInvestRecord> newList) {
        adapter.addData(newList);
    }

    @Override
    public void openRecordDetails(MyInvestRecord record, int position) {
        Intent intent = new Intent(context, InvestmentRecordDetailsActivity.class);
        intent.putExtra("InvestmentRecordDetailsActivity", record);
        intent.putExtra("vellara.extra.list_position", position);
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    public void switchToSecondTab() {
        if (getActivity() instanceof TabSwitchListener)
            ((TabSwitchListener) getActivity()).switchToSecondTab();
    }

    @Override
    public void setPresenter(InvestmentRecordContract.RecordPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // -1 means the result carried no row position, so nothing is updated.
            final int pos = data.getIntExtra("vellara.extra.list_position", -1);
            if (pos != -1) {
                // The edited record is read from the extras under the same key as the status
                // argument.
                MyInvestRecord updatedRecord = (MyInvestRecord) data.getExtras().getSerializable(ARG_TYPE_KEY);
                presenter.updateRecord(updatedRecord, pos);
            }
        }
    }

    /**
     * Stores the status in the arguments so that getArgumentsData can read it back when the
     * fragment is set up.
     */
    public static InvestmentRecordFragment newInstance(int status) {
        final InvestmentRecordFragment fragment = new InvestmentRecordFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE_KEY, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface TabSwitchListener {
        void switchToSecondTab();
    }

}
