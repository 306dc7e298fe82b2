/*
 * Process-wide registry of live activities, created on the first getAppManager call. Activities
 * add and remove themselves, and finishAllActivity finishes each one still listed and then empties
 * the registry.
 */
package com.valvotra.shandianjizhanggj.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open screens so they can all be closed at once.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first matching entry.
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
