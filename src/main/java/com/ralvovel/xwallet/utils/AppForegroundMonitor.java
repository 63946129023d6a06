/*
 * Tells a listener when the app as a whole moves to the foreground or background by counting
 * started activities through the Application's lifecycle callbacks. register stores one listener
 * and attaches the callbacks; after that, the first start from a count of zero calls onForeground,
 * and the stop that brings the count back to zero calls onBackground.
 */
package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@SuppressLint("NewApi")
public class AppForegroundMonitor {
    private ForegroundListener listener;
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Number of activities between onStart and onStop, shared by every activity of the
        // application.
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the step from 0 to 1 notifies. If activity A is started (count 1) and opens B,
            // the count goes to 2 and then back to 1 when A stops, so no call is made.
            if (startedCount == 1 && listener != null) {
                listener.onForeground(); // 从后台切换到前台
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0 && listener != null) {
                listener.onBackground(); // 从前台切换到后台
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Call this before any activity starts, because the count only sees starts that happen after
     * registration.
     */
    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
