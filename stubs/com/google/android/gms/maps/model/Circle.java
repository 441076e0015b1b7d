// Stand-in for Google Maps' Circle (Play services are not served here).
package com.google.android.gms.maps.model;

/**
 * A circle on the map, as added from its options.
 */
public final class Circle {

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
