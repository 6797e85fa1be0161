/*
 * Loads the friend reward list ten rows per page and sends it to the view with two formatted
 * totals. dismissLoading restarts at page 1 and showLoading moves to the next page while pages
 * remain. Both call reloadCards, which sends a signed myPromotionList request. A response passes
 * an empty-first-page filter and is dropped if pageNo changed since it was sent; otherwise
 * bindPage binds it and keeps the accumulated group in rewardGroup.
 */
package com.vellara.android.activities.user.friend;

import com.vellara.android.bean.FriendRewardInfoGroup;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.ValidationHelper.ApiResultChecker;

import java.util.LinkedHashMap;

import rx.functions.Func1;

public class FriendRewardPresenter extends BasePresenter<FriendRewardContract.View2>
        implements FriendRewardContract.Presenter {

    private int pageNo = 1;
    /**
     * Holds the first page's group, with later pages added to its list; showLoading reads its
     * total page count.
     */
    private FriendRewardInfoGroup rewardGroup;

    public FriendRewardPresenter(FriendRewardContract.View2 view2) {
        super(view2);
        view2.setPresenter(this);
    }

    @Override
    public void dismissLoading() {
        pageNo = 1;
        reloadCards();
    }

    /**
     * Example: on page 2 of 3 the check passes, pageNo becomes 3 and page 3 is requested; on page
     * 3 of 3 the view is told no more pages remain.
     */
    @Override
    public void showLoading() {
        if (ApiResultChecker.isLessThan(pageNo, rewardGroup.getTotalPages())) {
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
        // Copied before the request so the callbacks below can tell which page this response
        // belongs to.
        final int requestPage = pageNo;
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageNum", 10);
        addSubscription(RequestBodies
                .myPromotionList(RequestSigner.createLoginRequest("myPromotionList", hashMap))
                .compose(ResponseTransformers.apiModelTransformer())
                .filter(new Func1<FriendRewardInfoGroup, Boolean>() {
                    @Override
                    public Boolean call(FriendRewardInfoGroup friendRewardInfoGroup) {
                        if (friendRewardInfoGroup.getPageList().size() == 0
                                && requestPage == 1) {
                            view.showEmpty();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new HttpSubscriber<FriendRewardInfoGroup>(view) {
                    @Override
                    protected void onSuccess(FriendRewardInfoGroup group) {
                        // Drops a response whose page no longer matches, e.g. a page 3 reply
                        // arriving after a refresh has reset pageNo to 1.
                        if (requestPage != pageNo) {
                            return;
                        }
                        view.showContent();
                        view.setAmounts(AppUtils.formatGrouped(Double.valueOf(group.getWaitPay())),
                                AppUtils.formatGrouped(Double.valueOf(group.getHavePaid())));
                        bindPage(group);
                    }
                }));
    }

    private void bindPage(FriendRewardInfoGroup group) {
        if (pageNo == 1) {
            this.rewardGroup = group;
            view.showData(group.getPageList());
        } else {
            this.rewardGroup.getPageList().addAll(group.getPageList());
            view.appendData(group.getPageList());
            view.setSubmitting(ApiResultChecker.isLessThan(pageNo, group.getTotalPages()));
        }
    }
}
