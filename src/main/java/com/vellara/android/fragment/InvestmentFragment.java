/*
 * Shows a refreshable list of investment projects that can load more pages, with its data supplied
 * by a presenter. newInstance stores an int under KEY_LOAD_DATA_URL. initView hands that int to
 * the adapter, and the first time the fragment becomes visible setUserVisibleHint builds a
 * ProjectListPresenter with the same value. Item taps, pull-to-refresh, load-more and the error
 * view's retry are forwarded to the presenter, which answers through showData, appendData,
 * setSubmitting, openDetail and notifyItemChanged. A result from the detail screen goes back to
 * the presenter by list position.
 */
package com.vellara.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.R;
import com.vellara.android.activities.invest.ProjectContract;
import com.vellara.android.activities.invest.ProjectListPresenter;
import com.vellara.android.activities.invest.adapter.InvestProjectAdapter;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.OnItemClickListener;
import com.vellara.android.view.adapter.RefreshLayout;

import java.util.List;

public class InvestmentFragment extends MVPBaseFragment<ProjectContract.DetailPresenter> implements ProjectContract.ListView2 {
    /**
     * Written only by newInstance and read back by initView and setUserVisibleHint.
     */
    public static final String KEY_LOAD_DATA_URL = "loadDataUrl";
    @BindView(R.id.investment_refresh)
    RefreshLayout investmentRefresh;

    private boolean userVisible;
    /**
     * Set on first visibility and never cleared, so each fragment instance builds its presenter
     * only once.
     */
    private boolean dataRequested; // 表明Fragment是否请求过服务器

    private InvestProjectAdapter adapter;

    public InvestmentFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_investment;
    }

    @Override
    public void getArgumentsData(Bundle arg) {

    }

    /**
     * Create the fragment through this method rather than the empty constructor, because initView
     * and setUserVisibleHint call getArguments(), which only this method fills.
     */
    public static InvestmentFragment newInstance(int url) {
        Bundle args = new Bundle();
        args.putInt(KEY_LOAD_DATA_URL, url);
        InvestmentFragment fragment = new InvestmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Progress is shown at once because the first request waits until the fragment becomes
        // visible.
        showProgress();// 默认加载一次
        int investmentURL = getArguments().getInt(KEY_LOAD_DATA_URL);
        adapter = new InvestProjectAdapter(context, investmentURL);
        investmentRefresh.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // These listeners only forward to the presenter: a tapped row's position goes to
        // setProgress, and a pull goes to dismissLoading.
        investmentRefresh.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.setProgress(position);
            }
        }).setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.dismissLoading();
            }
        });
        // Later pages come back through appendData, and setSubmitting toggles the adapter's
        // load-more state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.showLoading();
            }
        });

        // Retry does anything only when connected; an offline tap runs just the trace calls.
        stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls bracket the whole handler, so click work belongs
                // between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (NetworkUtils.isConnected()) {// 网络连接, 显示加载动画
                    showProgress();
                    // [1] 发送请求
                    presenter.dismissLoading();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }// end initData----------------


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint that super just stored rather than the parameter.
        if (getUserVisibleHint()) {
            userVisible = true;
            if (!dataRequested) {// 未请求过
                dataRequested = true; // 已经加载一次数据
                // [1] 创建一个新的 presenter, which sends the first request itself: a second one
                // could answer after a refresh with the old page.
                new ProjectListPresenter(this, getArguments().getInt(KEY_LOAD_DATA_URL));
            }
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // -1 marks a missing extra. openDetail uses the same key, so a detail opened from row
            // 3 reports position 3.
            int position = data.getIntExtra("vellara.extra.list_position", -1);// 获得列表对应的位置
            InvestProjectDetail detail = (InvestProjectDetail) data.getSerializableExtra("vellara.extra.invest_project_detail");
            if (position != -1 && detail != null) {
                presenter.updateDetail(position, detail);// 更新数据
            }
        }
    }

    @Override
    public void setPresenter(ProjectContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setSubmitting(boolean submitting) {
        // Passes the flag straight to the adapter's isLoadMore.
        adapter.isLoadMore(submitting);
    }

    @Override
    public void showData(final List<InvestProjectList> projectList) {
        // Replaces the whole list, whereas appendData adds a page to the end.
        adapter.setNewData(projectList);
        investmentRefresh.refreshComplete();
        // An activity that implements the callback gets onNext when offline and onFinish
        // otherwise; any other host is told nothing.
        if(getActivity() instanceof DialogHelper.DialogCallback && !NetworkUtils.isConnected()) {
            ((DialogHelper.DialogCallback) getActivity()).onNext();
        } else if(getActivity() instanceof DialogHelper.DialogCallback) {
            ((DialogHelper.DialogCallback) getActivity()).onFinish();
        }
    }

    @Override
    public void appendData(List<InvestProjectList> projectList) {
        adapter.addData(projectList);
    }

    @Override
    public void openDetail(InvestProjectList item, int position) {
        Intent i = new Intent(getActivity(), ProjectDetailActivity.class);
        // The result is matched only by RESULT_OK and the two extras, not by the request code 0.
        i.putExtra("investmentCode", item.getInvestmentCode());
        i.putExtra("vellara.extra.list_position", position);
        startActivityForResult(i, 0);
    }

    @Override
    public void notifyItemChanged(int position) {
        // Redraws only that row, as after updateDetail.
        adapter.notifyItemChanged(position);
    }
}
