/*
 * Loads paged project lists for one invest type and feeds them to a ListView2, which routes
 * refresh, load-more, row taps and detail updates back here. The constructor registers itself with
 * the view and fetches page 1 at once. pageNo holds the page last requested and datas the page-1
 * response. Each request captures its page number so that a stale response is dropped.
 */
package com.vellara.android.activities.invest;

import android.support.annotation.NonNull;

import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.bean.InvestProjectListDatas;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.model.ValidationHelper;

import java.util.LinkedHashMap;

import rx.functions.Func1;

public class ProjectListPresenter extends BasePresenter<ProjectContract.ListView2> implements ProjectContract.DetailPresenter {

    private int investType;
    private int pageNo = 1;
    /**
     * Null until page 1 arrives; showLoading, setProgress and updateDetail read it, so they rely
     * on a first page having loaded.
     */
    private InvestProjectListDatas datas;


    public ProjectListPresenter(@NonNull ProjectContract.ListView2 view, int investType) {
        super(view);
        this.investType = investType;
        view.setPresenter(this);
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        // Resetting to 1 makes the response replace datas in onPageLoaded instead of appending to
        // it.
        pageNo = 1;
        requestPage();
    }

    @Override
    public void showLoading() {
        // Another page is fetched only when pageNo is below the total page count; otherwise the
        // view's submitting flag is cleared.
        if (ValidationHelper.ApiResultChecker.isLessThan(pageNo, datas.getTotalPages())) {
            pageNo++;
            requestPage();
        } else {
            view.setSubmitting(false);
        }
    }

    @Override
    public void setProgress(int position) {
        if (datas.getPageList().get(position) == null)
            return;
        view.openDetail(datas.getPageList().get(position), position);
    }

    private void requestPage() {
        // Captured so the callbacks can tell whether a refresh or another load changed pageNo
        // while this request was in flight.
        final int requestedPage = pageNo;
        // The cache key adds type and page to the name, e.g. type 4 page 2 gives
        // queryProductPage42.
        addSubscription(RetrofitClient
                .loadWithCacheDefault("queryProductPage" + investType + pageNo, RequestBodies.queryProductPage(buildParams()))
                .compose(ResponseTransformers.<InvestProjectListDatas>apiModelTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<InvestProjectListDatas, Boolean>() {
                    // 第一页没有数据时显示空页面，不再继续处理
                    @Override
                    public Boolean call(InvestProjectListDatas datas) {
                        int size = datas.getPageList().size();
                        // Only an empty page 1 that is still current shows the empty state; an
                        // empty later page passes through and appends nothing.
                        if (size == 0 && requestedPage == 1 && pageNo == 1) {
                            view.showEmpty();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new HttpSubscriber<InvestProjectListDatas>(view, true) {
                    @Override
                    protected void onSuccess(InvestProjectListDatas response) {
                        // E.g. page 3 is in flight when a refresh sets pageNo back to 1; the late
                        // page-3 result is ignored.
                        if (requestedPage != pageNo)
                            return;
                        onPageLoaded(response);
                        view.showContent();
                    }
                })
        );
    }

    private okhttp3.RequestBody buildParams() {
        // Ten rows per page; type 1 also sends investmentBigType and uses queryProductPage, type 4
        // uses queryWXBProductPage, and every other type uses queryTransferProductPage.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageNum", 10);
        okhttp3.RequestBody body;
        if (investType == 1) {

            params.put("investmentBigType", investType);

            body = RequestSigner.createSignedRequest("queryProductPage", params, false);
        } else if (investType == 4) {
            body = RequestSigner.createSignedRequest("queryWXBProductPage", params, false);
        } else {
            body = RequestSigner.createSignedRequest("queryTransferProductPage", params, false);
        }
        return body;
    }

    private void onPageLoaded(InvestProjectListDatas newDatas) {
        if (pageNo == 1) {
            datas = newDatas;
            view.showData(newDatas.getPageList());
        } else {
            // The adapter holds datas' own list (setNewData keeps it), so appending there adds the
            // rows to datas as well.
            view.appendData(newDatas.getPageList());
            view.setSubmitting(ValidationHelper.ApiResultChecker.isLessThan(pageNo, newDatas.getTotalPages()));
        }
    }

    @Override
    public void updateDetail(int pos, InvestProjectDetail data) {
        if (datas.getPageList().get(pos) == null)
            return;
        InvestProjectList projectList = datas.getPageList().get(pos);
        // Patches the row in place from the detail response so the list shows the new figures at
        // once.
        projectList.setCollectionAmount(data.getCollectionAmount());
        projectList.setStatus(data.getStatus());
        projectList.setProgressPercent(data.getProgressPercent());
        projectList.setCollectBalance(data.getCollectBalance());
        datas.getPageList().set(pos, projectList);
        view.notifyItemChanged(pos);
        // The patch is followed by a full reload from page 1, which replaces datas with fresh
        // server data.
        dismissLoading();
    }

    @Override
    public int reloadCards() {
        return investType;
    }
}
