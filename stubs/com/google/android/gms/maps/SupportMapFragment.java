// Stand-in for Google Maps' SupportMapFragment (Play services are not served here): an androidx
// Fragment that shows a map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing one map. getMapAsync hands the map to the callback on the main thread once
 * the fragment's view exists.
 */
public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<OnMapReadyCallback>();
    private MapCanvasView mapView;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapCanvasView(inflater.getContext());
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // There is no main-thread check here, unlike Google Maps, whose getMapAsync throws
        // IllegalStateException when called off the main thread.
        if (mapView == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final MapCanvasView view = mapView;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(view.getMap());
            }
        });
    }
}
