/*
 * Extends AppPreferences with a third private preferences file for free-form string properties,
 * and with older method names that forward to the base store. Its getInstance hands back the
 * single AppPreferences object cast to this type and ignores the Context passed in. It keeps its
 * own static list of SessionListeners, which are told after every saveActivities in addition to
 * the base state notifications. It also holds one TitleBar weakly and tells it about each message
 * that addMessage stores.
 */
package com.vellara.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.BaseInfo;
import com.vellara.android.bean.CashCoupon;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.view.LockPatternView;
import com.vellara.android.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The older name of AppPreferences: the same store and the same single instance, with the method
 * names the older screens use.
 */
public class UserSession extends AppPreferences {

    /**
     * getProperty and setProperty strings go in this separate file, while the last active time
     * goes into the settings file.
     */
    private static final String PROPERTIES_PREFS = "app_properties";
    private static final String KEY_LAST_ACTIVE_TIME = "lastActiveTime";

    /**
     * Static like the base lists; it is locked on itself and copied before each notification.
     */
    private static final List<SessionListener> sessionListeners = new ArrayList<SessionListener>();

    private final SharedPreferences properties;
    /**
     * Held weakly so a stored title bar does not keep its screen in memory. get() returns null
     * once the bar has been collected.
     */
    private WeakReference<TitleBar> titleBar;

    /**
     * Called from AppPreferences.getInstance. The base constructor opens the session and settings
     * files before this opens the properties file.
     */
    UserSession(Context context) {
        super(context);
        properties = context.getSharedPreferences(PROPERTIES_PREFS, Context.MODE_PRIVATE);
    }

    /** Told when the cached activities change. */
    public interface SessionListener {
        void refreshAll();
    }

    public static UserSession getInstance(Context context) {
        // The cast holds because the base instance is always created as a UserSession. The context
        // argument is unused.
        return (UserSession) AppPreferences.getInstance();
    }

    public static UserSession from(Activity activity) {
        return getInstance(activity);
    }

    // ---- plain string properties (AppContext preferences)

    public Properties getProperties() {
        // Copies every non-null stored value into a new Properties, turning non-string values into
        // text with String.valueOf. Changes to the result are not written back.
        Properties props = new Properties();
        for (Map.Entry<String, ?> entry : properties.getAll().entrySet()) {
            if (entry.getValue() != null) {
                props.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return props;
    }

    public String getProperty(String key) {
        return properties.getString(key, null);
    }

    public void setProperty(String key, String value) {
        properties.edit().putString(key, value).commit();
    }

    public void removeProperty(String... keys) {
        // All removals go through one editor and one commit; an empty key list still commits an
        // unchanged file.
        SharedPreferences.Editor editor = properties.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    // ---- session under the older names

    public void saveLoginId(String loginId) {
        setLoginId(loginId);
    }

    /** An empty token logs the user out. */
    public void setLoginToken(String token) {
        // An empty token is stored as an empty login id, which getLoginId reports the same as no
        // login, so refreshMyAsset then does nothing.
        setLoginId(token);
    }

    public void saveUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public UserInfo getBaseInfo() {
        return getUserInfo();
    }

    /** The user the server sent (a UserInfo). */
    public void setBaseInfo(BaseInfo baseInfo) {
        // baseInfo must be a UserInfo; any other BaseInfo object makes the cast throw
        // ClassCastException.
        setUserInfo((UserInfo) baseInfo);
    }

    public void setCashCoupon(List<CashCoupon> coupons) {
        setCashCoupons(coupons);
    }

    public static MyAsset getAsset() {
        return getCachedAsset();
    }

    public static MyAsset getMyAsset() {
        return getCachedAsset();
    }

    public static void setAsset(MyAsset asset) {
        setCachedAsset(asset);
    }

    public static void saveAsset(MyAsset asset) {
        setCachedAsset(asset);
    }

    public static void setAssetInfo(MyAsset asset) {
        setCachedAsset(asset);
    }

    public static void setMyAsset(MyAsset asset) {
        setCachedAsset(asset);
    }

    public String getLastPhone() {
        return getLastLoginUser();
    }

    public String getSavedUserName() {
        return getLastLoginUser();
    }

    public void saveUserName(String userName) {
        setLastLoginUser(userName);
    }

    public void setUserName(String userName) {
        setLastLoginUser(userName);
    }

    public void setLastActiveTime(String time) {
        // Kept as a string in the settings file, so it survives clearSession.
        settings.edit().putString(KEY_LAST_ACTIVE_TIME, time).commit();
    }

    public boolean checkGesturePassword(List<LockPatternView.Cell> pattern) {
        UserInfo user = getUserInfo();
        // Returns false when no user is stored. Otherwise the pattern is checked against the
        // stored user's name through the app's DataService.
        return user != null && AppContext.getInstance().getDataService().checkPattern(pattern, user.getUserName());
    }

    // ---- limits from the system params

    public double getMinRechargeAmount() {
        return getFastPayMinLimit();
    }

    public double getMaxRechargeAmount() {
        return getFastPayMaxLimit();
    }

    public double getMinWithdrawAmount() {
        return getCashMinLimit();
    }

    public double getMaxWithdrawAmount() {
        return getCashMaxLimit();
    }

    // ---- switches

    public boolean isInformationEnabled(Context context) {
        return isPushTurnedOn2(context);
    }

    public boolean isPushEnabled(Context context) {
        return isPushTurnedOn2(context);
    }

    // ---- messages

    /**
     * Marks the stored message with the same title and content as read.
     */
    public void markAsRead(MessageInfo message) {
        List<MessageInfo> messages = getMessages();
        for (MessageInfo stored : messages) {
            // String.valueOf turns a null field into "null", so two messages with null titles
            // compare equal instead of throwing.
            if (String.valueOf(stored.getMsg_title()).equals(String.valueOf(message.getMsg_title()))
                    && String.valueOf(stored.getContent()).equals(String.valueOf(message.getContent()))) {
                // Only the first match is changed. Both the stored copy and the passed object get
                // isNew set to 1, and the list is saved once.
                stored.setIsNew(1);
                message.setIsNew(1);
                saveMessages(messages);
                return;
            }
        }
    }

    // ---- activities and listeners

    public ActivitiesListDatas getActivitiesList(int activitiesUseType) {
        return getActivities(activitiesUseType);
    }

    @Override
    public void saveActivities(ActivitiesListDatas activities, int activitiesUseType) {
        // The base state listeners are told first, inside super, and the session listeners after
        // them.
        super.saveActivities(activities, activitiesUseType);
        List<SessionListener> listeners;
        synchronized (sessionListeners) {
            listeners = new ArrayList<SessionListener>(sessionListeners);
        }
        for (SessionListener listener : listeners) {
            listener.refreshAll();
        }
    }

    public void addSessionListener(SessionListener listener) {
        synchronized (sessionListeners) {
            if (!sessionListeners.contains(listener)) {
                sessionListeners.add(listener);
            }
        }
    }

    public void removeSessionListener(SessionListener listener) {
        synchronized (sessionListeners) {
            sessionListeners.remove(listener);
        }
    }

    /**
     * Remembers the title bar of the screen in front; it hears of each pushed message stored.
     */
    public void setTitleBar(TitleBar bar) {
        titleBar = new WeakReference<TitleBar>(bar);
    }

    public void setupTitleBar(TitleBar bar) {
        setTitleBar(bar);
    }

    @Override
    public void addMessage(MessageInfo message) {
        super.addMessage(message);
        // The message is saved and the message listener told before the title bar hears of it.
        // Nothing more happens if no bar was set or it has been collected.
        TitleBar bar = titleBar != null ? titleBar.get() : null;
        if (bar != null) {
            bar.onMessageReceived();
        }
    }
}
