// Stand-in for the AMap map SDK's BitmapDescriptor (the SDK is not served here).
package com.amap.api.maps.model;

/**
 * An image for a map marker, by drawable resource id.
 */
public class BitmapDescriptor {

    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
