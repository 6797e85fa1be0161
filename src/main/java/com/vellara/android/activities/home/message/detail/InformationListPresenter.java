/*
 * Loads notices of one type page by page from queryNoticesByType, caches each page response and
 * sets a read flag on each item before handing lists to the view. dismissLoading restarts at page
 * 1 and showLoading moves on one page; both go through requestPage. Its response either reuses the
 * cached first page, shows fresh first-page data or appends a later page. Each rendered page, item
 * click or reload counts read items and calls onNext or onFinish on the supplied callback.
 * currentData holds the first-page data that clicks and reloads work on, and loadedPages collects
 * responses since the last reset.
 */
package com.vellara.android.activities.home.message.detail;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vellara.android.GuideManager;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.bean.ZixunListData.Zixun;
import com.vellara.android.utils.base.BasePresenter;
import com.vellara.android.utils.cache.CacheUtils;
import com.vellara.android.utils.dialog.DialogHelper.DialogCallback;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.utils.model.ValidationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class InformationListPresenter extends BasePresenter<InformationListContract.View2> implements InformationListContract.Presenter {

    /**
     * Sent as the pageNum parameter of each request.
     */
    private static final int pageSize = 20;
    /**
     * Base of the read-item count. Each counting pass adds one per read item and then resets the
     * count to 1.
     */
    private int selectedCount = 1;
    /**
     * The 1-based page last requested. It also picks the cache key and the loadedPages slot.
     */
    private int pageNo = 1;
    private int noticeType;
    private boolean hasCache;
    private ZixunListData currentData;
    /**
     * Cached response for the page being requested. It is read before each request and compared
     * only on page 1.
     */
    private ZixunListData cachedData;
    private DialogCallback listener;

    /**
     * Page responses in arrival order since the last reset to page 1. setProgress and reloadCards
     * re-cache entry pageNo - 1.
     */
    private List<ZixunListData> loadedPages;

    // 应用建立的时间
    private long appCreateTime = GuideManager.getNewPersonGuide().getCreateAppDate();
    /**
     * Publish times are parsed by day only, so each one becomes midnight in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public InformationListPresenter(int noticeType, Context context, InformationListContract.View2 view,
                                    DialogCallback listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        this.noticeType = noticeType;
        // The presenter registers itself on the view before the constructor returns.
        view.setPresenter(this);
        loadedPages = new ArrayList<>();
    }

    private void cacheData(ZixunListData data) {
        // Type and page are joined as text, so type 2 page 3 gives the key queryNoticesByType23.
        CacheUtils.saveObject(data, "queryNoticesByType" + noticeType + pageNo);
    }

    @Override
    public void dismissLoading() {
        // Restarts at page 1, issues that request and empties the record of loaded responses.
        pageNo = 1;
        requestPage();
        loadedPages.clear();
    }

    private void requestPage() {
        // An insertion-ordered map keeps the parameters in a fixed order when they are passed to
        // RequestSigner.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageNum", pageSize);
        map.put("noticeType", noticeType);
        // The cached copy is read before the request so onSuccess can compare the fresh page with
        // it.
        cachedData = (ZixunListData) CacheUtils.readObject("queryNoticesByType" + noticeType + pageNo, 0L);
        hasCache = cachedData != null;
        // Captures the page this request is for. A response that arrives after pageNo has moved,
        // for example after a refresh reset it from 3 to 1, is dropped.
        final int requestedPageNo = pageNo;
        addSubscription(ApiModel.queryNoticesByType(RequestSigner.createSignedRequest("queryNoticesByType", map, false))
                .compose(ResponseTransformers.apiModelTransformer())
                .subscribe(new HttpSubscriber<ZixunListData>(view) {

                    @Override
                    protected void onSuccess(ZixunListData data) {
                        if (requestedPageNo != pageNo) {
                            return;
                        }
                        // On page 1 with a cache, the cached list is kept when its first item has
                        // the same title and publish time. Otherwise the fresh data is shown.
                        if (hasCache && pageNo == 1) {
                            List<Zixun> cachedList = cachedData.getPageList();
                            // The titles are compared only when the fresh list is non-empty and
                            // the cached list has a non-null first item.
                            if (data.getPageList().size() > 0 && cachedList != null && cachedList.size() > 0
                                    && cachedList.get(0) != null
                                    && isSameNotice(data.getPageList().get(0), cachedList.get(0))) {
                                useCache(data);
                                // 跳出该函数
                                return;
                            }
                            // 有新数据
                            currentData = data;
                            renderCurrent();
                        } else if (pageNo == 1) {
                            currentData = data;
                            renderCurrent();
                            LogUtils.info("no cache");
                        } else {
                            // 加载更多的数据: appended to the adapter's list, which is currentData's
                            renderPage(data);
                        }
                        // This step is reached by the non-cache paths; useCache does the same two
                        // steps itself.
                        cacheData(data);
                        loadedPages.add(data);
                    }
                }));
    }

    private void useCache(ZixunListData data) {
        // 和上次显示的相同，用缓存即可
        currentData = cachedData;
        renderCurrent();
        // The fresh response, not the cached one, overwrites the page-1 cache entry.
        cacheData(data);
        loadedPages.add(data);
    }

    /**
     * 更新每条的已读状态，按已读数量通知回调，然后显示该页
     */
    private void renderPage(ZixunListData data) {
        // Read flags are decided first, then read items are counted on top of the base of 1.
        for (Zixun z : data.getPageList()) {
            // 数据切换
            updateSelectedState(z);
            if (z.isSelected()) {
                selectedCount++;
            }
        }
        // Example: a 3-item page with 2 read items counts 1 + 2 = 3, which equals the size, so
        // onNext runs. With all 3 read the count is 4, so onFinish runs.
        if (selectedCount != data.getPageList().size()) {
            listener.onFinish();
            selectedCount = 1;
        } else {
            listener.onNext();
            selectedCount = 1;
        }
        showList(data);
    }

    private void renderCurrent() {
        renderPage(currentData);
    }

    private boolean isSameNotice(Zixun z1, Zixun z2) {
        // equals is called on the fresh item's title and publish time, so those values must be
        // non-null.
        return z1.getTitle().equals(z2.getTitle()) && z1.getPublishTime().equals(z2.getPublishTime());
    }

    private void showList(ZixunListData data) {
        view.showContent();
        // Page 1 replaces the list. Later pages are appended and set load-more from
        // isLessThan(pageNo, totalPages).
        if (pageNo == 1) {
            view.showData(data.getPageList());
        } else {
            view.appendData(data.getPageList());
            view.setSubmitting(ValidationHelper.ApiResultChecker.isLessThan(pageNo, data.getTotalPages()));
        }
    }

    @Override
    public void showLoading() {
        // Needs currentData from a first-page response. On the last page it switches load-more off
        // instead of requesting.
        if (ValidationHelper.ApiResultChecker.isLessThan(pageNo, currentData.getTotalPages())) {
            pageNo++;
            requestPage();
        } else {
            view.setSubmitting(false);
        }
    }

    @Override
    public void setProgress(int position) {
        // position indexes currentData's page list. The item is marked read after its detail
        // screen starts, then the read count runs as in renderPage.
        if (currentData.getPageList().get(position) != null) {
            view.openDetail(currentData.getPageList().get(position));
            currentData.getPageList().get(position).setSelected(true);
            for (Zixun z : currentData.getPageList()) {
                if (z.isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount != currentData.getPageList().size()) {
                listener.onFinish();
                selectedCount = 1;
            } else {
                listener.onNext();
                selectedCount = 1;
            }
            // Entry pageNo - 1 exists only once that many responses have arrived since the last
            // reset.
            if (loadedPages.size() >= pageNo) {
                ZixunListData data = loadedPages.get(pageNo - 1);
                if (data != null){
                    cacheData(data);
                }
            }
        }
    }

    /**
     * 更新列表状态
     *
     */
    private void updateSelectedState(Zixun z) {
        try {
            // 当前消息已读状态的查询状态查询
            if (!z.isSelected()) {
                // A notice published before the app creation time is marked read, and one
                // published after it is unread.
                Date createTime = dateFormat.parse(z.getPublishTime());
                Calendar c = Calendar.getInstance();
                c.setTime(createTime);
                long createMills = c.getTimeInMillis();
                if (appCreateTime > createMills) {
                    z.setSelected(true);
                } else if (appCreateTime < createMills) {
                    z.setSelected(false);
                } else {
                    // Only when the app creation time equals the publish day's midnight exactly
                    // does the full update time decide.
                    Date createDate = dateTimeFormat.parse(z.getUpdateTime());
                    c.setTime(createDate);
                    long createDateMills = c.getTimeInMillis();
                    if (appCreateTime > createDateMills){
                        z.setSelected(true);
                    } else {
                        z.setSelected(false);
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure leaves the item's flag unchanged.
            LogUtils.info("data switch error");
        }
    }

    @Override
    public void reloadCards() {
        view.showProgress();
        // With no first-page data loaded yet, the view shows its empty state.
        if (currentData == null) {
            view.showEmpty();
        } else {
            // Every first-page item is marked read and the list is shown again as page 1. The
            // latest loaded response is then re-cached under the same guard as in setProgress.
            List<Zixun> current = new ArrayList<>();
            for (Zixun z : currentData.getPageList()) {
                z.setSelected(true);
                current.add(z);
            }
            view.showContent();
            view.showData(current);
            if (loadedPages.size() >= pageNo) {
                ZixunListData data = loadedPages.get(pageNo - 1);
                if (data != null){
                    cacheData(data);
                }
            }
        }
    }
}
