/*
 * Callback fired when the map's first successful location fix arrives.
 */
package com.ex.ltech.hongwai.geoFencing;

public interface OnMapLoadListener {
    void onMapLoadOk();
}
