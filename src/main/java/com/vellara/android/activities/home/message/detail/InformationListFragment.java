/*
 * Shows a refreshable notice list of one type, with load-more, and passes user actions to
 * InformationListPresenter. initList builds everything: it creates the presenter, which registers
 * itself through setPresenter, attaches the adapter and starts the first-page load. Refresh,
 * load-more and item clicks then call into the presenter, which sends pages back through showData,
 * appendData and setSubmitting. Read-state callbacks from the presenter go on to the hosting
 * activity when that activity implements DialogCallback.
 */
package com.vellara.android.activities.home.message.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.adapter.InformationListAdapter;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.bean.ZixunListData.Zixun;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.dialog.DialogHelper.DialogCallback;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.OnItemClickListener;
import com.vellara.android.view.adapter.RefreshLayout;

import java.util.List;

public class InformationListFragment extends MVPBaseFragment<InformationListContract.Presenter> implements InformationListContract.View2 {

    private InformationListAdapter adapter;

    /**
     * Read from the arguments under the same key that newInstance writes.
     */
    int noticeType;

    @BindView(R.id.information_list)
    RefreshLayout informationList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_list;
    }

    @Override
    public void getArgumentsData(Bundle argument) {
        noticeType = argument.getInt("vellara.extra.notice_type");
    }

    @Override
    public void initView() {
        // Type 1 builds its list at once. Other types build it only when detachView runs.
        if (noticeType == 1) {
            needLoad = false;
            initList();
        }
    }

    @Override
    protected void detachView() {
        initList();
    }

    private void initList() {
        informationList.openDisableWhenHorizontalMove();
        adapter = new InformationListAdapter();
        // The presenter constructor calls setPresenter, so the presenter field is already assigned
        // before the calls below use it.
        new InformationListPresenter(noticeType, context, this, new DialogCallback() {
            @Override
            public void onNext() {
                if (getActivity() instanceof DialogCallback) {
                    ((DialogCallback) getActivity()).onNext();
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() instanceof DialogCallback) {
                    ((DialogCallback) getActivity()).onFinish();
                }
            }
        });
        informationList.setAdapter(adapter);
        // After the spinner is shown, dismissLoading resets the presenter to page 1 and requests
        // that page.
        showProgress();
        presenter.dismissLoading();
        informationList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter opens the item at this position, marks it read and reports the
                // read count.
                presenter.setProgress(position);
            }
        }).setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts loading from page 1.
                presenter.dismissLoading();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The presenter requests the next page, or turns load-more off when it is already
                // on the last page.
                presenter.showLoading();
            }
        });
    }

    @Override
    protected void initData() {
        // Do nothing
    }

    @Override
    public void setSubmitting(boolean enabled) {
        adapter.isLoadMore(enabled);
    }

    @Override
    public void showData(List<Zixun> pageList) {
        adapter.setNewData(pageList);
        // Page 1 replaces the whole list, which also ends a pending pull-to-refresh.
        informationList.refreshComplete();
    }

    @Override
    public void appendData(List<Zixun> pageList) {
        adapter.addData(pageList);
    }

    @Override
    public void setPresenter(InformationListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openDetail(Zixun zixun) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // WebViewActivity gets flag 4 plus the notice id and type of the tapped item.
        intent.putExtra("vellara.extra.flag", 4);
        intent.putExtra("vellara.extra.notice_id", zixun.getNoticeId());
        intent.putExtra("vellara.extra.notice_type", zixun.getNoticeType());
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // The presenter stays null until initList has created it.
        if (presenter != null) {
            presenter.reloadCards();
        }
    }

    public static InformationListFragment newInstance(int noticeType) {
        Bundle args = new Bundle();
        // This key must match the one getArgumentsData reads.
        args.putInt("vellara.extra.notice_type", noticeType);
        InformationListFragment fragment = new InformationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
