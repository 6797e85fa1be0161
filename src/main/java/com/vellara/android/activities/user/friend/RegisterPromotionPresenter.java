/*
 * Loads the registered-user promotion list ten rows per page through a signed
 * queryUserRegisterPromotionInfo request and shows it with two totals. dismissLoading restarts at
 * page 1 and showLoading advances while ApiResultChecker.isLessThan reports more pages; both go
 * through reloadCards. A response that is not an empty first page and still matches pageNo is
 * bound by bindPage. setAmounts then receives the totals unformatted, through String.valueOf.
 */
package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper.ApiResultChecker;

import java.util.LinkedHashMap;

import rx.functions.Func1;

public class RegisterPromotionPresenter extends BasePresenter<RegisterPromotionContract.View2>
        implements RegisterPromotionContract.Presenter {
    private int pageNo = 1;
    /**
     * Set from page 1 and extended by later pages; showLoading needs it to read the total page
     * count.
     */
    private RegisterPromotionInfo promotionInfo;

    public RegisterPromotionPresenter(RegisterPromotionContract.View2 view2) {
        super(view2);
        view2.setPresenter(this);
    }

    @Override
    public void dismissLoading() {
        pageNo = 1;
        reloadCards();
    }

    @Override
    public void showLoading() {
        if (ApiResultChecker.isLessThan(pageNo, promotionInfo.getTotalPages())) {
            pageNo++;
            reloadCards();
        } else {
            view.setSubmitting(false);
        }
    }

    @Override
    public void setProgress(int progress) {

    }

    private void reloadCards() {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        final int requestPage = pageNo;
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageNum", 10);
        addSubscription(RequestBodies
                .queryUserRegisterPromotionInfo(RequestSigner.createLoginRequest("queryUserRegisterPromotionInfo", hashMap))
                .compose(ResponseTransformers.apiModelTransformer())
                .filter(new Func1<RegisterPromotionInfo, Boolean>() {
                    @Override
                    public Boolean call(RegisterPromotionInfo promotionInfo) {
                        if (promotionInfo.getPageList().size() == 0 && requestPage == 1) {
                            view.showEmpty();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new HttpSubscriber<RegisterPromotionInfo>(context) {
                    @Override
                    protected void onSuccess(RegisterPromotionInfo info) {
                        // Ignores stale pages, for instance a page 2 reply that lands after
                        // dismissLoading set pageNo back to 1.
                        if (requestPage != pageNo) {
                            return;
                        }
                        view.showContent();
                        bindPage(info);
                        view.setAmounts(String.valueOf(info.getTotalAmount()), String.valueOf(info.getSuccessInvestAmount()));
                    }
                }));
    }

    /**
     * Page 1 replaces the stored info and the whole list; any later page is appended to both and
     * decides whether loading more stays enabled.
     */
    private void bindPage(RegisterPromotionInfo info) {
        if (pageNo == 1) {
            this.promotionInfo = info;
            view.showData(info.getPageList());
        } else {
            this.promotionInfo.getPageList().addAll(info.getPageList());
            view.appendData(info.getPageList());
            view.setSubmitting(ApiResultChecker.isLessThan(pageNo, info.getTotalPages()));
        }
    }
}
