/*
 * Lets the user pick a place on a Google map and sends the chosen coordinates and address back
 * through EventBus. onCreate starts the async map load and sets up geocoded search. onMapReady
 * stores the map in the static field, recentres on the last known location when fine-location
 * permission is granted, and registers for camera-idle events. Each time the camera settles, its
 * centre becomes currentLatLng and a background task reverse-geocodes it into the address label.
 * The finish button posts a LocationInfo built from currentLatLng and that label, so both reflect
 * the most recent camera stop or search.
 */
package com.ralvovel.xwallet.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.LocationInfo;
import com.ralvovel.xwallet.utils.GeocodeUtils;
import com.ralvovel.xwallet.utils.DebugLogger;

import org.greenrobot.eventbus.EventBus;

public class GoogleMapActivity extends FragmentActivity
        implements GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener {


    ImageView mIvBack;
    TextView mTvAddress;
    Button mBtFinish;
    ImageView mIvAddresss;
    ImageView mIvSearch;
    EditText mEtAddress;
    /**
     * Centre of the map, set by onCameraIdle and by the last-location callback, and null until one
     * of them runs. A search moves the camera, so its result reaches this field through
     * onCameraIdle.
     */
    LatLng currentLatLng;
    private FusedLocationProviderClient locationClient;
    /**
     * Fixed zoom shared by the last-location jump and by search moves.
     */
    float zoomLevel = 17.0f;
    /**
     * Static, assigned in onMapReady and cleared in onDestroy. Every callback that reads it depends
     * on onMapReady having run first.
     */
    public static GoogleMap map;

    @Override
    public void onCameraIdle() {
        // The camera target is the centre of the visible map, so the picked point is whatever lies
        // under the screen centre, not where the user tapped.
        currentLatLng = map.getCameraPosition().target;
        DebugLogger.logInfo("lat>" + currentLatLng.latitude + ",lng>" + currentLatLng.longitude);
        // A new task starts on every idle event because an AsyncTask instance can run only once;
        // the lookup runs on a worker thread and only onPostExecute writes the label.
        new AddressLoadTask().execute(currentLatLng);
    }

    /**
     * Reverse-geocodes a single coordinate. doInBackground reads only params[0], so execute must
     * be given at least one LatLng.
     */
    public class AddressLoadTask extends AsyncTask<LatLng, Integer, String> {

        @Override
        protected String doInBackground(LatLng... params) {
            return GeocodeUtils.getAddressFromLocation(GoogleMapActivity.this, params[0].latitude, params[0].longitude);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground, which is why the view may be written
            // here.
            mTvAddress.setText(result);
        }
    };

    private void moveToLastLocation() {
        try {
            // getLastLocation throws SecurityException when location permission is missing, hence
            // the try. onMapReady calls this only after checking the permission.
            locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // The last known location may be absent even when the task succeeds
                    if (task.isSuccessful() && task.getResult() != null && map != null) {
                        Location location = task.getResult();
                        // Set here as well as in onCameraIdle, so the field holds the device
                        // position from the moment of the jump.
                        currentLatLng = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        map.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(location.getLatitude(),
                                        location.getLongitude()), zoomLevel));
                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; mEtAddress is used just below and would otherwise be null.
        ButterKnife.bind(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mapFix);
        // The map arrives later through onMapReady, and until then the static map field is null.
        mapFragment.getMapAsync(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Only the keyboard's search action is handled; any other action returns false so the
        // default editor handling still runs.
        mEtAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DebugLogger.logDebug("111111");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before geocoding so the map is visible when it moves.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String address = mEtAddress.getText().toString();
                    // Forward geocoding of the typed text. A null result leaves the camera and the
                    // label unchanged, yet the action is still reported as handled.
                    LatLng latLng = GeocodeUtils.getLatLngFromAddress(GoogleMapActivity.this,address);
                    if(latLng != null){
                        DebugLogger.logDebug("222222");
                        map.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(latLng, zoomLevel));
                        // The label is filled directly here, and the camera move also ends in
                        // onCameraIdle, which geocodes the new centre again.
                        mTvAddress.setText(GeocodeUtils.getAddressFromLocation(GoogleMapActivity.this,latLng.latitude,latLng.longitude));
                    }
                    return true;
                }

                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the reference to this activity's map; the last-location
        // callback checks for null, so a result arriving after destroy is ignored.
        map = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Shows the my-location dot. The built-in my-location button is hidden just below, so
            // the camera recentres only through moveToLastLocation.
            map.setMyLocationEnabled(true);
            moveToLastLocation();
        }
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // From here on every camera stop, including the one after the asynchronous last-location
        // jump, reaches onCameraIdle.
        map.setOnCameraIdleListener(this);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        Toast.makeText(this, "Current location:\n" + location, Toast.LENGTH_LONG).show();
    }


    /**
     * Called by the view binding's click listeners for the back and finish views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_finish:
                // An empty label or a null coordinate means nothing is posted, but the screen
                // closes in either case.
                String address = mTvAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(address) && currentLatLng != null) {
                    LocationInfo info = new LocationInfo();
                    info.setCurrLatLng(currentLatLng);
                    info.setAddress(address);
                    EventBus.getDefault().post(info);
                }
                finish();
                break;
        }
    }
}
