// Stand-in for Google Maps (com.google.android.gms:play-services-maps, Google's repository only): OnMapReadyCallback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
