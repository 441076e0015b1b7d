// Stand-in for the AMap map SDK's Circle (the SDK is not served here).
package com.amap.api.maps.model;

/**
 * A circle on the map, as added from its options.
 */
public class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }
}
