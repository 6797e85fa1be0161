package com.vellara.android;

import com.vellara.android.util.DataService;

/**
 * The Application under its current name. It is AppContext (the older name), so both names'
 * callers reach the one instance the manifest starts.
 */
public class App extends AppContext {

    public static App getInstance() {
        return (App) AppContext.getInstance();
    }

    /**
     * The gesture-password store.
     */
    public DataService getAppHelper() {
        return getDataService();
    }

    public void setReloadPending(boolean reload) {
        setPendingReload(reload);
    }

    public boolean consumeReloadPending() {
        return consumePendingReload();
    }

    public void setRefreshPending(boolean refresh) {
        setPendingRefresh(refresh);
    }
}
