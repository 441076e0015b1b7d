/*
 * Callback receiving a position, longitude first, then latitude.
 */
package com.ex.ltech.hongwai.geoFencing;

public interface LngLatListener {
    public void onLngLat(double lng,double lat);
}
