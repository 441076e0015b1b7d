// Stand-in for Google Maps' OnMapReadyCallback (Play services are not served here).
package com.google.android.gms.maps;

/**
 * Told when the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
