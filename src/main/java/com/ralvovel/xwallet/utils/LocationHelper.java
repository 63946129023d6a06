/*
 * Answers location requests from web pages, either to a JS-bridge callback (requestLocation) or to
 * a LocationCallback (requestLocationWithCallback). Both use GPS if it is enabled, else the
 * network provider. With neither enabled they show a dialog that either answers "undefined" or
 * opens the system location settings. With permission they reply at once with the last known fix,
 * or "undefined" if there is none, and then subscribe to updates; only the LocationCallback
 * receives those later updates. One helper is kept in a static field, created by create and
 * stopped by release.
 */
package com.ralvovel.xwallet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.ui.home.NewWebActivity;
import com.ralvovel.xwallet.view.webutils.LocationCallback;

import java.util.List;

public class LocationHelper {
    /**
     * Used for the system service, permission checks and dialogs. The settings button casts it to
     * an Activity type.
     */
    private Context context;
    /**
     * At most one helper is tracked. release matches it by the identity of its context.
     */
    private static LocationHelper instance;
    private LocationManager locationManager;
    /**
     * Set by requestLocation and answered at most once per call. The update listener never reaches
     * it.
     */
    JBCallback callback;
    /**
     * Set by requestLocationWithCallback. The update listener forwards every later fix here and
     * drops fixes while it is null.
     */
    LocationCallback locationCallback;
    private LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Every call builds a new helper and replaces the stored instance, so each caller holds its
     * own callbacks. A helper replaced for the same context stops its location updates.
     */
    public static LocationHelper create(Context context) {
        release(context);
        instance = new LocationHelper(context);
        return instance;
    }

    /** Stops the stored helper's location updates and lets it go, if it belongs to this context. */
    public static void release(Context context) {
        if (instance != null && instance.context == context) {
            if (instance.locationManager != null) {
                // removeUpdates must get the same listener object that was passed to
                // requestLocationUpdates, because that object identifies the subscription.
                instance.locationManager.removeUpdates(instance.locationListener);
            }
            instance = null;
        }
    }

    public void requestLocation(JBCallback callback) {
        this.callback=callback;
        // Kept in a field so release can unsubscribe this helper later.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true lists only enabled providers. When both are enabled, GPS wins.
        List<String> providers = locationManager.getProviders(true);
        String provider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            // This path returns without answering. Only the cancel button replies "undefined"; the
            // settings button sends no reply from here.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.location_des))
                    .setMessage(context.getString(R.string.location_alert))
                    .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocationHelper.this.callback.apply(locationAnswer("undefined", "undefined"));
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(context.getString(R.string.location_set), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The context must be an Activity or the cast throws. 1129 is the
                            // request code the settings result comes back with.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ((Activity)context).startActivityForResult(intent, 1129);
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }

        // Replies "undefined" only when both fine and coarse permission are denied; either one is
        // enough to continue. No updates are requested in this branch.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.logDebug("--8888无定位权限");
            callback.apply(locationAnswer("undefined", "undefined"));
        }else{
            // Can be null, for example when the provider has no cached fix yet, which leads to the
            // "undefined" reply below.
            Location location =locationManager.getLastKnownLocation(provider);
            DebugLogger.logDebug("--有定位权限");
            if (location!=null){
                DebugLogger.logDebug("--00000getAddress-经度："+location.getLongitude()+",纬度:"+location.getLatitude());
                // The reply gives longitude first, then latitude, as decimal strings from
                // String.valueOf.
                callback.apply(locationAnswer(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude())));
            }
            else{
                DebugLogger.logDebug("--有定位权限,null");
                callback.apply(locationAnswer("undefined", "undefined"));
            }
            // Asks for updates at most every 3000 ms and after at least 3 m of movement. Without a
            // Looper argument, this must run on a thread that has one, such as the main thread,
            // and callbacks arrive on that thread.
            locationManager.requestLocationUpdates(provider, 3000, 3, locationListener);
        }
    }

    public void requestLocationWithCallback(LocationCallback callback) {
        this.locationCallback=callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String provider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.location_des))
                    .setMessage(context.getString(R.string.location_alert))
                    .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Exceptions from the callback are printed and dropped, so the
                                // dialog is still dismissed.
                                locationCallback.onLocationResult("undefined", "undefined");
                            } catch (LocationCallback.JsCallbackException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(context.getString(R.string.location_set), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here the context must be a NewWebActivity for the cast, not just any
                            // Activity. The result comes back with the same request code, 1129.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ((NewWebActivity)context).startActivityForResult(intent, 1129);
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }

        // Same rule as requestLocation: either granted permission lets the request go ahead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.logDebug("--8888无定位权限");
            try {
                locationCallback.onLocationResult("undefined", "undefined");
            } catch (LocationCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }else{
            Location location =locationManager.getLastKnownLocation(provider);
            DebugLogger.logDebug("--有定位权限");
            if (location!=null){
                try {
                    DebugLogger.logDebug("--00000getAddress-经度："+location.getLongitude()+",纬度:"+location.getLatitude());
                    // The arguments are in the same order as the bridge reply: longitude first,
                    // then latitude.
                    locationCallback.onLocationResult(String.valueOf(location.getLongitude()),String.valueOf(location.getLatitude()));
                } catch (LocationCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
            else{
                DebugLogger.logDebug("--有定位权限,null");
                try {
                    locationCallback.onLocationResult("undefined","undefined");
                } catch (LocationCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
            // From here on, each fix reaches locationCallback through locationListener until
            // release removes the subscription.
            locationManager.requestLocationUpdates(provider, 3000, 3, locationListener);
        }
    }
    /** The bridge's reply to a location request: {"Longitude": ..., "Latitude": ...} in a WebResuld. */
    private static String locationAnswer(String longitude, String latitude) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Longitude", longitude);
        jsonObject.addProperty("Latitude", latitude);
        return new WebResuld(jsonObject.toString()).toJson();
    }
    /**
     * One listener per helper, shared by both request methods and by release.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Helpers used only through requestLocation have no LocationCallback, so their updates
            // are ignored.
            if (locationCallback == null) {
                return;
            }
            try {
                DebugLogger.logDebug("--onLocationChanged getAddress-经度："+location.getLongitude()+",纬度:"+location.getLatitude());
                locationCallback.onLocationResult(String.valueOf(location.getLongitude()),String.valueOf(location.getLatitude()));
            } catch (LocationCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
}
