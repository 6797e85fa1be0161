/*
 * Persists the login session and the app settings in two SharedPreferences files, storing beans as
 * Gson JSON through readJson and writeJson. Every write uses commit, so it has finished when the
 * call returns. getInstance lazily creates a single UserSession object, so static helpers such as
 * getCachedAsset reach the same files. Two kinds of listener hang off static lists: one-shot asset
 * callbacks, drained each time an asset is stored, and StateListeners, told through
 * notifyStateChanged when system params, activities or the advertisement are saved. Push messages
 * are kept as one JSON list with the newest at index 0, and a single MessageListener hears of each
 * added one.
 */
package com.vellara.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.bean.ActivitiesInfo;
import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.CashCoupon;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.bean.WelcomeInfoListDatas;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.http.ApiSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored session and settings. The session (loginID, user, asset, coupons) lives in the
 * "myPrefs" file that logging out clears; the settings and caches live in "app_prefs". Beans are
 * kept as JSON. UserSession is the older name of this store: getInstance() hands out the one
 * UserSession object, so both names see the same login and the same listeners.
 */
public class AppPreferences {

    /**
     * clearSession removes named keys from this file one by one, and it never touches the settings
     * file.
     */
    static final String SESSION_PREFS = "myPrefs";
    static final String SETTINGS_PREFS = "app_prefs";

    private static final String KEY_LOGIN_ID = "loginID";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_ASSET = "myAsset";
    private static final String KEY_CASH_COUPONS = "cashCoupons";
    private static final String KEY_EXPERIENCE_CODE = "experienceInvestmentCode";

    private static final String KEY_LAST_LOGIN_USER = "lastLoginUser";
    private static final String KEY_GESTURE_ENABLED = "gestureEnabled";
    private static final String KEY_GESTURE_LINE_ENABLED = "gestureLineEnabled";
    private static final String KEY_PUSH_ENABLED = "pushEnabled";
    private static final String KEY_WELCOME_INFO = "welcomeInfo";
    private static final String KEY_SYSTEM_PARAMS = "systemParams";
    /**
     * This is a prefix, and the activities use type is appended to it, so type 2 is stored under
     * "activities_2" and type 16 under "activities_16".
     */
    private static final String KEY_ACTIVITIES = "activities_";
    private static final String KEY_ADVERTISEMENT = "advertisement";
    private static final String KEY_MESSAGES = "messages";
    private static final String KEY_NOVICE_DIALOG = "noviceDialogEnabled";
    private static final String KEY_WITHDRAWAL_MARKED = "withdrawalOperationMarked";
    private static final String KEY_ASSETS_VISIBLE = "assetsVisible";

    /** onStateChanged types: the start-up advertisement, the home banners (activities type 2),
     * the float pictures (type 16), the other start-up activities (type 17), the system params. */
    public static final int STATE_ADVERTISEMENT = 1;
    public static final int STATE_BANNER = 2;
    public static final int STATE_FLOAT = 3;
    public static final int STATE_ACTIVITIES = 4;
    public static final int STATE_SYSTEM_PARAMS = 5;

    /**
     * Declared as the subclass so that getInstance hands out one object for both names. It is
     * created on first use with the application context from AppContext.
     */
    private static UserSession instance;

    /**
     * These lists are static and shared by every caller. Each access locks the list itself, and
     * notifications run over a copy, so a listener may unregister itself while it is being told.
     */
    private static final List<StateListener> stateListeners = new ArrayList<StateListener>();
    /**
     * One-shot callbacks: setCachedAsset empties this list each time it stores an asset.
     */
    private static final List<DialogHelper.DialogCallback> assetCallbacks = new ArrayList<DialogHelper.DialogCallback>();
    /**
     * Only one message listener is kept, so setting another replaces it and setting null turns it
     * off.
     */
    private static MessageListener messageListener;

    protected final Gson gson = new Gson();
    protected final SharedPreferences session;
    protected final SharedPreferences settings;

    /**
     * Both files are opened once here in private mode and held for the life of the object.
     */
    protected AppPreferences(Context context) {
        session = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
        settings = context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads on first use cannot create two objects.
     * AppContext.getInstance() must already return the application, because it is the Context used
     * to open the files.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new UserSession(AppContext.getInstance());
        }
        return instance;
    }

    /** Told when a cached item changes; the int is one of the STATE_ types. */
    public interface StateListener {
        void onStateChanged(int infoType);
    }

    /** Told when a push message is stored. */
    public interface MessageListener {
        void onMessage(MessageInfo message);
    }

    // ---- JSON helpers

    protected <T> T readJson(SharedPreferences prefs, String key, Type type) {
        // A missing key gives null without calling Gson.
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson reports malformed or mismatched JSON as a RuntimeException. Catching it makes a
        // corrupt entry read the same as a missing one instead of crashing the caller.
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected void writeJson(SharedPreferences prefs, String key, Object value) {
        // Writing null removes the key, so a later readJson returns null, just as it does for a
        // key that was never written.
        if (value == null) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().putString(key, gson.toJson(value)).commit();
        }
    }

    // ---- session

    public String getLoginId() {
        // Returns an empty string, never null, when nobody is logged in, so callers can test
        // length() as refreshMyAsset does.
        return session.getString(KEY_LOGIN_ID, "");
    }

    public void setLoginId(String loginId) {
        session.edit().putString(KEY_LOGIN_ID, loginId).commit();
    }

    public UserInfo getUserInfo() {
        return readJson(session, KEY_USER_INFO, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        writeJson(session, KEY_USER_INFO, userInfo);
    }

    /**
     * Static so it can be called without an instance; it goes through getInstance and reads the
     * session file.
     */
    public static MyAsset getCachedAsset() {
        AppPreferences prefs = getInstance();
        return prefs.readJson(prefs.session, KEY_ASSET, MyAsset.class);
    }

    /**
     * Stores the asset, then runs once each callback waiting for it.
     */
    public static void setCachedAsset(MyAsset asset) {
        AppPreferences prefs = getInstance();
        // The asset is written first, so a callback that calls getCachedAsset already sees the new
        // value. A null asset removes the key but still runs the callbacks.
        prefs.writeJson(prefs.session, KEY_ASSET, asset);
        List<DialogHelper.DialogCallback> waiting;
        // The list is copied and emptied under its lock, then the callbacks run outside the lock.
        // A callback may therefore register again without deadlock, and that new registration
        // waits for the next store.
        synchronized (assetCallbacks) {
            waiting = new ArrayList<DialogHelper.DialogCallback>(assetCallbacks);
            assetCallbacks.clear();
        }
        for (DialogHelper.DialogCallback callback : waiting) {
            callback.onNext();
        }
    }

    public List<CashCoupon> getCashCoupons() {
        // The anonymous TypeToken carries the generic List<CashCoupon> type that a plain class
        // literal would lose, so Gson builds CashCoupon elements.
        return readJson(session, KEY_CASH_COUPONS, new TypeToken<List<CashCoupon>>() {
        }.getType());
    }

    public void setCashCoupons(List<CashCoupon> coupons) {
        writeJson(session, KEY_CASH_COUPONS, coupons);
    }

    public String getExperienceInvestmentCode() {
        return session.getString(KEY_EXPERIENCE_CODE, "");
    }

    public void setExperienceInvestmentCode(String code) {
        session.edit().putString(KEY_EXPERIENCE_CODE, code).commit();
    }

    /**
     * Forgets the logged-in user: loginID, user, asset, coupons.
     */
    public void clearSession() {
        // The experience investment code is removed as well. The settings file, including the last
        // login user and the gesture switches, is left as it was.
        session.edit().remove(KEY_LOGIN_ID).remove(KEY_USER_INFO).remove(KEY_ASSET)
                .remove(KEY_CASH_COUPONS).remove(KEY_EXPERIENCE_CODE).commit();
    }

    /**
     * Reloads the asset of the logged-in user from the server (function myAsset) and stores it
     * with the user info and coupons that come with it.
     */
    public void refreshMyAsset() {
        // Nothing is requested unless both a stored user and a non-empty login id exist.
        if (getUserInfo() == null || getLoginId().length() == 0) {
            return;
        }
        // The request is signed for function myAsset, and apiModelTransformer unwraps the reply
        // envelope before onSuccess receives the wrapper.
        RetrofitClient.getApiService()
                .getMyAsset(RequestSigner.createRequest("myAsset"))
                .compose(ResponseTransformers.<MyAssetWapper>apiModelTransformer())
                .subscribe(new ApiSubscriber<MyAssetWapper>() {
                    @Override
                    protected void onSuccess(MyAssetWapper wrapper) {
                        if (wrapper.getBaseInfo() != null) {
                            setUserInfo(wrapper.getBaseInfo());
                        }
                        // Coupons are written even when the reply has none, and a null list
                        // removes the stored one. User info and the asset are kept as they were
                        // when the reply lacks them.
                        setCashCoupons(wrapper.getCashCoupon());
                        if (wrapper.getAsset() != null) {
                            // The asset is stored last, so waiting callbacks run after the user
                            // info and coupons are already saved.
                            setCachedAsset(wrapper.getAsset());
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                    }
                });
    }

    /**
     * The callback runs once, the next time an asset is stored.
     */
    public void registerListener(DialogHelper.DialogCallback callback) {
        synchronized (assetCallbacks) {
            assetCallbacks.add(callback);
        }
    }

    /**
     * This overload does not set the message listener. Like registerListener(callback), it adds a
     * one-shot asset callback.
     */
    public void setMessageListener(DialogHelper.DialogCallback callback) {
        registerListener(callback);
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void registerListener(StateListener listener) {
        synchronized (stateListeners) {
            // A listener that is already present is not added twice, so it is told once per
            // change.
            if (!stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
        }
    }

    public void unregisterListener(StateListener listener) {
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Listeners run on the calling thread, in registration order, over a copy taken under the
     * lock.
     */
    protected void notifyStateChanged(int infoType) {
        List<StateListener> listeners;
        synchronized (stateListeners) {
            listeners = new ArrayList<StateListener>(stateListeners);
        }
        for (StateListener listener : listeners) {
            listener.onStateChanged(infoType);
        }
    }

    // ---- settings

    public String getLastLoginUser() {
        return settings.getString(KEY_LAST_LOGIN_USER, "");
    }

    public void setLastLoginUser(String userName) {
        settings.edit().putString(KEY_LAST_LOGIN_USER, userName).commit();
    }

    public boolean isGestureEnabled() {
        // The gesture lock and its drawn line both default to on until they are switched off.
        return settings.getBoolean(KEY_GESTURE_ENABLED, true);
    }

    public void setGestureEnabled(boolean enabled) {
        settings.edit().putBoolean(KEY_GESTURE_ENABLED, enabled).commit();
    }

    public boolean isGestureLineEnabled() {
        return settings.getBoolean(KEY_GESTURE_LINE_ENABLED, true);
    }

    public void setGestureLineEnabled(boolean enabled) {
        settings.edit().putBoolean(KEY_GESTURE_LINE_ENABLED, enabled).commit();
    }

    public boolean isPushTurnedOn2(Context context) {
        // Reads only the stored switch, which defaults to on.
        return settings.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled, Context context) {
        settings.edit().putBoolean(KEY_PUSH_ENABLED, enabled).commit();
    }

    /**
     * True when the system blocks this app's notifications, so the prompt to allow them is worth
     * showing.
     */
    public boolean shouldShowPushDialog(Context context) {
        // A null context gives false, so no prompt is shown. Otherwise the result comes from the
        // system's notification setting, not from the stored push switch.
        return context != null && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNoviceDialogEnabled() {
        return settings.getBoolean(KEY_NOVICE_DIALOG, true);
    }

    public void hideNoviceDialog() {
        settings.edit().putBoolean(KEY_NOVICE_DIALOG, false).commit();
    }

    public boolean isWithdrawalOperationMarked() {
        // Defaults to false, and markWithdrawalOperation sets it to true.
        return settings.getBoolean(KEY_WITHDRAWAL_MARKED, false);
    }

    public void markWithdrawalOperation() {
        settings.edit().putBoolean(KEY_WITHDRAWAL_MARKED, true).commit();
    }

    public boolean isAssetsVisible() {
        return settings.getBoolean(KEY_ASSETS_VISIBLE, false);
    }

    public void setAssetsVisible(boolean visible) {
        settings.edit().putBoolean(KEY_ASSETS_VISIBLE, visible).commit();
    }

    /**
     * Generic accessors over the settings file. Caller keys share one namespace with the named
     * keys above, so reusing one of those names overwrites it.
     */
    public boolean getBooleanPref(String key, boolean defValue) {
        return settings.getBoolean(key, defValue);
    }

    public void putBooleanPref(String key, boolean value) {
        settings.edit().putBoolean(key, value).commit();
    }

    public String getStringPref(String key, String defValue) {
        return settings.getString(key, defValue);
    }

    public void putStringPref(String key, String value) {
        settings.edit().putString(key, value).commit();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // ---- cached server data

    public WelcomeInfoListDatas getWelcomeInfo() {
        return readJson(settings, KEY_WELCOME_INFO, WelcomeInfoListDatas.class);
    }

    public void saveWelcomeInfo(WelcomeInfoListDatas welcomeInfo) {
        writeJson(settings, KEY_WELCOME_INFO, welcomeInfo);
    }

    public SystemParamsData getSystemParams() {
        return readJson(settings, KEY_SYSTEM_PARAMS, SystemParamsData.class);
    }

    public void setSystemParams(SystemParamsData params) {
        writeJson(settings, KEY_SYSTEM_PARAMS, params);
        // Listeners hear STATE_SYSTEM_PARAMS after the write, including when a null argument
        // removed the entry.
        notifyStateChanged(STATE_SYSTEM_PARAMS);
    }

    public double getFastPayMinLimit() {
        SystemParamsData params = getSystemParams();
        // Returns 0 when no params are cached or they lack a recharge section.
        return params == null || params.getRecharge() == null ? 0 : params.getRecharge().getLlFastPaySingleMinLimit();
    }

    public double getFastPayMaxLimit() {
        SystemParamsData params = getSystemParams();
        return params == null || params.getRecharge() == null ? 0 : params.getRecharge().getLlFastPaySingleMaxLimit();
    }

    public Double getCashMinLimit() {
        SystemParamsData params = getSystemParams();
        // Returns 0 when the params or their cash section are missing; the result is boxed as a
        // Double.
        return params == null || params.getCash() == null ? 0 : params.getCash().getCashSingleMinLimit();
    }

    public Double getCashMaxLimit() {
        SystemParamsData params = getSystemParams();
        return params == null || params.getCash() == null ? 0 : params.getCash().getCashSingleMaxLimit();
    }

    public ActivitiesListDatas getActivities(int activitiesUseType) {
        return readJson(settings, KEY_ACTIVITIES + activitiesUseType, ActivitiesListDatas.class);
    }

    public void saveActivities(ActivitiesListDatas activities, int activitiesUseType) {
        writeJson(settings, KEY_ACTIVITIES + activitiesUseType, activities);
        // Type 2 reports STATE_BANNER and type 16 reports STATE_FLOAT. Every other type, such as
        // 17, reports STATE_ACTIVITIES.
        switch (activitiesUseType) {
            case 2:
                notifyStateChanged(STATE_BANNER);
                break;
            case 16:
                notifyStateChanged(STATE_FLOAT);
                break;
            default:
                notifyStateChanged(STATE_ACTIVITIES);
                break;
        }
    }

    public ActivitiesInfo getAdvertisement() {
        return readJson(settings, KEY_ADVERTISEMENT, ActivitiesInfo.class);
    }

    public void saveAdvertisement(ActivitiesInfo advertisement) {
        writeJson(settings, KEY_ADVERTISEMENT, advertisement);
        notifyStateChanged(STATE_ADVERTISEMENT);
    }

    // ---- push messages, newest first

    public List<MessageInfo> getMessages() {
        // Never returns null: a missing or unreadable list comes back as a new empty ArrayList
        // that callers may modify and save.
        List<MessageInfo> messages = readJson(settings, KEY_MESSAGES, new TypeToken<List<MessageInfo>>() {
        }.getType());
        return messages == null ? new ArrayList<MessageInfo>() : messages;
    }

    protected void saveMessages(List<MessageInfo> messages) {
        writeJson(settings, KEY_MESSAGES, messages);
    }

    public void addMessage(MessageInfo message) {
        // Index 0 puts the newest message first, and the listener is told only after the list has
        // been saved.
        insertMessage(message, 0);
        if (messageListener != null) {
            messageListener.onMessage(message);
        }
    }

    public void insertMessage(MessageInfo message, int index) {
        List<MessageInfo> messages = getMessages();
        // The index is clamped to the range 0..size. On a list of 4 messages, -3 inserts at the
        // front and 99 appends at position 4.
        messages.add(Math.max(0, Math.min(index, messages.size())), message);
        saveMessages(messages);
    }

    public void removeMessage(int index) {
        List<MessageInfo> messages = getMessages();
        // Out-of-range indexes are ignored, and nothing is rewritten.
        if (index >= 0 && index < messages.size()) {
            messages.remove(index);
            saveMessages(messages);
        }
    }
}
