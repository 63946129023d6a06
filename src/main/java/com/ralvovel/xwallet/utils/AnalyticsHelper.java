/*
 * Sends usage events to Firebase Analytics and turns collection on as soon as the helper is built.
 * Each log method stamps "click_time" with the current formatted time and "key" with "Android",
 * logs a fixed event name, then sets a fixed user id string tied to that event. The user id
 * therefore reflects the last event type logged. logEvent works on the bundle the caller passes
 * in. Every other method reuses the single eventBundle, so "click_time" and "key" stay in it
 * between calls and are overwritten each time.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    /**
     * The mutable event bundle to log event.
     */
    private Bundle eventBundle;

    /**
     * The firebase analytics instance.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The associated context instance.
     */
    private Context context;

    public AnalyticsHelper(Context analyticsContext) {
        context = analyticsContext;
        // FirebaseAnalytics.getInstance returns the shared instance for the app, so several
        // helpers all log through the same object.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // One bundle is shared by every log method below. logConsume removes strAmount,
        // strPayAmount and unit after its event, so later events do not carry them.
        eventBundle = new Bundle();
    }

    /**
     * @param eventName  the firebase event name
     * @param dataBundle the firebase event data bundle
     */
    public void logEvent(final String eventName, Bundle dataBundle) {
        // Writes into the caller's bundle, so existing "click_time" or "key" values are
        // overwritten and the caller sees the added keys afterwards.
        dataBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        dataBundle.putString("key", "Android");
        // Log an event with additional data.
        firebaseAnalytics.logEvent(eventName, dataBundle);
    }

    /**
     * The logX methods below differ only in event name and user id. Each one restamps the shared
     * bundle before logging.
     */
    public void logFailScanQrCode(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("failScanQRCodeOfMEW", eventBundle);
        // setUserId is called after logEvent, so the new id takes effect from the next event
        // onward.
        firebaseAnalytics.setUserId("failScanQRCodeOfMEWUserId");
    }
    public void logRegister(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("register", eventBundle);
        firebaseAnalytics.setUserId("registerUserId");
    }
    public void logRegisterFromMew(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("registerFromMEW", eventBundle);
        firebaseAnalytics.setUserId("registerFromMEWUserId");
    }
    public void logRegisterFromRedPacket(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("registerFromRedPacket", eventBundle);
        firebaseAnalytics.setUserId("registerFromRedPacketUserId");
    }
    public void logSuccessConnectionToMew(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("successConnectionToMEW", eventBundle);
        firebaseAnalytics.setUserId("successConnectionToMEWUserId");
    }
    public void logSuccessScanQrCode(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("successScanQRCodeOfMEW", eventBundle);
        firebaseAnalytics.setUserId("successScanQRCodeOfMEWUserId");
    }
    public void logAddWallet(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("addWalletOfMEW", eventBundle);
        firebaseAnalytics.setUserId("addWalletOfMEWUserId");
    }
    public void logFailConnectionToMew(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("failConnectionToMEW", eventBundle);
        firebaseAnalytics.setUserId("failConnectionToMEWUserId");
    }
    public void logUsersAccessFromMew(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("usersAccessFromMEW", eventBundle);
        firebaseAnalytics.setUserId("usersAccessFromMEWUserId");
    }
    /**
     * Logs nothing and leaves the bundle unchanged when any argument is null or empty.
     */
    public void logConsume(String strAmount, String strPayAmount, String unit){
        if (TextUtils.isEmpty(strAmount)) {
            return;
        }
        if (TextUtils.isEmpty(strPayAmount)) {
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        // A non-numeric string makes parseDouble throw a NumberFormatException before anything is
        // logged. The timestamp and key have already been written to the bundle by then. For
        // example, "12.50" becomes the double 12.5.
        double amount = Double.parseDouble(strAmount);
        double payAmount = Double.parseDouble(strPayAmount);
        eventBundle.putDouble("strAmount", amount);
        eventBundle.putDouble("strPayAmount", payAmount);
        eventBundle.putString("unit", unit);
        firebaseAnalytics.logEvent("consume", eventBundle);
        eventBundle.remove("strAmount");
        eventBundle.remove("strPayAmount");
        eventBundle.remove("unit");
        firebaseAnalytics.setUserId("consumeUserId");
    }
    /**
     * Logs the same event name and sets the same user id as logSuccessConnectionToMew, so the two
     * calls cannot be told apart in the analytics data.
     */
    public void logConnectionSuccess(){
        eventBundle.putString("click_time", DateFormatUtils.formatDateTime(System.currentTimeMillis()));
        eventBundle.putString("key", "Android");
        firebaseAnalytics.logEvent("successConnectionToMEW", eventBundle);
        firebaseAnalytics.setUserId("successConnectionToMEWUserId");
    }
}
