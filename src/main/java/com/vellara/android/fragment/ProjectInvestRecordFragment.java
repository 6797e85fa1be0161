package com.vellara.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.activities.invest.RecordContract;
import com.vellara.android.activities.invest.project_detail.InvestRecordPresenter;
import com.vellara.android.activities.invest.project_detail.ProjectInvestRecordAdapterByListView;
import com.vellara.android.bean.InvestRecord;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.view.DragListView;
import com.vellara.android.view.state.StateLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Description:
 * 投标记录 FRAGMENT
 */
public class ProjectInvestRecordFragment extends MVPBaseFragment<RecordContract.RecordPresenter> implements RecordContract.RecordView {

    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.invest_record_list)
    DragListView investRecordList;

    /**
     * Page name sent to MobclickAgent; start and end must use the same value.
     */
    private static final String fragmentTag = "ProjectInvestRecordFrag";

    private String investmentCode;
    /**
     * Ensures at most one presenter, and so one request, per fragment instance, even if that
     * request fails.
     */
    private boolean dataRequested;
    /**
     * True once initView has put the layout in the loading state. The request can be sent before
     * the view exists (a tab picked directly), so dataRequested cannot tell this.
     */
    private boolean loadingShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_invest_record;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {

        // Same key newInstance writes under.
        investmentCode = arguments.getString("investmentCode");

    }

    /**
     * 初始化视图：
     * 默认显示LOADING视图，在获取到数据后再更新显示状态。
     */
    @Override
    public void initView() {

        // The layout, inflated once, starts in the loading state; showContent, showEmpty or
        // showMessage replace it once the presenter reports. A view created again reuses the
        // layout and keeps what it shows, as the one request is not sent again.
        if (!loadingShown) {
            loadingShown = true;
            showProgress();
        }

    }

    @Override
    protected void initData() {

    }

    public static ProjectInvestRecordFragment newInstance(String investCode) {

        Bundle args = new Bundle();
        args.putString("investmentCode", investCode);


        ProjectInvestRecordFragment fragment = new ProjectInvestRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setSubmitting(boolean isSubmitting) {

    }

    /**
     * 对用户可见时读取投资编号，尚未请求过且编号不为空时创建 Presenter 请求数据。
     * @param isVisibleToUser 如果当前VIEW对用户可见，则为true。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the code straight from the arguments, so the request does not depend on
        // getArgumentsData having run first.
        if (getUserVisibleHint()) {

            investmentCode = getArguments().getString("investmentCode");

            // The flag is set before the presenter is built. An empty code never triggers a
            // request, and the view then stays in the loading state.
            if (!dataRequested && !TextUtils.isEmpty(investmentCode)) {
                dataRequested = true;
                // The instance is not stored here; the presenter field is set only through
                // setPresenter.
                new InvestRecordPresenter(this, investmentCode);
            }

        }

    }

    /**
     * 接收到投资记录数据，设置适配器
     * @param datas 投标记录数据
     */
    @Override
    public void showData(List<InvestRecord> datas) {

        // Each call builds a new adapter and replaces whatever list was shown before.
        ProjectInvestRecordAdapterByListView adapter =
                new ProjectInvestRecordAdapterByListView(datas, getContext());
        investRecordList.setAdapter(adapter);

    }

    @Override
    public void appendData(List<InvestRecord> datas) {

    }

    @Override
    public void showMessage(String message, int httpResultCode) {
        showHttpError(message, httpResultCode);
    }

    @Override
    public void showContent() {
        stateLayout.showContentView();
    }

    @Override
    public void showEmpty() {
        stateLayout.showEmptyView();
    }

    @Override
    public void showProgress() {
        stateLayout.showProgressView();
    }

    @Override
    public void setPresenter(RecordContract.RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragmentTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentTag);

    }
}
