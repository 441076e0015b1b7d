// Stand-in for the AMap map SDK's LocationSource (the SDK is not served here).
package com.amap.api.maps;

import android.location.Location;

/**
 * Feeds the map the phone's position: the map activates it when its location layer is enabled
 * and the source reports each fix to the listener.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** The map's side: told of each fix. */
    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
