// Stand-in for Google Maps' CircleOptions (Play services are not served here).
package com.google.android.gms.maps.model;

/**
 * A circle to draw: centre, radius in metres and colours. Taps on circles are not reported
 * here, so clickable is taken and not kept.
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
