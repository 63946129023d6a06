/*
 * Registers one receiver on an Activity for a set of broadcast actions and forwards matching
 * intents to a callback. Call setCallback before any matching broadcast arrives, register to start
 * listening, and unregister to stop.
 */
package com.ralvovel.xwallet.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastHelper {

    private Activity activity;
    private ActionCallback callback;
    private String[] actions;
    private ActionReceiver receiver;

    public BroadcastHelper(Activity activity) {
        this.activity = activity;
    }

    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An action listed twice in register triggers the callback twice for one broadcast.
            for (int i = 0; i < actions.length; i++) {
                if (action.equals(actions[i])) {
                    callback.onAction(actions[i], intent);
                }
            }
        }

    }

    private void registerReceiver() {
        // Registration happens once; a later register call replaces the actions checked in
        // onReceive but leaves the filter with the first set.
        if (receiver != null) return;

        receiver = new ActionReceiver();

        IntentFilter intentFilter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            intentFilter.addAction(actions[i]);
        }

        activity.registerReceiver(receiver, intentFilter);
    }

    public void register(String...actions) {
        this.actions = actions;
        registerReceiver();
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void unregister() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Clearing the field lets a later register create and register a fresh receiver.
            receiver = null;
        }
    }

    public interface ActionCallback {
        void onAction(String action, Intent intent);
    }

}
