// Stand-in for Google Play services' GeofencingRequest (Play services are not served here).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Geofences to add.
 */
public class GeofencingRequest {

    public static final int INITIAL_TRIGGER_ENTER = 1;

    private final List<Geofence> geofences;

    private GeofencingRequest(List<Geofence> geofences) {
        this.geofences = Collections.unmodifiableList(new ArrayList<Geofence>(geofences));
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    /** Builds a request; it needs at least one geofence. */
    public static final class Builder {

        private final List<Geofence> geofences = new ArrayList<Geofence>();

        public Builder addGeofence(Geofence geofence) {
            if (geofence == null) {
                throw new NullPointerException("geofence can't be null.");
            }
            geofences.add(geofence);
            return this;
        }

        /** This host feeds no positions, so no transition is reported at once; nothing to keep. */
        public Builder setInitialTrigger(int initialTrigger) {
            return this;
        }

        public GeofencingRequest build() {
            if (geofences.isEmpty()) {
                throw new IllegalArgumentException("No geofence has been added to this request.");
            }
            return new GeofencingRequest(geofences);
        }
    }
}
