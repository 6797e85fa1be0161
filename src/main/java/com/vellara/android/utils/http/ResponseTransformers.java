/*
 * Transformers that run a Retrofit ApiModel stream on the io scheduler, deliver it on the main
 * thread and check the envelope. A null envelope becomes an IllegalStateException, and a false
 * result becomes a ServerException with the server message and code, which ApiSubscriber passes to
 * onFailure. On success, a returned loginID is stored and any result message is shown through a
 * BaseView or HttpErrorHandler. The stream then emits either the data field or the whole envelope;
 * the generic variants unwrap data, and the raw ApiModel variants all go through modelTransformer.
 */
package com.vellara.android.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.vellara.android.AppPreferences;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.utils.base.BaseView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResponseTransformers {

    public static <T> Observable.Transformer<ApiModel<T>, T> apiModelTransformer() {
        // No view is given, so success messages are not shown.
        return apiModelTransformerWithCallback(null);
    }

    public static <T> Observable.Transformer<ApiModel<T>, T> apiModelTransformerWithCallback(final BaseView callback) {
        return new Observable.Transformer<ApiModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiModel<T>> observable) {
                // flatMap comes after observeOn, so storing the loginID and showing messages
                // happen on the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ApiModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiModel<T> response) {
                        if (response == null) {
                            return Observable.error(new IllegalStateException("连接出了点小问题..."));
                        }

                        if (response.getResult()) {
                            // Every successful response can replace the stored login id; an empty
                            // one leaves the current id in place.
                            if (!TextUtils.isEmpty(response.getLoginID())) {
                                AppPreferences.getInstance().setLoginId(response.getLoginID());
                            }

                            if (callback != null && !TextUtils.isEmpty(response.getResultMessage())) {
                                // Success messages are shown with code 0, the same code the other
                                // success paths use.
                                callback.showMessage(response.getResultMessage(), 0);
                            }

                            // A null data field is emitted as null, not filtered out.
                            return just(response.getData());
                        } else {
                            return Observable.error(new ServerException(
                                    response.getResultMessage(),
                                    response.getResultCode()
                            ));
                        }
                    }
                });
            }
        };
    }

    /**
     * Like apiModelTransformerWithCallback, but success messages go through HttpErrorHandler with
     * a Context instead of a view.
     */
    public static <T> Observable.Transformer<ApiModel<T>, T> apiModelTransformerWithContext(final Context context, boolean unusedFlag) {
        return new Observable.Transformer<ApiModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiModel<T>> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ApiModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiModel<T> response) {
                        if (response == null) {
                            return Observable.error(new IllegalStateException("连接出了点小问题..."));
                        }

                        if (response.getResult()) {
                            if (!TextUtils.isEmpty(response.getLoginID())) {
                                AppPreferences.getInstance().setLoginId(response.getLoginID());
                            }

                            if (context != null && !TextUtils.isEmpty(response.getResultMessage())) {
                                // A success message is routed through the error handler with code
                                // 0; how it is displayed is up to that handler.
                                HttpErrorHandler.handleError(context, 0, response.getResultMessage());
                            }

                            return just(response.getData());
                        } else {
                            return Observable.error(new ServerException(
                                    response.getResultMessage(),
                                    response.getResultCode()
                            ));
                        }
                    }
                });
            }
        };
    }

    public static Observable.Transformer<ApiModel, ApiModel> apiModelTransformerNoCallback() {
        return modelTransformer(null, null);
    }

    public static Observable.Transformer<ApiModel, ApiModel> apiModelTransformerCallbackOnly(BaseView callback) {
        return modelTransformer(callback, null);
    }

    public static Observable.Transformer<ApiModel, ApiModel> contextTransformer(Context context) {
        return modelTransformer(null, context);
    }

    /**
     * Shared body of the three raw variants. The view wins over the context when both are given,
     * and with neither a success message is dropped. The whole envelope is emitted so callers can
     * read fields beside data.
     */
    private static Observable.Transformer<ApiModel, ApiModel> modelTransformer(final BaseView callback, final Context context) {
        return new Observable.Transformer<ApiModel, ApiModel>() {
            @Override
            public Observable<ApiModel> call(Observable<ApiModel> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ApiModel, Observable<ApiModel>>() {
                    @Override
                    public Observable<ApiModel> call(ApiModel response) {
                        if (response == null) {
                            return Observable.error(new IllegalStateException("连接出了点小问题..."));
                        }

                        if (response.getResult()) {
                            if (!TextUtils.isEmpty(response.getLoginID())) {
                                AppPreferences.getInstance().setLoginId(response.getLoginID());
                            }

                            if (!TextUtils.isEmpty(response.getResultMessage())) {
                                if (callback != null) {
                                    callback.showMessage(response.getResultMessage(), 0);
                                } else if (context != null) {
                                    HttpErrorHandler.handleError(context, 0, response.getResultMessage());
                                }
                            }

                            return just(response);
                        } else {
                            return Observable.error(new ServerException(
                                    response.getResultMessage(),
                                    response.getResultCode()
                            ));
                        }
                    }
                });
            }
        };
    }

    /**
     * Emits one value and completes unless the subscriber has already unsubscribed. An exception
     * thrown from the subscriber's onNext is routed to onError instead of escaping.
     */
    private static <T> Observable<T> just(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
