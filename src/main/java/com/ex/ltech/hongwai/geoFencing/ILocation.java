/*
 * Contract for a map location provider: setup calls, listener registration, and slider input
 * through the inherited OnSlideListener.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.Activity;

import com.github.channguyen.rsv.RangeSliderView;

public interface ILocation extends RangeSliderView.OnSlideListener{
    void init();
    void start();
    void stop();
    void setMap(Object obj);
    void setActivity(Activity activity);
    void setOnMapLoadListener(OnMapLoadListener listener);

    void setLngLatListener(LngLatListener listener);
}
