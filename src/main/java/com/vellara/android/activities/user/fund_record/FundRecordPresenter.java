/*
 * Loads fund records page by page for the selected type, regroups them by month and hands the full
 * grouped list to the view. dismissLoading restarts at page 1 and showLoading advances while more
 * pages remain. Both call reloadCards, which cancels any pending request before sending a signed
 * userAssetRecord request. listDatas accumulates raw records across pages, and items holds the
 * grouped list that row positions refer to.
 */
package com.vellara.android.activities.user.fund_record;

import com.vellara.android.bean.FundRecordListDatas;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.common.FundRecordUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper.ApiResultChecker;

import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Func1;
import rx.Subscription;

public class FundRecordPresenter extends BasePresenter<FundRecordContract.View2>
        implements FundRecordContract.Presenter {
    private FundRecordListDatas listDatas;
    /**
     * 0 until dismissLoading sets it to 1.
     */
    private int pageNo;
    /**
     * Grouped rows exactly as last shown; setProgress indexes into it with the adapter's position.
     */
    private List<FundRecordItem> items;
    /**
     * 0 until setType is called; it goes into every request and decides the page size.
     */
    private int type;
    private Subscription subscription;

    public FundRecordPresenter(FundRecordContract.View2 view2) {
        super(view2);
    }

    @Override
    public void dismissLoading() {
        pageNo = 1;
        reloadCards();
    }

    @Override
    public void showLoading() {
        if (ApiResultChecker.isLessThan(pageNo, listDatas.getTotalPages())) {
            pageNo++;
            reloadCards();
        } else {
            view.setSubmitting(false);
        }
    }

    @Override
    public void setProgress(int progress) {
        view.showDetail(items.get(progress).getRecord());
    }

    @Override
    public void setType(int i) {
        this.type = i;
    }

    private void reloadCards() {
        int pageNum;
        // Type 1 asks for 30 records per page, any other type for 20.
        if (type == 1) {
            pageNum = 30;
        } else {
            pageNum = 20;
        }
        // Cancelling the previous request means only the latest one delivers; e.g. a type change
        // while page 2 is loading drops the page 2 reply.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageNum", pageNum);
        map.put("type", type);
        subscription = RequestBodies
                .userAssetRecord(RequestSigner.createLoginRequest("userAssetRecord", map))
                .compose(ResponseTransformers.<FundRecordListDatas>apiModelTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<FundRecordListDatas, Boolean>() {
                    @Override
                    public Boolean call(FundRecordListDatas data) {
                        // Reads the pageNo field as it stands when the response arrives, not the
                        // page that was requested.
                        if (data.getPageList().size() == 0 && pageNo == 1) {
                            view.showEmpty();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new HttpSubscriber<FundRecordListDatas>(view) {
                    @Override
                    protected void onSuccess(FundRecordListDatas pageInfo) {
                        handleResult(pageInfo);
                        view.showContent();
                    }
                });
    }

    private void handleResult(FundRecordListDatas info) {
        if (pageNo == 1) {
            this.listDatas = info;
            items = FundRecordUtils.groupByMonth(info.getPageList());
            view.showData(items);
        } else {
            this.listDatas.getPageList().addAll(info.getPageList());
            items = FundRecordUtils.groupByMonth(this.listDatas.getPageList());
            view.showData(items);
            view.setSubmitting(ApiResultChecker.isLessThan(pageNo, info.getTotalPages()));
        }
    }
}
