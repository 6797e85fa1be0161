/*
 * Keeps the activities registered through addActivity in one lazily created stack, which
 * finishAllActivities empties after finishing them.
 */
package com.vellara.android;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities that register themselves.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activities = new Stack<Activity>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity, newest first.
     */
    public void finishAllActivities() {
        // Walking from the top down finishes the newest first, and activities already finishing
        // are skipped. clear() afterwards drops every reference, finished or not.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
