/*
 * Loads investment records for one status tab in pages of 10 and passes them to the view.
 * dismissLoading restarts at page 1, and showLoading moves to the next page while more remain.
 * Both go through fetchRecords, which wraps the parameters from reloadCards with
 * RequestSigner.createLoginRequest for getUserInvestRecordForNewV. Responses are handled on the
 * main thread: an empty first page shows the empty state and a response for a page that is no
 * longer current is dropped. Otherwise page 1 replaces listDatas and the view's data, and later
 * pages are appended.
 */
package com.vellara.android.activities.user.investment.record.list;

import android.support.annotation.NonNull;

import com.vellara.android.AppPreferences;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.bean.MyInvestRecordListDatas;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class InvestmentRecordListPresenter extends BasePresenter<InvestmentRecordContract.RecordViewContract> implements InvestmentRecordContract.RecordPresenterContract {

    private int status;
    private int pageNo;

    /**
     * Cleared after the first status-1 request, so needQueryInTheDraw is sent only once for each
     * presenter.
     */
    private boolean firstPage = true;

    private InvestmentRecordContract.RecordViewContract view2;
    /**
     * Replaced only by page-1 responses; row taps and updates index into its page list, so a
     * page-1 response must have arrived first.
     */
    private MyInvestRecordListDatas listDatas;

    public InvestmentRecordListPresenter(int status, InvestmentRecordContract.RecordViewContract view) {
        super(view);
        view2 = view;
        this.status = status;
        view.setPresenter(this);
    }

    /**
     * 构建请求参数
     */
    @NonNull
    private LinkedHashMap<String, Object> reloadCards() {
        final LinkedHashMap<String, Object> cardMap = new LinkedHashMap<>();
        cardMap.put("loginID", AppPreferences.getInstance().getLoginId());
        cardMap.put("pageNo", pageNo);
        cardMap.put("pageNum", 10);
        cardMap.put("status", status);
        // 仅首次请求 status 为 1 的列表时传入 needQueryInTheDraw = 1
        if (status == 1 && firstPage) {
            cardMap.put("needQueryInTheDraw", "1");
            firstPage = false;
        }
        return cardMap;
    }

    @Override
    public void updateRecord(MyInvestRecord updatedRecord, int position) {
        // Out-of-range positions are ignored: with 10 records, position 10 gives 9 < 10 and the
        // method returns.
        if (listDatas.getPageList().size() - 1 < position) {
            return;
        }
        listDatas.getPageList().set(position, updatedRecord);
        view2.refreshItem(position);
    }

    @Override
    public void setStatus(int status) {
        // Refetches only when the status really changes, so setting the current status again sends
        // no request.
        if (status != this.status) {
            this.status = status;
            dismissLoading();
        }
    }

    @Override
    public void dismissLoading() {
        pageNo = 1;
        fetchRecords();
    }

    @Override
    public void showLoading() {
        // Needs listDatas from an earlier page-1 response; when the check against totalPages
        // fails, load-more is turned off instead of fetching.
        if (ValidationHelper.ApiResultChecker.isLessThan(pageNo,listDatas.getTotalPages())) {
            pageNo += 1;
            fetchRecords();
        } else {
            view2.setSubmitting(false);
        }
    }

    @Override
    public void setProgress(int position) {
        view2.openRecordDetails(listDatas.getPageList().get(position), position);
    }


    /**
     * 获取投资记录数据
     */
    private void fetchRecords() {

        final LinkedHashMap<String, Object> cardMap = reloadCards();
        // Captured before the request so the callbacks know which page this response answers, even
        // if pageNo changes in the meantime.
        final int requestPage = pageNo;

        addSubscription(httpService
                .postLoginRequest(RequestSigner.createLoginRequest("getUserInvestRecordForNewV", cardMap))
                .compose(ResponseTransformers.apiModelTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MyInvestRecordListDatas, Boolean>() {
                    @Override
                    public Boolean call(MyInvestRecordListDatas o) {
                        return isNonEmpty(o);
                    }

                    public Boolean isNonEmpty(MyInvestRecordListDatas listDatas) {
                        Boolean result = true;
                        // Only an empty first page is filtered out, after the empty state is
                        // shown; an empty later page passes through and appends nothing.
                        if (listDatas.getPageList().size() == 0 && requestPage == 1) {
                            view2.showEmpty();
                            result = false;
                        }
                        return result;
                    }

                })
                .subscribe(new HttpSubscriber<MyInvestRecordListDatas>(view2) {
                    @Override
                    protected void onSuccess(MyInvestRecordListDatas listDatas) {
                        // Drops stale responses: if page 2 is in flight and a refresh resets
                        // pageNo to 1, the page-2 reply arrives with requestPage 2 and is ignored.
                        if (requestPage != pageNo) {
                            return;
                        }
                        handleResult(listDatas);
                        view2.showContent();
                    }
                }));
    }

    /**
     * 处理返回数据
     */
    private void handleResult(MyInvestRecordListDatas listDatas) {
        if (pageNo == 1) {
            this.listDatas = listDatas;
            view2.showData(this.listDatas.getPageList());
        } else {
            view2.appendData(listDatas.getPageList());
            // Load-more stays on only while the total-pages check still passes for the page just
            // added.
            view2.setSubmitting(ValidationHelper.ApiResultChecker.isLessThan(pageNo,listDatas.getTotalPages()));
        }
    }

}
