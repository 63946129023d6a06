/*
 * Keeps one shared registry of open activities, split into separate collections that are filled
 * and emptied independently: a general `activities` stack, `activityStack`, `otherActivities`, and
 * web pages tracked both by URL in a map and in a URL list kept in push order. Each collection is
 * created lazily by its push method, and each has a matching finish method. These finish methods
 * call finish() on entries that are not null and not already finishing, then clear the collection.
 * Web pages must be registered through putWebActivity so that the map and webUrls stay in step.
 */
package com.ralvovel.xwallet.utils;

import android.app.Activity;

import com.ralvovel.xwallet.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ActivityStackManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ActivityStackManager instance;

    private Stack<Activity> activityStack;
    /**
     * Filled only by pushOtherActivity and emptied only by finishOtherActivities.
     */
    private Stack<Activity> otherActivities;
    public Stack<Activity> activities;
    private Map<String, Activity> webActivityMap;

    /**
     * Holds the URLs in registration order. A URL registered twice appears twice here, while
     * webActivityMap holds only the latest activity for it.
     */
    public List<String> webUrls;


    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * A second call with the same URL replaces the map entry but adds the URL to webUrls again.
     */
    public void putWebActivity(Activity activity,String url) {
        if (webActivityMap == null) {
            webActivityMap = new HashMap<>();
        }
        pushWebUrl(url);
        webActivityMap.put(url, activity);
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack();
        }
        this.activities.add(activity);
        // Web pages are additionally tracked in their own stack
        if(activity instanceof WebActivity){
            ActivityStack.getInstance().push(activity);
        }

    }

    /**
     * Expects pushActivity to have run at least once, because this method reads `activities`
     * without a null check. Activities already finishing are skipped, but they are still cleared
     * from the stack.
     */
    public void finishAllActivities() {
        int size = this.activities.size();

        for (int i = 0; i < size; ++i) {
            if (this.activities.get(i) != null && !this.activities.get(i).isFinishing()) {
                this.activities.get(i).finish();
            }
        }

        this.activities.clear();
    }

    /**
     * Does nothing when pushOtherActivity has never run.
     */
    public void finishOtherActivities() {
        if (this.otherActivities != null) {
            int size = this.otherActivities.size();

            for (int i = 0; i < size; ++i) {
                if (this.otherActivities.get(i) != null && !this.otherActivities.get(i).isFinishing()) {
                    this.otherActivities.get(i).finish();
                }
            }

            this.otherActivities.clear();
        }
    }

    /**
     * Only drops the reference and does not finish the activity. It expects addToActivityStack to
     * have run, because activityStack is not null-checked here.
     */
    public void removeFromStack(Activity activity) {
        if (activity != null && this.activityStack.contains(activity)) {
            this.activityStack.remove(activity);
        }

    }

    /**
     * A stack that was never created counts as empty, so callers can test it before any
     * addToActivityStack call.
     */
    public boolean isActivityStackEmpty() {
        return this.activityStack == null || this.activityStack.isEmpty();
    }

    /**
     * Like removeFromStack, this only removes the reference, in this case from `activities`. It
     * does not finish the activity.
     */
    public void removeFromActivities(Activity activity) {
        if (activity != null && this.activities.contains(activity)) {
            this.activities.remove(activity);
        }

    }

    /**
     * Acts only when the URL is mapped. In that case it finishes the activity and removes every
     * copy of the URL from webUrls, not just one.
     */
    public void finishWebActivity(String url) {
        DebugLogger.logInfo("finishWebActivity:" + url);
        if(webActivityMap != null && webActivityMap.size() > 0){
            Activity activity = webActivityMap.get(url);
            if (activity != null) {
                activity.finish();
                removeWebUrl(url);
                webActivityMap.remove(url);
            }
        }

    }

    public void pushOtherActivity(Activity activity) {
        if (this.otherActivities == null) {
            this.otherActivities = new Stack();
        }

        this.otherActivities.add(activity);
    }

    public void pushWebUrl(String url) {
        if (webUrls == null) {
            webUrls = new ArrayList<>();
        }
        DebugLogger.logInfo("pushWebUrl -->"+url);
        webUrls.add(url);
    }

    /**
     * The activity is finished only when activityStack holds at least one entry, even if that
     * entry is a different activity. When the stack is empty, the call is a no-op.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing() && !this.isActivityStackEmpty()) {
            activity.finish();
            this.activityStack.remove(activity);
        }

    }

    /**
     * Removes every equal entry through the iterator, so duplicates go in one call. A null url
     * matches nothing because data.equals(null) is false.
     */
    public void removeWebUrl(String url) {
        if (webUrls == null) {
            webUrls = new ArrayList<>();
        }

        if (webUrls.size() > 0) {
            Iterator<String> iterator = webUrls.iterator();
            while (iterator.hasNext()) {
                String data = iterator.next();
                if (data.equals(url)) {
                    DebugLogger.logInfo("removeWebUrl-->>>"+url);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Walks webUrls by index while only the map shrinks. For webUrls [a, b, a], the first "a"
     * finishes and unmaps its activity, so the second "a" finds nothing. The list is then cleared
     * in one step.
     */
    public void finishAllWebActivities() {
        if (webUrls == null) {
            webUrls = new ArrayList<>();
        }
        for (int i = 0; i < webUrls.size(); i++) {
            String url = webUrls.get(i);
            if(webActivityMap != null && webActivityMap.size() > 0){
                DebugLogger.logInfo("finishAllWebActivity:" + url);
                Activity activity = webActivityMap.get(url);
                if (activity != null) {
                    activity.finish();
                    webActivityMap.remove(url);
                }
            }
        }
        webUrls.clear();
    }


    public void addToActivityStack(Activity activity) {
        if (this.activityStack == null) {
            this.activityStack = new Stack();
        }

        this.activityStack.add(activity);
    }

    /**
     * Matches only the exact runtime class, so subclasses of activityClass are left open. Removal
     * goes through the iterator so that the loop does not hit a ConcurrentModificationException.
     */
    public void finishActivitiesOfClass(Class<?> activityClass) {
        if (activityClass != null && !this.isActivityStackEmpty()) {
            Iterator<Activity> iterator = this.activityStack.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(activityClass) && activity != null && !activity.isFinishing() && !this.isActivityStackEmpty()) {
                    activity.finish();
                    iterator.remove();
                }
            }

        }
    }

    /**
     * Skips null and already-finishing entries, but clears all of them afterwards.
     */
    public void finishStackActivities() {
        if (!this.isActivityStackEmpty()) {
            int size = this.activityStack.size();

            for (int i = 0; i < size; ++i) {
                if (this.activityStack.get(i) != null && !this.activityStack.get(i).isFinishing()) {
                    this.activityStack.get(i).finish();
                }
            }

            this.activityStack.clear();
        }
    }
}
