package com.vellara.android.utils.base;

import android.content.Context;

import com.vellara.android.App;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.http.api.ApiService;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view, the context the subclass sets, the server API, and the
 * requests in flight, which detach() cancels.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;
    protected Context context;

    /** The server API (Retrofit, rest/post/); three names for the one service. */
    protected ApiService apiService;
    protected ApiService httpService;
    protected ApiService apiClient;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(V view) {
        this.view = view;
        apiService = RetrofitClient.getApiService();
        httpService = apiService;
        apiClient = apiService;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Cancels every request still running for this presenter.
     */
    public void detach() {
        subscriptions.clear();
    }

    /**
     * Shows an input hint or error to the user.
     */
    protected void setAmountHint(String hint) {
        showMessage(hint);
    }

    protected void showMessage(String message) {
        view.showMessage(message, 0);
    }

    protected void showMessage(int resId) {
        showMessage(App.getInstance().getString(resId));
    }
}
