// Stand-in for Google Maps' CameraUpdate (Play services are not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A change of the map camera: a new centre (or none) and a new zoom.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
