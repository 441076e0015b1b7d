// Stand-in for the AMap map SDK's BitmapDescriptorFactory (the SDK is not served here).
package com.amap.api.maps.model;

/**
 * Makes marker images.
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
