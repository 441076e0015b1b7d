// Stand-in for Google Maps' GoogleMap (Play services are not served here): the map's state, drawn
// by the SupportMapFragment's view. There are no map tiles here; the map shows the circles and
// the phone's position.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A map: camera (centre and zoom), circles, and the my-location layer, which shows the newest fix
 * the system's location providers hold.
 */
public final class GoogleMap {

    /** Told when the my-location button is tapped; true means the tap was handled. */
    public interface OnMyLocationButtonClickListener {

        boolean onMyLocationButtonClick();
    }

    private final Context context;
    private final MapCanvasView view;
    final List<CircleOptions> circles = new ArrayList<CircleOptions>();
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonListener;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;

    GoogleMap(Context context, MapCanvasView view) {
        this.context = context;
        this.view = view;
    }

    /** Shows the my-location layer; it needs a location permission (a SecurityException otherwise). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /** The phone's position while the my-location layer is on; null when off or with no fix. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        // The newer of the GPS and network providers' last known fixes is returned here, unlike
        // Google Maps, where the position comes from the my-location layer's own location source.
        Location best = null;
        try {
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.myLocationButtonListener = listener;
    }

    /** The my-location button: unless the listener handles the tap, the camera moves to the phone. */
    void onMyLocationButtonTapped() {
        if (myLocationButtonListener != null && myLocationButtonListener.onMyLocationButtonClick()) {
            return;
        }
        Location me = getMyLocation();
        if (me != null) {
            moveCamera(new CameraUpdate(new LatLng(me.getLatitude(), me.getLongitude()), zoom));
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        // Zoom is held to a fixed 2 to 21 here, while Google Maps' bounds vary with the map type
        // and the place.
        zoom = Math.max(2f, Math.min(21f, update.zoom));
        view.invalidate();
    }

    /** Moves the camera; without animations here it lands at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Circle addCircle(CircleOptions options) {
        circles.add(options);
        view.invalidate();
        // The returned Circle is not tied to the drawn one, unlike Google Maps, where changing or
        // removing the Circle changes the map.
        return new Circle();
    }

    /** Removes everything added to the map. */
    public void clear() {
        circles.clear();
        view.invalidate();
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    boolean isMyLocationShown() {
        return myLocationEnabled;
    }
}
