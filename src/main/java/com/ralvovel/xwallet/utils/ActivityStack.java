/*
 * Keeps one shared list of activities that callers register with push and drop with remove, so
 * that finishAll can close every registered screen at once. Nothing here watches lifecycle events,
 * so callers must pair push and remove themselves.
 */
package com.ralvovel.xwallet.utils;

import android.app.Activity;

import com.ralvovel.xwallet.ui.newhome.NewMainActivity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;

    /**
     * A static reference set by other code; this class never reads or writes it.
     */
    public static NewMainActivity mainActivity;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Created by the first push, which is why isStackEmpty also treats null as empty.
     */
    private Stack<Activity> activityStack;

    public void push(Activity activity) {
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    public boolean isStackEmpty() {
        return activityStack == null || activityStack.isEmpty();
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        if (isStackEmpty()) {
            return;
        }
        // Activities are finished oldest first, skipping any that are already finishing. The list
        // is then cleared, so later pushes start from empty.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) == null) {
                continue;
            }
            if (!activityStack.get(i).isFinishing()) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
