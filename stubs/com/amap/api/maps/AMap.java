// Stand-in for the AMap map SDK's AMap (the SDK is not served here): the map's state, drawn by
// MapView. There are no map tiles here; the map shows the circles and the phone's position.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: camera (centre and zoom), circles, and the location layer fed by a
 * LocationSource. The camera centres on the first fix.
 */
public class AMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10f;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (myLocation == null && location != null) {
                        target = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    myLocation = location;
                    view.invalidate();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(locationListener);
        }
    }

    /** Shows the location layer and activates the location source (or deactivates it). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        // Only the zoom is taken from the update, clamped to 3..20, and a CameraUpdate here
        // carries nothing else, so the camera target never moves this way.
        zoom = Math.max(3f, Math.min(20f, update.zoom));
        view.invalidate();
    }

    public Circle addCircle(CircleOptions options) {
        drawn.add(options);
        view.invalidate();
        // The returned Circle is not tied to the drawn options, so unlike the SDK's Circle it
        // cannot remove or change what is drawn; only clear removes it.
        return new Circle();
    }

    /** Removes everything added to the map. */
    public void clear() {
        drawn.clear();
        view.invalidate();
    }

    /** The circles MapView draws. */
    final List<CircleOptions> drawn = new ArrayList<CircleOptions>();

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    Location myLocationIfShown() {
        return myLocationEnabled ? myLocation : null;
    }

    MyLocationStyle myLocationStyle() {
        return myLocationStyle;
    }

    void destroy() {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
    }
}
