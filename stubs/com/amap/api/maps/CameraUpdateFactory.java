// Stand-in for the AMap map SDK's CameraUpdateFactory (the SDK is not served here).
package com.amap.api.maps;

/**
 * Makes camera changes.
 */
public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
