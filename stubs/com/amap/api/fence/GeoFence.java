// Stand-in for the AMap location SDK's GeoFence (the SDK is not served here): one round fence,
// and the keys and states of the fence broadcast.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

/**
 * A round fence: id, the caller's custom id, centre and radius in metres. The fence broadcast
 * carries BUNDLE_KEY_FENCEID, BUNDLE_KEY_CUSTOMID and BUNDLE_KEY_FENCESTATUS (one of STATUS_*).
 */
public class GeoFence {

    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final int STATUS_LOCFAIL = 4;

    private final String fenceId;
    private final String customId;
    private final DPoint center;
    private final float radius;

    GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
