// Stand-in for the AMap map SDK's CameraUpdate (the SDK is not served here).
package com.amap.api.maps;

/**
 * A change of the map camera: a new zoom level.
 */
public class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
