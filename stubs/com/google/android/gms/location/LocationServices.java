// Stand-in for Google Play services' LocationServices (Play services are not served here).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * The location API and its geofencing part.
 */
public class LocationServices {

    public static final Api API = new Api("LocationServices.API");
    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices() {
    }
}
