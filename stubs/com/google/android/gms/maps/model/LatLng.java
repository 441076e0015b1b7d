// Stand-in for Google Maps' LatLng (Play services are not served here).
package com.google.android.gms.maps.model;

/**
 * A point on the map.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Coordinates are stored as given, whereas Google's LatLng clamps latitude to [-90, 90] and
     * wraps longitude into [-180, 180).
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
