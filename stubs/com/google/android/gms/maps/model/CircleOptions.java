// Stand-in for Google Maps' CircleOptions (Play services are not served here).
package com.google.android.gms.maps.model;

/**
 * A circle to draw: centre, radius in metres, colours, and whether taps on it are reported.
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10f;
    private boolean clickable;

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
        this.clickable = clickable;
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

    public boolean isClickable() {
        return clickable;
    }
}
