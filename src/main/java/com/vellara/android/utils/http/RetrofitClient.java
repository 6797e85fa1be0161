/*
 * Keeps one shared Retrofit instance for the current base URL and hands out service proxies from
 * it. getApiService and createService rebuild that instance whenever BaseUrlConfig reports a
 * different URL, so switching servers takes effect on the next call. It also offers a separate
 * logging service and helpers that put a disk cache in front of network calls. Those helpers pair
 * an observable that reads DiskCache with one that writes each network result back, and choose
 * between them by a flag or by connectivity.
 */
package com.vellara.android.utils.http;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.vellara.android.utils.cache.DiskCache;
import com.vellara.android.utils.http.api.ApiService;
import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.vellara.android.utils.model.LogUtils;

public class RetrofitClient {

    /**
     * volatile, so the double-checked rebuild below publishes a fully built instance to other
     * threads.
     */
    private static volatile Retrofit retrofit = null;

    public static ApiService getApiService() {
        // The outer check avoids locking on the common path. The inner one repeats it under the
        // lock, so two threads that both see a changed URL build only one instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
                    OkHttpClient.Builder client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS);

                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

                    builder.client(client.build());
                    retrofit = builder.build();
                }
            }
        }
        // Retrofit creates a new proxy on each create call, so separate calls do not return the
        // same object.
        return retrofit.create(ApiService.class);
    }

    public static <T> T createService(Class<T> clazz) {
        // Same lazy, URL-checked rebuild as getApiService, but returns a proxy for any interface.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
                    OkHttpClient.Builder client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS);

                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

                    builder.client(client.build());
                    retrofit = builder.build();
                }
            }
        }
        return retrofit.create(clazz);
    }

    public static ApiService createLoggingService() {
        // Builds a fresh client and Retrofit on each call, apart from the shared instance. Its
        // interceptor logs the URL, headers, body, elapsed time and status code of every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        LogUtils.verbose("url:" + request.url());
                        LogUtils.verbose("request headers" + request.headers());
                        LogUtils.verbose("request body:" + requestBodyToString(request));
                        long startTime = System.nanoTime();
                        Response response = chain.proceed(request);
                        long endTime = System.nanoTime();
                        // Elapsed nanoseconds divided by a million give milliseconds; 2,500,000 ns
                        // logs as 2.5.
                        LogUtils.verbose("time:" + (endTime - startTime) / 1e6d);
                        LogUtils.verbose("code:" + response.code());
                        return response;
                    }
                })
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(getBaseUrl());
        builder.client(client);
        Retrofit retrofit = builder.build();
        return retrofit.create(ApiService.class);
    }

    private static String requestBodyToString(Request request) {
        try {
            // Writes the body into an in-memory buffer and reads it back as UTF-8. An IOException
            // while writing logs a fixed text instead.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    // Emits the cached value first when one exists, otherwise falls through to the network result.
    public static <T> Observable<T> loadWithCache(final String apiName, long expiryHours, Observable<T> networkRequest, boolean isFromLocalCache) {
        // When offline, DiskCache is asked with an expiry of 0 instead of expiryHours.
        final long expiryTime = NetworkUtils.isConnected() ? expiryHours : 0;

        Observable<T> cacheObservable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T cachedData = (T) DiskCache.get(apiName, expiryTime);
                // On a hit, the item is emitted without onCompleted, and first() below takes it
                // and unsubscribes, so the network request never starts. On a miss, completing
                // empty lets concat move on to the network.
                if (cachedData != null) {
                    subscriber.onNext(cachedData);
                } else {
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

        Observable<T> networkObservable = networkRequest.map(new Func1<T, T>() {
            @Override
            public T call(T data) {
                // Every network result is written to the cache under apiName. The cast requires
                // data to implement Serializable; otherwise it throws ClassCastException.
                DiskCache.put((Serializable) data, apiName);
                return data;
            }
        });

        // When the flag is true the cache is not read at all, though network results are still
        // written to it.
        if (isFromLocalCache) {
            return networkObservable;
        } else {
            // If neither the cache nor the network emits anything, first() ends with a
            // NoSuchElementException.
            return Observable.concat(cacheObservable, networkObservable)
                    .first();
        }
    }

    public static <T> Observable<T> loadWithCacheDefault(final String apiName, Observable<T> networkRequest) {
        boolean isConnected = NetworkUtils.isConnected();

        Observable<T> cacheObservable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Always reads with expiry 0, whatever the connectivity.
                T cachedData = (T) DiskCache.get(apiName, 0L);
                if (cachedData != null) {
                    subscriber.onNext(cachedData);
                } else {
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

        Observable<T> networkObservable = networkRequest.map(new Func1<T, T>() {
            @Override
            public T call(T data) {
                DiskCache.put((Serializable) data, apiName);
                return data;
            }
        });

        // When connected, only the network is used. When offline, the cache comes first and the
        // network is tried only on a miss.
        return isConnected ? networkObservable : Observable.concat(cacheObservable, networkObservable).first();
    }

    public static String getBaseUrl() {
        return BaseUrlConfig.getInstance().getHeadUrl();
    }

    public static String getPostUrl() {
        // Appends a relative path to the base URL, so the result is only well formed when the base
        // ends with a slash.
        return getBaseUrl() + "rest/post";
    }
}
