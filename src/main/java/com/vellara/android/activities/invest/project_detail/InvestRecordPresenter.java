/*
 * Loads a project's investment records page by page from the productInvestRecord API and hands
 * them to the record view. The constructor registers with the view and requests page 1 at once.
 * dismissLoading restarts from page 1, and showLoading fetches the next page while one remains.
 * Each response goes through the API model transformer, a filter for an empty first page, and
 * onRecordsLoaded. pageNo and listData are shared by these calls, and listData supplies the total
 * page count used when paging forward.
 */
package com.vellara.android.activities.invest.project_detail;

import com.vellara.android.activities.invest.RecordContract;
import com.vellara.android.bean.InvestRecordListDatas;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper;

import java.util.LinkedHashMap;

import rx.functions.Func1;

public class InvestRecordPresenter extends BasePresenter<RecordContract.RecordView> implements RecordContract.RecordPresenter {
  /**
   * Sent as pageNum in every request, so one page can carry up to 1000 records.
   */
  private static final int PAGE_SIZE = 1000;
  private int pageNo;
  private String investmentCode;
  private InvestRecordListDatas listData;

  public InvestRecordPresenter(RecordContract.RecordView view, String investmentCode) {
    super(view);
    this.investmentCode = investmentCode;
    // investmentCode is assigned before dismissLoading because reloadCards puts it into the body
    // of the first request.
    view.setPresenter(this);
    dismissLoading();
  }

  @Override
  public void dismissLoading() {
    pageNo = 1;
    reloadCards();
  }

  @Override
  public void showLoading() {
    // The total page count comes from the page-1 response stored in listData, not from the latest
    // page. When isLessThan reports no further page, the view's submitting state is switched off
    // instead of fetching.
    if (ValidationHelper.ApiResultChecker.isLessThan(pageNo, listData.getTotalPages())) {
      pageNo++;
      reloadCards();
    } else
      view.setSubmitting(false);
  }

  @Override
  public void setProgress(int progress) {

  }

  private void reloadCards() {
    LinkedHashMap<String, Object> body = new LinkedHashMap<>();
    body.put("pageNo", pageNo);
    body.put("pageNum", PAGE_SIZE);
    body.put("investmentCode", investmentCode);

    addSubscription(apiService.getInvestRecords(RequestSigner.createLoginRequest("productInvestRecord", body))
        .compose(ResponseTransformers.<InvestRecordListDatas>apiModelTransformer())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .filter(new Func1<InvestRecordListDatas, Boolean>() {
          @Override
          public Boolean call(InvestRecordListDatas datas) {
            return checkNotEmpty(datas);
          }

          public Boolean checkNotEmpty(InvestRecordListDatas datas) {
            boolean notEmpty = true;
            // An empty list on page 1 shows the empty state and drops the item here, so onSuccess
            // and showContent do not run for it. An empty list on a later page still passes
            // through.
            if (datas.getPageList().size() == 0 && pageNo == 1) {
              view.showEmpty();
              return false;
            }
            return notEmpty;
          }
        })
        .subscribe(new HttpSubscriber<InvestRecordListDatas>(view) {
          @Override
          protected void onSuccess(InvestRecordListDatas datas) {
            onRecordsLoaded(datas);
            view.showContent();
          }
        }));
  }

  private void onRecordsLoaded(InvestRecordListDatas datas) {
    if (pageNo == 1) {
      listData = datas;
      view.showData(datas.getPageList());
    } else {
      view.appendData(datas.getPageList());
      // Keeps the view in its submitting state only while isLessThan reports that pages remain
      // after the current one.
      view.setSubmitting(ValidationHelper.ApiResultChecker.isLessThan(pageNo, datas.getTotalPages()));
    }
  }
}
