// Stand-in for the AMap location SDK's DPoint (the SDK is not served here).
package com.amap.api.location;

/**
 * A point by latitude and longitude: a fence's centre. No fence is tested against positions on
 * this host, so nothing reads the point and it keeps nothing.
 */
public class DPoint {

    /**
     * Keeps neither value, unlike the SDK's DPoint, which returns them through getLatitude and
     * getLongitude.
     */
    public DPoint(double latitude, double longitude) {
    }
}
