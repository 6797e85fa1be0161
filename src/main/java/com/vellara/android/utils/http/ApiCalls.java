/*
 * Builds signed requests for individual server functions and returns RxJava streams for them. Each
 * method fills an ApiRequest with a function name and parameters and turns it into a signed JSON
 * body. It sends that body through a Retrofit service from RetrofitClient, usually through a
 * ResponseTransformers transformer. That transformer runs the call on the io scheduler, delivers
 * on the main thread, and unwraps or rejects the ApiModel envelope. Methods that return an
 * Observable leave subscribing to the caller, while saveDeviceToken and checkUnreadMessages
 * subscribe themselves; the nested classes only group calls by topic and hold no state.
 */
package com.vellara.android.utils.http;

import android.content.Context;

import com.vellara.android.AppPreferences;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.Message;
import com.vellara.android.bean.MessageBaseInfo;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MessageListDatas;
import com.vellara.android.bean.ShareData;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.TokenData;
import com.vellara.android.bean.Update;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.utils.common.comparator.MessageBaseInfoComparator;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.api.ActivityApi;
import com.vellara.android.utils.http.api.ShareApi;
import com.vellara.android.utils.http.api.VersionApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiCalls {

    public static Observable<ActivitiesListDatas> getBannerList(int bannerType) {
        // needLogin is false, so the signer adds no loginID of its own. The stored id is sent as
        // an ordinary parameter instead, even when it is empty, and it lands after the base fields
        // in the signed order.
        ApiRequest request = new ApiRequest("queryBannerByType")
                .addParam("loginID", AppPreferences.getInstance().getLoginId())
                .addParam("bannerType", bannerType)
                .setNeedLogin(false);

        // apiModelTransformer emits only the data field of a successful envelope and turns a
        // failed one into a ServerException carrying the server message and code.
        return RetrofitClient.getApiService()
                .activitiesList(request.toRequestBody())
                .compose(ResponseTransformers.apiModelTransformer());
    }

    public static Observable<SystemParamsData> getSystemParams() {
        // The two-argument constructor turns login off, so the body carries only the base fields
        // and the signature.
        ApiRequest request = new ApiRequest("querySystemParams", false);
        return RetrofitClient.getApiService()
                .systemParams(request.toRequestBody())
                .compose(ResponseTransformers.apiModelTransformer());
    }

    public static void saveDeviceToken(Context context, String token) {
        // The device id is encrypted with the user key before sending; the token goes as given.
        ApiRequest request = new ApiRequest("saveUserDevicesInfo")
                .addParam("deviceTokens", token)
                .addParam("uuid", CryptoUtils.encryptWithUserKey(AppUtils.getDeviceId2(context)));

        // The call is subscribed here and its success result is ignored. No Subscription is
        // returned, so the caller cannot cancel it.
        RetrofitClient.getApiService()
                .register(request.toRequestBody())
                .compose(ResponseTransformers.apiModelTransformerNoCallback())
                .subscribe(new HttpSubscriber<ApiModel>(context) {
                    @Override
                    protected void onSuccess(ApiModel data) {
                    }
                });
    }

    public static class MessageApi {

        public static Observable<ActivitiesInfo> getHomeBulletin() {
            // No extra parameters; login stays on, so the signer adds the stored loginID when one
            // is set.
            ApiRequest request = new ApiRequest("getHomeActivityBulletin");

            // createService hands out a proxy from the same cached Retrofit instance as
            // getApiService, only for a different interface.
            return RetrofitClient.createService(ActivityApi.class)
                    .getActivitiesInfo(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformer());
        }

        // Reports whether any of the ten newest server or local messages is still unread.
        public static Subscription checkUnreadMessages(Context context, DialogHelper.DialogCallback callback) {
            // Only the first page of ten server messages is requested. Together with the local
            // list, this makes the check cover just the ten entries that come first after sorting.
            ApiRequest request = new ApiRequest("getMessagerList")
                    .addParam("pageNo", 1)
                    .addParam("pageNum", 10);

            // apiModelTransformer delivers the page on the main thread. The following observeOn
            // moves the merge, the preference read and the sort to an io thread, and the result
            // then returns to the main thread for the callback.
            return RetrofitClient.getApiService()
                    .getMessageList(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformer())
                    .observeOn(Schedulers.io())
                    .map(new Func1<MessageListDatas, Boolean>() {
                        @Override
                        public Boolean call(MessageListDatas messageListDatas) {
                            // Server and local messages are wrapped into one list so the
                            // comparator can order both sources together.
                            List<MessageBaseInfo> allMessages = new ArrayList<>();

                            int serverCount = messageListDatas.getPageList().size();
                            for (int i = 0; i < serverCount; i++) {
                                Message msg = messageListDatas.getPageList().get(i);
                                // The index passed is the position within its own source list, so
                                // server and local entries both start counting at zero.
                                allMessages.add(new MessageBaseInfo(msg, i));
                            }

                            List<MessageInfo> localMessages = AppPreferences.getInstance().getMessages();
                            int localCount = localMessages.size();
                            for (int i = 0; i < localCount; i++) {
                                MessageInfo msg = localMessages.get(i);
                                allMessages.add(new MessageBaseInfo(msg, i));
                            }

                            // The sort decides which entries get checked. For example, with ten
                            // server and three local messages, thirteen entries are sorted and the
                            // three that end up last are never looked at.
                            Collections.sort(allMessages, new MessageBaseInfoComparator());

                            int totalCount = allMessages.size();
                            // Stops at the smaller of the list size and ten. An empty list skips
                            // the loop and reports no unread message.
                            for (int i = 0; i < totalCount && i < 10; i++) {
                                if (!allMessages.get(i).isRead()) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Boolean>(context) {
                        @Override
                        protected void onSuccess(Boolean hasUnread) {
                            // onNext signals at least one unread message and onFinish signals
                            // none; exactly one of them runs per successful check.
                            if (hasUnread) {
                                callback.onNext();
                            } else {
                                callback.onFinish();
                            }
                        }
                    });
        }
    }

    public static class UserApi {

        public static Observable<ApiModel> authenticate(Context context, String name, String idCard) {
            // Both the identity number and the real name are encrypted with the user key. Login is
            // off, but loginID is sent explicitly as a parameter.
            ApiRequest request = new ApiRequest("authenticateID")
                    .addParam("loginID", AppPreferences.getInstance().getLoginId())
                    .addParam("identityNo", CryptoUtils.encryptWithUserKey(idCard))
                    .addParam("realName", CryptoUtils.encryptWithUserKey(name))
                    .setNeedLogin(false);

            // contextTransformer keeps the whole ApiModel and shows any success message through
            // HttpErrorHandler with the given context.
            return RetrofitClient.getApiService()
                    .register(request.toRequestBody())
                    .compose(ResponseTransformers.contextTransformer(context));
        }

        public static Observable<Update> getNewestVersion() {
            ApiRequest request = new ApiRequest("getNewestVersion")
                    .setNeedLogin(false);

            // No response transformer is applied here, only the schedulers. The Update is emitted
            // as the service returns it, and no result flag is checked on this path.
            return RetrofitClient.createService(VersionApi.class)
                    .getUpdate(request.toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static class ContentApi {

        public static Observable<TokenData> getAuthorizeToken() {
            ApiRequest request = new ApiRequest("getAuthorizeToken");
            // Login stays on, so the stored loginID is signed in when present.
            return RetrofitClient.createService(ShareApi.class)
                    .getToken(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformer());
        }

        public static Observable<ShareData> getShareAddress(String campaignId) {
            ApiRequest request = new ApiRequest("getActivityShareAddress")
                    .addParam("campaignId", campaignId);

            return RetrofitClient.createService(ShareApi.class)
                    .getShare(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformer());
        }

        public static Observable<ZixunListData.Zixun> getNoticeDetail(String noticeId, int noticeType) {
            ApiRequest request = new ApiRequest("getNoticeDetail")
                    .addParam("noticeId", noticeId)
                    .addParam("noticeType", noticeType)
                    .setNeedLogin(false);

            // Login is off and no loginID parameter is added, so the request carries no user id.
            return RetrofitClient.createService(ShareApi.class)
                    .getZixun(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformer());
        }

        public static Observable<ApiModel> postWithContext(Context context, ApiRequest request) {
            // Sends a request the caller built through the register endpoint. It keeps the whole
            // envelope and shows any success message with the context.
            return RetrofitClient.getApiService()
                    .register(request.toRequestBody())
                    .compose(ResponseTransformers.contextTransformer(context));
        }

        public static Observable<ApiModel> post(ApiRequest request) {
            // Same as postWithContext, but with no context or view. A success message is dropped,
            // and a failed result reaches the subscriber only as a ServerException.
            return RetrofitClient.getApiService()
                    .register(request.toRequestBody())
                    .compose(ResponseTransformers.apiModelTransformerNoCallback());
        }
    }
}
