// Stand-in for the AMap map SDK's UiSettings (the SDK is not served here).
package com.amap.api.maps;

/**
 * Which controls the map shows.
 */
public class UiSettings {

    /** The map here has no controls to show: its location layer follows setMyLocationEnabled alone. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
