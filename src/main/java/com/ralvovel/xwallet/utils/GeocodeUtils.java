/*
 * Converts between address text and coordinates through the platform Geocoder in the default
 * locale, taking only the first match in each direction. Failures are reported through return
 * values rather than exceptions.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeUtils {

    public static LatLng getLatLngFromAddress(Context context, String addressStr){

        LatLng latLng = null;

        // A null address skips the lookup and returns null; null also comes back when nothing
        // matches or the lookup throws IOException.
        if (addressStr != null) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            try {
                // 根据地址名称进行解析，只取第一个结果
                List<Address> addresses = geocoder.getFromLocationName(addressStr, 1);

                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // 地址的纬度
                    double latitude = address.getLatitude();
                    // 地址的经度
                    double longitude = address.getLongitude();

                    latLng = new LatLng(latitude, longitude);

                    System.out.println("经度：" + latitude);
                    System.out.println("纬度：" + longitude);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return latLng;

    }


    public static String getAddressFromLocation(Context context, double lat,
                                           double lon) {
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        // getFromLocation blocks until the geocoder answers. No match returns an empty string,
        // while any exception, such as IllegalArgumentException for out-of-range coordinates,
        // returns a fixed fallback text, so callers can tell the two cases apart.
        try {
            List<Address> address = geoCoder
                    .getFromLocation(lat, lon, 1);
            if (address != null && address.size() >0){
                Log.i("得到位置当前","/"+address);
                // 取第一条地址行
                return address.get(0).getAddressLine(0);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }
}
