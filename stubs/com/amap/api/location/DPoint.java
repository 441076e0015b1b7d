// Stand-in for the AMap location SDK's DPoint (the SDK is not served here).
package com.amap.api.location;

/**
 * A point by latitude and longitude.
 */
public class DPoint {

    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
