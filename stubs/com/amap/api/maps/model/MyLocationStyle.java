// Stand-in for the AMap map SDK's MyLocationStyle (the SDK is not served here).
package com.amap.api.maps.model;

/**
 * How the phone's own position is drawn: its icon and the accuracy circle's colours.
 */
public class MyLocationStyle {

    private BitmapDescriptor icon;
    private int strokeColor = 0xff3f8fe0;
    private float strokeWidth = 1f;
    private int radiusFillColor = 0x303f8fe0;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
