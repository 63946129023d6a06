/*
 * Pairs a map coordinate with an address string. The two are set separately, and this class never
 * checks that the address matches the point.
 */
package com.ralvovel.xwallet.bean;

import com.google.android.gms.maps.model.LatLng;

public class LocationInfo {
    LatLng currLatLng;
    String address;

    public String getAddress() {
        return address;
    }

    public LatLng getCurrLatLng() {
        return currLatLng;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setCurrLatLng(LatLng currLatLng) {
        this.currLatLng = currLatLng;
    }

}
